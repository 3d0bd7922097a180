/*
 * Shows one mediator's detail tab: for type 3 a fixed text description, otherwise a paged list of
 * topics loaded through MediatorTypePresenter. newInstance stores the mediator id, type, dec and
 * bbsType as arguments, and onCreate reads them back and opens the user DAOs. initView builds the
 * views and, except for type 3, asks the presenter for page 1; the presenter then calls
 * showLoading, hideLoading and setList on this view. Each load-more raises page and requests
 * again, and each result is appended to listData, the list the adapter shows. Tapping a row opens
 * a detail screen; for type 1, the avatar opens a profile and the step area opens a popup of
 * mediation step statuses.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MediatorTalkAdapter;
import com.brilavex.jbw.clevermediation.adapter.ProblemThingsGoAdapter;
import com.brilavex.jbw.clevermediation.base.MediatorTypeBase;
import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediatorTypePresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupWindow;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationDtelActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import rxfamily.view.BaseFragment;

/**
 * <p>调解员信息
 *
 */

public class MediatorTypeFragment extends BaseFragment implements
        MediatorTypeBase.IView,  BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener  {

    private RecyclerView mRView;
    private SwipeRefreshLayout mSwipeLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout ntalk_img;
    private TextView textView;
    private TextView videoNum;
    private TextView notxt_id;
    private ImageView ntalk_id;
    /**
     * Created in initView with this fragment as its view, and detached in onDestroy.
     */
    private MediatorTypePresenter presenters;
    //当前的页码
    private int page = 1;
    /**
     * Both come from the arguments; dec is only displayed when type is 3.
     */
    private String mediator_id, dec;
    /**
     * type selects the layout and click behaviour: 3 shows text only, 1 shows question rows with
     * child-view clicks, 0 shows work rows. bbsType is passed to the presenter unchanged on every
     * request.
     */
    private int type,bbsType;
    /**
     * Holds the first page's response, so the topic count shown in videoNum always comes from page
     * 1 even after later pages load.
     */
    private MediatorDetleBean mediatorDetleBeans;
    private MediatorTalkAdapter mediatorTalkAdapter;
    /**
     * Rows from every page loaded so far; setNewData hands this same list to the adapter, so later
     * appends show up after a notify.
     */
    private List<MediatorDetleBean.ListBean> listData = new ArrayList<MediatorDetleBean.ListBean>();
    //是否加载
    private boolean isMoreLoad = false;
    private ProgressDialog progressDialog; //加载框
    private UserDao userDao;
    private UserBeanDao userBeanDao;
    //登陆判断
    private boolean is_login;
    //判断是否存在
    private boolean isHaveNum = true;
    private boolean isHaveVideo = true;
    private boolean isHavelive = true;

    /**
     * Factory that puts every setting into the fragment arguments, so onCreate can read them back
     * when the framework creates the fragment again.
     */
    public static MediatorTypeFragment newInstance(String mediator_id, int type, String dec,int bbsType) {
        MediatorTypeFragment newFragment = new MediatorTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mediator_id", mediator_id);
        bundle.putInt("type", type);
        bundle.putInt("bbsType", bbsType);
        bundle.putString("dec", dec);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAOs are created only when isNullOrEmpty reports them missing, so an instance that
        // already has them keeps the existing ones.
        if (SDCardUtil.isNullOrEmpty(userDao)) {
            userDao = new UserDao(getHoldingActivity());
        }
        if (SDCardUtil.isNullOrEmpty(userBeanDao)) {
            userBeanDao = new UserBeanDao(getHoldingActivity());
        }
        // Login state is read once at creation; the request paths below call userDao.exist() again
        // instead of using this field.
        is_login = userDao.exist();
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: type and bbsType 0 (the work-list
        // mode) and null strings.
        if (args != null) {
            mediator_id = args.getString("mediator_id");
            type = args.getInt("type");
            bbsType = args.getInt("bbsType");
            dec = args.getString("dec");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getHoldingActivity());
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        //设置下拉刷新的按钮的颜色
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置刚开始是默认不可刷新的
        mSwipeLayout.setEnabled(false);

        // Starts a freshly built view from an empty list at page 1, so rows kept in the field from
        // an earlier view are not shown twice.
        listData.clear();
        page = 1;
        ntalk_img = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        textView = (TextView) view.findViewById(R.id.dec_id);
        videoNum = (TextView) view.findViewById(R.id.vedio_num);
        notxt_id = (TextView) view.findViewById(R.id.notxt_id);
        ntalk_id = (ImageView) view.findViewById(R.id.ntalk_id);
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);
        presenters = new MediatorTypePresenter(this);
        // Type 3 only shows dec: no request is sent and no adapter is created, so the list
        // callbacks below never apply to it.
        if (type == 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(dec);
            mRView.setVisibility(View.GONE);
            videoNum.setVisibility(View.GONE);
            ntalk_img.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            if (userDao.exist()) {
                // The first page is requested right away. When no user is stored, the literal
                // string "null" is sent as the user id.
                presenters.setList(userDao.getId(), mediator_id, type,bbsType, 1);
            } else {
                presenters.setList("null", mediator_id, type,bbsType, 1);
            }
            videoNum.setVisibility(View.VISIBLE);

            // The row layout depends on type: question_item for 1 and my_work_item for 0. Only
            // these two types assign an adapter here.
            if (type == 1) {
                mediatorTalkAdapter = new MediatorTalkAdapter(type, R.layout.question_item, listData, getHoldingActivity());
            } else if (type == 0) {
                mediatorTalkAdapter = new MediatorTalkAdapter(type, R.layout.my_work_item, listData, getHoldingActivity());
            }
            mediatorTalkAdapter.openLoadAnimation();
            // Binds load-more to mRView, so scrolling to the end of the list calls
            // onLoadMoreRequested for the next page.
            mediatorTalkAdapter.setOnLoadMoreListener(this, mRView);
            mRView.setAdapter(mediatorTalkAdapter);
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setList(MediatorDetleBean baseBean) {
        // Only a first-page result replaces mediatorDetleBeans. Because page is still 1 when the
        // first result arrives, the header keeps page 1's bbsCount, for example "共12个话题" when
        // bbsCount is 12.
        if (page <= 1) {
            mediatorDetleBeans = baseBean;
        }
        // Type 3 has no adapter, so its list data is ignored.
        if (type != 3) {
            talkList(baseBean);
        }
    }

    public void talkList(MediatorDetleBean baseBean) {
        videoNum.setText("共" + mediatorDetleBeans.bbsCount + "个话题");
        // The new page is appended before its size is checked. An empty page therefore leaves
        // listData unchanged.
        listData.addAll(baseBean.list);
        if (baseBean.list.size() > 0) {
            // Once any row has arrived, a later empty page must not swap the list for the empty
            // placeholder, so the flag is cleared here.
            isHaveNum = false;
            // A full page is 8 items, so exactly 8 means more may follow and load-more stays open;
            // fewer than 8 marks the end. More than 8 also ends paging but skips setNewData, so
            // that page is added to listData without the adapter being handed the list again.
            if (baseBean.list.size() == 8) {
                mediatorTalkAdapter.setNewData(listData);
                //本页加载完成
                mediatorTalkAdapter.loadMoreComplete();
            } else if (baseBean.list.size() < 8) {
                mediatorTalkAdapter.setNewData(listData);
                //没有更多数据
                mediatorTalkAdapter.loadMoreEnd();
            } else {
                mediatorTalkAdapter.loadMoreEnd();
            }
            ntalk_img.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            if (mRView.getLayoutManager() == null) { // once: later pages keep the scroll place
                mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
            }
            mediatorTalkAdapter.notifyDataSetChanged();

            // Set again on every non-empty page, replacing the previous listener. For type 0 it is
            // replaced once more below, so only type 1 taps reach QuestionDetailActivity.
            mediatorTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MediatorDetleBean.ListBean item = (MediatorDetleBean.ListBean) adapter.getItem(position);
                    int bbsId = item.bbsId;
                    Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                    // The numeric bbsId is sent as a string extra, for example 57 becomes "57".
                    intent.putExtra("bbsId", "" + bbsId);
                    intent.putExtra("title",item.bbsTitle);
                    intent.putExtra("img",item.headimgurl);
                    intent.putExtra("dec",item.homeDetails);
                    startActivity(intent);
                }
            });
        } else {
            mediatorTalkAdapter.loadMoreEnd(); // an empty page ends paging
            // The "暂无话题" placeholder appears only when no page has ever returned rows.
            if (isHaveNum) {
                mRView.setVisibility(View.GONE);
                ntalk_img.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                notxt_id.setText("暂无话题");
            }
        }

        // Child-view clicks are bound only for question rows: the avatar opens a profile and
        // open_thing opens the step popup.
        if (type == 1) {
            mediatorTalkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MediatorDetleBean.ListBean listBean =
                            mediatorTalkAdapter.getItem(position);

                    switch (view.getId()) {
                        case R.id.user_favicon:
                            // The poster's userType picks the profile screen: 97 opens
                            // OrganizationDtelActivity, 6 opens LawyerInfoActivity, and any other
                            // value opens UserInfoActivity. All three receive the same five extras
                            // under the same keys.
                            if (listBean.userType == 97) {
                                Intent intent = new Intent(getHoldingActivity(),
                                        OrganizationDtelActivity.class);
                                intent.putExtra("head", listBean.headimgurl);
                                intent.putExtra("name", listBean.name);
                                intent.putExtra("userType", listBean.userType);
                                intent.putExtra("userUuid", listBean.userUuid);
                                intent.putExtra("comment", listBean.comment);
                                startActivity(intent);
                            } else if (listBean.userType == 6) {
                                Intent intent = new Intent(getHoldingActivity(),
                                        LawyerInfoActivity.class);
                                intent.putExtra("head", listBean.headimgurl);
                                intent.putExtra("name", listBean.name);
                                intent.putExtra("userType", listBean.userType);
                                intent.putExtra("userUuid", listBean.userUuid);
                                intent.putExtra("comment", listBean.comment);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getHoldingActivity(),
                                        UserInfoActivity.class);
                                intent.putExtra("head", listBean.headimgurl);
                                intent.putExtra("name", listBean.name);
                                intent.putExtra("userType", listBean.userType);
                                intent.putExtra("userUuid", listBean.userUuid);
                                intent.putExtra("comment", listBean.comment);
                                startActivity(intent);
                            }
                            break;
                        case R.id.open_thing:
                            // The clicked view is open_thing itself, and View.findViewById returns
                            // the view itself when its id matches, so rv is the tapped area that
                            // anchors the popup.
                            RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.open_thing);
                            // The nine step labels in display order. Index i of this array pairs
                            // with index i of the status array below.
                            String str[] = new String[]{
                                    "受理登记表", "选定调解员", "同意调解确认书", "调解员声明",
                                    "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
                            List<ThingsGoBean> datas = new ArrayList<>();
                            // A row without processType shows all nine steps with status 0.
                            if (SDCardUtil.isNullOrEmpty(listBean.processType)) {
                                datas.clear();
                                for (int i = 0; i < str.length; i++) {
                                    ThingsGoBean step = new ThingsGoBean(str[i], 0);
                                    datas.add(step);
                                }
                            } else {
                                datas.clear();
                                // The order of the statuses must match the order of the labels.
                                // Both arrays hold nine entries, and the loop indexes stadu by
                                // str.length.
                                int[] stadu = new int[]{
                                        listBean.processType.proAccStatus,
                                        listBean.processType.proMeditorStatus,
                                        listBean.processType.proAgrStatus,
                                        listBean.processType.proDecStatus,
                                        listBean.processType.proResStatus,
                                        listBean.processType.proMedStatus,
                                        listBean.processType.proPtcStatus,
                                        listBean.processType.proRetStatus,
                                        listBean.processType.proArcStatus,
                                };
                                for (int i = 0; i < str.length; i++) {
                                    ThingsGoBean step = new ThingsGoBean(str[i], stadu[i]);
                                    datas.add(step);
                                }
                            }
                            ProblemThingsGoAdapter myWorkStepAdapter
                                    = new ProblemThingsGoAdapter(datas, getHoldingActivity(),
                                    R.layout.item_thingsgo_list);

                            // The popup lists the step rows at wrap-content size. Because it is
                            // outside-touchable, a tap outside it can also close it.
                            SpinnerPopupWindow s = new SpinnerPopupWindow.Builder(getHoldingActivity())
                                    .setmLayoutManager(null)
                                    .setmAdapter(myWorkStepAdapter)
                                    .setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setOutsideTouchable(true)
                                    .build();

                            // Tapping the rv_id child of any step row closes the popup; s is
                            // captured by the inner listener.
                            myWorkStepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.rv_id:
                                            s.dismissPopWindow();
                                            break;
                                    }
                                }
                            });
                            // Shows the popup anchored to the tapped step area.
                            s.showPopWindow(rv);
                            break;
                    }
                }
            });
        } else if (type == 0) {
            // Replaces the listener set above, so a work row tap opens MediateDetelActivity with
            // only its bbsId.
            mediatorTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MediatorDetleBean.ListBean listBean =
                            mediatorTalkAdapter.getItem(position);
                    int bbsId = listBean.bbsId;
                    Intent intent = new Intent(getHoldingActivity(),
                            MediateDetelActivity.class);
                    intent.putExtra("bbsId", "" + bbsId);
                    startActivity(intent);
                }
            });
        }
        // Refreshes the rows again after the listeners are bound, on both the filled and the empty
        // path.
        mediatorTalkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // During load-more the full-screen loader stays hidden and the list stays visible. The
        // flag is cleared here, so the next request without load-more shows the loader again.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Always reveals the list, even when setList chose the empty placeholder and hid it, if
        // this call comes later.
        loadingLayout.setVisibility(View.GONE);
        mRView.setVisibility(View.VISIBLE);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request, so showLoading, if the presenter calls it for this
        // request, keeps the list on screen.
        isMoreLoad = true;
        // The page count rises before each request, so after the first page the next call asks for
        // page 2, then page 3.
        page += 1;
        Log.e("--main--", page + "qqqqq");
        if (userDao.exist()) {
            presenters.setList(userDao.getId(), mediator_id, type,bbsType, page);
        } else {
            presenters.setList("null", mediator_id,  type,bbsType, page);
        }
        // Stops any playing videos before the next page is loaded.
        if (type != 3) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DAO is closed and nulled here; userBeanDao is never closed.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        // The presenter is detached after the DAO is closed and nulled.
        if (presenters != null) {
            presenters.detachView();
        }
    }

}
