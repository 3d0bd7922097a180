/*
 * Shows the signed-in user's messages in a paged RecyclerView and sends taps on to detail screens.
 * onResume clears the shared list and asks MeMessagePresenter for page 1, using the id from
 * UserDao. The presenter answers through the IView callbacks showLoading, hideLoading, setMessage
 * and setUpdate. setMessage appends each page to listData, which the adapter also holds, and uses
 * a page size of 8 to decide whether the adapter may ask for more; asking for more calls back into
 * onLoadMoreRequested for the next page. Opening a question detail takes two steps: a tap stores
 * the Intent and marks the message read, and setUpdate starts that Intent only when the server
 * answers with code 200.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MyMessageAdapter;
import com.brilavex.jbw.clevermediation.base.MeMessageBase;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MeMessagePresenter;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class MeMessegeActivity extends BaseActivity implements MeMessageBase.IView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView tit, back, notxt_id;
    private ImageView ntalk_id;

    private UserDao userDao;
    private RecyclerView rv_my_message;
    private MyMessageAdapter myMessageAdapter;
    /**
     * This is the same list instance handed to MyMessageAdapter in init, so appending here and
     * then notifying the adapter is how new pages reach the screen.
     */
    private List<MeMessageBean.ListBean> listData = new ArrayList<>();
    private RelativeLayout loadingLayout, rv;
    /**
     * Holds the question-detail Intent built on an item tap until setUpdate confirms the read mark
     * and starts it; a second tap before the reply arrives replaces it.
     */
    private Intent intent;
    private MeMessagePresenter meMessagePresenter;
    /**
     * One-based page index sent to the presenter; init and onResume reset it to 1, and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;
    /**
     * Set by onLoadMoreRequested so that the next showLoading keeps the list on screen instead of
     * the full-screen loading layout; showLoading then clears it again.
     */
    private boolean isMoreLoad = false;
    /**
     * Stays true until some page returns at least one item; an empty page switches to the "no
     * messages" view only while it is true, and onResume does not reset it.
     */
    private boolean isShow = true;

    /**
     * 页面创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_messege);
        init();
    }

    /**
     * 用户组件初始化
     */
    public void init() {
        listData.clear();
        page = 1;
        tit = findViewById(R.id.info);
        back = findViewById(R.id.back_id);
        tit.setText("消息");

        // throttleFirst passes only the first click in each one-second window on to finish().
        RxView.clicks(back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        finish();
                    }
                });

        rv_my_message = findViewById(R.id.rv_my_message);
        loadingLayout = findViewById(R.id.loading_layout);
        rv = findViewById(R.id.ntalk_img);
        notxt_id = findViewById(R.id.notxt_id);
        ntalk_id = findViewById(R.id.ntalk_id);
        userDao = new UserDao(this);
        meMessagePresenter = new MeMessagePresenter(this);

        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        //RecyclerView组件初始化
        rv_my_message.setLayoutManager(new LinearLayoutManager(this));
        rv_my_message.setHasFixedSize(true);
        rv_my_message.setNestedScrollingEnabled(false);

        // Binds the adapter to listData; passing the RecyclerView to setOnLoadMoreListener lets
        // the adapter call onLoadMoreRequested when the user scrolls to the end while load-more is
        // still enabled.
        myMessageAdapter = new MyMessageAdapter(listData, this);
        myMessageAdapter.openLoadAnimation();
        myMessageAdapter.setOnLoadMoreListener(this, rv_my_message);
        rv_my_message.setAdapter(myMessageAdapter);
    }

    /**
     * 消息提示
     *
     * @param msg
     */
    @Override
    public void showMsg(String msg) {

    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        // After a load-more request the list stays visible and only the adapter footer shows
        // progress; any other load hides the list behind loadingLayout until hideLoading runs.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            rv_my_message.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            rv_my_message.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        rv_my_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMessage(final MeMessageBean talk) {
        // Appends before the size checks, so listData holds every page since the last reset; for
        // example, page 1 with 8 items and then page 2 with 3 items leaves 11 items.
        listData.addAll(talk.list);
        if (talk.list.size() > 0) {
            isShow = false;
            // A full page of 8 means more may exist, so loadMoreComplete re-arms the load-more
            // trigger; fewer than 8 marks the last page, and loadMoreEnd stops further requests.
            // In the example above, page 2 with 3 items ends paging.
            if (talk.list.size() == 8) {
                myMessageAdapter.setNewData(listData);
                myMessageAdapter.loadMoreComplete();
            } else if (talk.list.size() < 8) {
                myMessageAdapter.setNewData(listData);
                myMessageAdapter.loadMoreEnd();
            } else {
                myMessageAdapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            rv_my_message.setVisibility(View.VISIBLE);

            // The listeners are set again on every non-empty page; each call replaces the handler
            // set before it.
            myMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //进入问题详情界面
                    MeMessageBean.ListBean item = (MeMessageBean.ListBean) adapter.getItem(position);
                    String bbsId = item.newsObjId;
                    // The Intent is only stored here; setUpdate starts it once the presenter
                    // reports that the read mark succeeded.
                    intent = new Intent(MeMessegeActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("bbsId", bbsId);
                    //设置已阅读
                    meMessagePresenter.setUpdate(item.newsId);
                }
            });
            myMessageAdapter.notifyDataSetChanged();

            myMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.user_favicon:
                            //进入机构详情界面
                            MeMessageBean.ListBean infoBean = (MeMessageBean.ListBean) adapter.getItem(position);
                            // userType picks the profile screen: 97 opens
                            // OrganizationDtelActivity, 6 opens LawyerInfoActivity, and any other
                            // value opens UserInfoActivity. All three receive the same five extras
                            // from the tapped item.
                            if (infoBean.userType == 97) {
                                Intent intent = new Intent(MeMessegeActivity.this, OrganizationDtelActivity.class);
                                intent.putExtra("head", infoBean.headimgurl);
                                intent.putExtra("name", infoBean.name);
                                intent.putExtra("userType", infoBean.userType);
                                intent.putExtra("userUuid", infoBean.newsUserUuid);
                                intent.putExtra("comment", infoBean.comment);
                                startActivity(intent);
                            } else if (infoBean.userType == 6) {
                                //律师人员详情
                                Intent intent = new Intent(MeMessegeActivity.this, LawyerInfoActivity.class);
                                intent.putExtra("head", infoBean.headimgurl);
                                intent.putExtra("name", infoBean.name);
                                intent.putExtra("userType", infoBean.userType);
                                intent.putExtra("userUuid", infoBean.newsUserUuid);
                                intent.putExtra("comment", infoBean.comment);
                                startActivity(intent);
                            } else {
                                //用户详情
                                Intent intent = new Intent(MeMessegeActivity.this, UserInfoActivity.class);
                                intent.putExtra("head", infoBean.headimgurl);
                                intent.putExtra("name", infoBean.name);
                                intent.putExtra("userType", infoBean.userType);
                                intent.putExtra("userUuid", infoBean.newsUserUuid);
                                intent.putExtra("comment", infoBean.comment);
                                startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        } else {
            // An empty page still ends load-more, so the adapter stops asking for further pages.
            myMessageAdapter.loadMoreEnd();
//            没有数据显示的图标或文字
            if (isShow) {
                // The empty-state view appears only if no page so far has had items, so an empty
                // later page leaves the loaded list visible.
                rv.setVisibility(View.VISIBLE);
                notxt_id.setText("暂无消息");
                ntalk_id.setImageResource(R.mipmap.ntalk);
                rv_my_message.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUpdate(BaseBean baseBean) {
        // Only code 200 starts the Intent stored by the item tap; any other code leaves the user
        // on this list.
        if (baseBean.code == 200) {
            startActivity(intent);
        }
    }

    /**
     * 重新加载第一页消息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the screen and restarts at page 1 every time the activity comes to the
        // foreground. Because onResume follows onCreate, this is also the first load, and
        // returning from a detail screen refetches the list.
        listData.clear();
        myMessageAdapter.notifyDataSetChanged();
        page = 1;
        meMessagePresenter.setMessage(userDao.getId(), 1);
    }

    /**
     * 监听下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 加载更多相关
     */
    @Override
    public void onLoadMoreRequested() {
        // Stops any JCVideoPlayer playback before the next page is requested.
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        // Incremented before the request, so the first load-more asks for page 2 and the second
        // for page 3.
        page++;
        meMessagePresenter.setMessage(userDao.getId(), page);

    }

    @Override
    public void onDestroy() {
        if (meMessagePresenter != null) {
            meMessagePresenter.detachView();
        }
        // userDao is set to null after closing, so a second pass here does not close it again.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }


}
