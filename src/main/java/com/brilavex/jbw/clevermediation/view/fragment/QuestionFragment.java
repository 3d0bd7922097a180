/*
 * Shows a paged, pull-to-refresh list of discussion topics and routes taps on topics, avatars, the
 * search box, the address bar and the ask button to other screens. All loading goes through
 * QuestionPresenter.setList. The fields page, id and order remember the current page and the last
 * filter, so refresh, load-more and broadcast-driven reloads can repeat the same query. Replies
 * arrive in setList, which appends to the shared listData and tells the adapter whether more pages
 * may follow. Three broadcast receivers are registered on the holding activity: two in initView
 * and one in each onStart. All three are unregistered in onDestroy.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.QuestionListAdapter;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.presenter.QuestionPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.recorder.QuestionTitleEditorActivity;
import com.brilavex.jbw.clevermediation.view.activity.EditProfileActivity;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationDtelActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionSearchAddrActivity;
import com.brilavex.jbw.clevermediation.view.activity.SearchActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import com.jakewharton.rxbinding.view.RxView;

import es.dmoral.toasty.Toasty;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseFragment;

/**
 * 问题界面
 */

public class QuestionFragment extends BaseFragment implements QuestionBase.IView, SwipeRefreshLayout.OnRefreshListener, EditProfileBase.IView, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private QuestionListAdapter adapter;
    /**
     * Backing list handed to the adapter; reloads clear it and each reply appends a page to it.
     */
    private List<QuestionBean.ListBean> listData = new ArrayList<>();
    private QuestionPresenter presenter;
    private EditProfilePresenter presenterInfo;
    private UserDao userDao;
    /**
     * Page number of the last request; reset to 1 on every reload and incremented by load-more.
     */
    private int page = 1;
    private String addr;
    private TextView home_icon;
    private RelativeLayout loadingLayout, addr_id;
    private SwipeRefreshLayout mSwipeLayout;
    private UserInforBean userInforBean;
    private int type;
    private ImageView ntalk_id;
    private RelativeLayout rv;
    /**
     * Private preference file holding the last chosen address, read once when the view is built.
     */
    private SharedPreferences mPref;
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "keepaddr";
    /**
     * Filter id from the last address broadcast; 0 means no filter, so refresh and load-more fall
     * back to the unfiltered query.
     */
    private int id;
    /**
     * Selects which of the three id slots of setList receives id: 1 for the second argument, 2 for
     * the third, 3 for the fourth.
     */
    private int order;
    private EditText et_question;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    private MaterialDialog dialog;

    /**
     * Plain factory with no arguments; the fragment takes no bundle.
     */
    public static QuestionFragment getInstance() {
        return new QuestionFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    /**
     * Both receivers write into home_icon, so this must run after home_icon has been looked up.
     */
    private void initialize() {
        registerBroadCastReceiver();
        getSearchAddr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads the saved address from the preference file; an absent key yields an empty string,
        // which gets the fallback label below.
        mPref = getHoldingActivity().getSharedPreferences("holdaddr", Context.MODE_PRIVATE);
        String addr = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        home_icon = (TextView) view.findViewById(R.id.home_icon);
        if (TextUtils.isEmpty(addr)) {
            home_icon.setText("定位失败");
        } else {
            home_icon.setText(addr);
        }
        rv = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) view.findViewById(R.id.ntalk_id);

        // Runs here, after home_icon is assigned and before the click and list wiring, so an early
        // broadcast can already update the label.
        initialize();
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.question_list_rv);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls by itself inside its parent layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        et_question = (EditText) view.findViewById(R.id.et_question);
        addr_id = (RelativeLayout) view.findViewById(R.id.addr_id);

        // The adapter receives the same listData instance, so clearing or appending to listData
        // changes what the adapter shows once it is notified.
        adapter = new QuestionListAdapter(listData, getHoldingActivity(), R.layout.question_item, 2);

        adapter.openLoadAnimation();
        // Makes the adapter call onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter = new QuestionPresenter(this);
        userDao = new UserDao(getHoldingActivity());
        presenterInfo = new EditProfilePresenter(this);
        // throttleFirst passes the first tap and drops further taps for two seconds, so a double
        // tap opens only one address screen.
        RxView.clicks(addr_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getHoldingActivity(), QuestionSearchAddrActivity.class);
                intent.putExtra("addr", "question");
                startActivity(intent);
            }
        });
        // First load: page 1 with no filter; a guest is sent as the literal string "null" rather
        // than a Java null.
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), 0, 0, 0, "all", 1);
        } else {
            presenter.setList("null", 0, 0, 0, "all", 1);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the very top, so pull-to-refresh is
                // enabled there and disabled elsewhere, keeping scrolling up inside the list from
                // triggering a refresh.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        TextView action_new_question_tv = (TextView) view.findViewById(R.id.send_question);

        // 点击"我要提问"
        RxView.clicks(action_new_question_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A guest is sent to login. userInforBean is filled by setMsg after the profile
                // request made in onStart, so it can still be empty right after start; then a
                // toast appears instead.
                if (userDao.exist()) {
                    if (!SDCardUtil.isNullOrEmpty(userInforBean)) {
                        if (!SDCardUtil.isNullOrEmpty(userInforBean.user)) {
                            // User types 6, 98, 99, 7 and 97 go straight to the topic editor. Any
                            // other type must first pass the nickname check below.
                            if (userInforBean.user.userType == 6 ||
                                    userInforBean.user.userType == 98 ||
                                    userInforBean.user.userType == 99 ||
                                    userInforBean.user.userType == 7) {
                                startActivity(QuestionTitleEditorActivity.class);//去发布话题
                            } else if (userInforBean.user.userType == 97) {
                                startActivity(QuestionTitleEditorActivity.class);//去发布话题
                            } else {
                                // A nickname containing both marker substrings opens the dialog
                                // that asks the user to edit the nickname; any other nickname goes
                                // to the editor.
                                if (userInforBean.user.userNickname.contains("用户") && userInforBean.user.userNickname.contains("****")) {
                                    MaterialDialogDefault("昵称");
                                } else {
                                    startActivity(QuestionTitleEditorActivity.class);//去发布话题
                                }

                            }
                        } else {
                            Toasty.success(getActivity(), "请退出重新登陆", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toasty.success(getActivity(), "请退出重新登陆", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    startActivity(LoginActivity.class);

                }

            }
        });

        // Taps on the text field open the search screen, with the extra "str" set to "home",
        // instead of allowing typing here.
        RxView.clicks(et_question).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getHoldingActivity(), SearchActivity.class);
                intent.putExtra("str", "home");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a two-button dialog with name inserted twice into the message. The left button only
     * closes it. The right button closes it and opens the profile editor with the extra "str" set.
     */
    private void MaterialDialogDefault(String name) {

        dialog = new MaterialDialog(getHoldingActivity());
        dialog.content("发表话题前需要修改" + name + "哟！前去编辑" + name + "~")
                .btnText("取消", "确定")
                .show();
        // Outside taps are ignored, so the dialog closes only through one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(getHoldingActivity(), EditProfileActivity.class);
                        intent.putExtra("str", "发表");
                        startActivity(intent);
                    }
                }
        );

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private BroadcastReceiver broadcastReceiver;

    private void registerBroadCastReceiver() {

        // Sets the location label from the "address" extra, using the fallback text when the extra
        // is missing or empty.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String address = intent.getStringExtra("address");
                if (TextUtils.isEmpty(address)) {
                    home_icon.setText("定位失败");
                } else {
                    home_icon.setText(address);
                }

            }
        };

        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("location_bcr1");
        // Registered on the holding activity rather than the fragment context, so it must be
        // unregistered through the same activity in onDestroy.
        getHoldingActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);
    }

    private BroadcastReceiver getSearchAddr;

    private void getSearchAddr() {

        IntentFilter intentFilter = new IntentFilter("com.brilavex.jbw.clevermediationquestion");

        // Stores the chosen address, id and order and then reloads page 1 with id placed in the
        // slot that order selects. For example, order 2 with id 15 calls setList(user, 0, 15, 0,
        // "all", 1). Any other order only updates the label and the stored fields.
        getSearchAddr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                addr = intent.getStringExtra("addr");
                id = intent.getIntExtra("id", 0);
                order = intent.getIntExtra("order", 0);
                home_icon.setText(addr);
                // Allows an empty first page from this filter to show the empty-state layout in
                // setList.
                isShow = true;
                if (order == 1) {
                    listData.clear();
                    page = 1;
                    if (userDao.exist()) {
                        presenter.setList(userDao.getId(), id, 0, 0, "all", 1);
                    } else {
                        presenter.setList("null", id, 0, 0, "all", 1);
                    }

                    // Notifying right after clear removes the old rows at once, before the new
                    // page arrives.
                    adapter.notifyDataSetChanged();
                } else if (order == 2) {
                    listData.clear();
                    page = 1;
                    if (userDao.exist()) {
                        presenter.setList(userDao.getId(), 0, id, 0, "all", 1);
                    } else {
                        presenter.setList("null", 0, id, 0, "all", 1);
                    }

                    adapter.notifyDataSetChanged();
                } else if (order == 3) {
                    listData.clear();
                    page = 1;

                    if (userDao.exist()) {
                        presenter.setList(userDao.getId(), 0, 0, id, "all", 1);
                    } else {
                        presenter.setList("null", 0, 0, id, "all", 1);
                    }

                    adapter.notifyDataSetChanged();
                }

            }
        };
        getHoldingActivity().registerReceiver(getSearchAddr, intentFilter);
    }

    @Override
    public void onRefresh() {
        // Stops any playing video first, because the rows that hold the players are about to be
        // cleared.
        JCVideoPlayer.releaseAllVideos();
        listData.clear();
        page = 1;
        // Repeats the last filter. With id 0, or an order outside 1 to 3, the unfiltered page 1 is
        // requested.
        if (id != 0) {
            if (order == 1) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), id, 0, 0, "all", 1);
                } else {
                    presenter.setList("null", id, 0, 0, "all", 1);
                }
            } else if (order == 2) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, id, 0, "all", 1);
                } else {
                    presenter.setList("null", 0, id, 0, "all", 1);
                }
            } else if (order == 3) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, 0, id, "all", 1);
                } else {
                    presenter.setList("null", 0, 0, id, "all", 1);
                }
            } else {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, 0, 0, "all", 1);
                } else {
                    presenter.setList("null", 0, 0, 0, "all", 1);
                }
            }
        } else {
            if (userDao.exist()) {
                presenter.setList(userDao.getId(), 0, 0, 0, "all", 1);
            } else {
                presenter.setList("null", 0, 0, 0, "all", 1);
            }
        }
        // The spinner is stopped at once rather than when the reply arrives; the list is emptied
        // and redrawn while the request is still pending.
        mSwipeLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setList(List<QuestionBean.ListBean> data) {
        Log.e("--main--", data.size() + "sise>>>>>>");
        listData.addAll(data);
        if (data.size() > 0) {
            // After any non-empty page, a later empty page keeps the list visible instead of
            // replacing it with the empty-state layout.
            isShow = false;
            if (data.size() == 8) {
                adapter.setNewData(listData);
                adapter.loadMoreComplete();
            } else if (data.size() < 8) {
                adapter.setNewData(listData);
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreEnd();
            }
            // rv holds the empty-state image; it is hidden whenever rows exist.
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            // The listener is set again on every non-empty reply. It reads the tapped item from
            // the adapter and passes its fields to the detail screen, with bbsId converted to a
            // string.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                    int bbsId = item.bbsId;
                    Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                    intent.putExtra("bbsId", "" + bbsId);
                    intent.putExtra("title", item.bbsTitle);
                    intent.putExtra("img", item.headimgurl);
                    intent.putExtra("dec", item.homeDetails);
                    intent.putExtra("num", item.commNum);
                    startActivity(intent);
                }
            });
        } else {
            adapter.loadMoreEnd(); // an empty page ends paging
            // The empty-state image replaces the list only when no page has been shown since the
            // last address broadcast or the start.
            if(isShow ){
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }


        }
        // Only taps on the avatar view are handled. User type 97 opens the organization screen, 6
        // opens the lawyer screen, and any other type opens the user screen, always with the same
        // five extras.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.user_favicon:
                        if (item.userType == 97) {
                            Intent intent = new Intent(getHoldingActivity(), OrganizationDtelActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else if (item.userType == 6) {
                            Intent intent = new Intent(getHoldingActivity(), LawyerInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getHoldingActivity(), UserInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        }
                        break;
                }

            }
        });

    }

    /**
     * Search results are not shown by this fragment, so this callback does nothing.
     */
    @Override
    public void setListSeach(List<SeachBean.ListBean> bean) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the profile on every start for a logged-in user; the reply arrives in setMsg
        // and is read by the ask button.
        if (userDao.exist()) {
            presenterInfo.getInfor(userDao.getId());

        }

        IntentFilter intentFilter = new IntentFilter("com.yy.cn.decdj");

        // drop the receiver of an earlier onStart so it is not registered twice
        if (publishReceiver != null) {
            getHoldingActivity().unregisterReceiver(publishReceiver);
        }
        // On a publish broadcast it clears the list, resets the page and shows the loading layout.
        // After a 2000 ms delay, type 6 reloads page 1 with "null" instead of "all" as the fifth
        // argument, unless the activity is finishing by then.
        publishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int index = intent.getIntExtra("type", 0);
                listData.clear();
                page = 1;
                loadingLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run
                            () {
                        // index is captured by the inner Runnable, so it is never reassigned after
                        // being read from the intent.
                        if (index == 6) {
                            if (!getHoldingActivity().isFinishing()) {

                                if (userDao.exist()) {
                                    presenter.setList(userDao.getId(), 0, 0, 0, "null", 1);
                                } else {
                                    presenter.setList("null", 0, 0, 0, "null", 1);
                                }
                            }
                            Log.e("--main--", "发布话题");

                        }
                    }
                }, 2000);

            }
        };
        // Because of the check above, at most one publish receiver is registered at a time, even
        // across repeated start and stop cycles.
        getHoldingActivity().registerReceiver(publishReceiver, intentFilter);
    }

    @Override
    public void showLoading() {
        // isMoreLoad is set by onLoadMoreRequested. The next call keeps the list visible rather
        // than covering it with the full-screen loader, then clears the flag so later loads show
        // the loader again.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Created when the fragment is constructed and used only for the delayed reload; its queue is
     * cleared in onDestroy.
     */
    Handler mHandler = new Handler();

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg(UserInforBean userInfor) {
        // Stores the profile that the ask-button checks read; until it arrives, those checks show
        // the re-login toast.
        userInforBean = userInfor;
    }

    private BroadcastReceiver publishReceiver;

    @Override
    public void diffToast(BaseBean baseBean) {

    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps an open dialog from outliving the fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null); // a pending reload would find the presenter gone
        super.onDestroy();
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        // Detaching drops the presenter's reference to this view, and the field is set to null so
        // it is not used afterwards.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Each receiver was registered on the holding activity, so each is unregistered there when
        // its field is set.
        if (publishReceiver != null) {
            getHoldingActivity().unregisterReceiver(publishReceiver);
        }
        if (broadcastReceiver != null) {
            getHoldingActivity().unregisterReceiver(broadcastReceiver);
        }
        if (getSearchAddr != null) {
            getHoldingActivity().unregisterReceiver(getSearchAddr);
        }
    }

    /**
     * Set just before a load-more request and read by showLoading.
     */
    private boolean isMoreLoad = false;
    /**
     * True until a non-empty page arrives; set again by each address broadcast.
     */
    private boolean isShow = true;
    @Override
    public void onLoadMoreRequested() {
        // Increments page before the request, so after a page-1 reload the first load-more asks
        // for page 2. The filter choice matches onRefresh, so later pages keep the same id slot.
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        page++;
        if (id != 0) {
            if (order == 1) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), id, 0, 0, "all", page);
                } else {
                    presenter.setList("null", id, 0, 0, "all", page);
                }
            } else if (order == 2) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, id, 0, "all", page);
                } else {
                    presenter.setList("null", 0, id, 0, "all", page);
                }
            } else if (order == 3) {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, 0, id, "all", page);
                } else {
                    presenter.setList("null", 0, 0, id, "all", page);
                }
            } else {
                if (userDao.exist()) {
                    presenter.setList(userDao.getId(), 0, 0, 0, "all", page);
                } else {
                    presenter.setList("null", 0, 0, 0, "all", page);
                }
            }
        } else {
            if (userDao.exist()) {
                presenter.setList(userDao.getId(), 0, 0, 0, "all", page);
            } else {
                presenter.setList("null", 0, 0, 0, "all", page);
            }
        }
    }
}
