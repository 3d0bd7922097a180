/*
 * Shows the work items for the stored user as a paged list with pull-to-refresh and load-more. The
 * activity asks MyWorkPresenter for a page in init, onRefresh and onLoadMoreRequested. setList,
 * showLoading and hideLoading are the IView callbacks that receive results and loading state.
 * Every page is appended to the one listData list the adapter was built on. page, isMoreLoad and
 * isShow carry paging and display state between those calls, and tapping a row opens
 * MediateDetelActivity for that item.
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
import com.brilavex.jbw.clevermediation.adapter.MyWorkAdapter;
import com.brilavex.jbw.clevermediation.base.MyWorkBase;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MyWorkPresenter;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * Description:我的工作页面activity
 */
public class MyWorkActivity extends BaseActivity implements MyWorkBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private TextView tit, back;
    private RecyclerView mRecyclerView;
    // 定义下拉刷新
    private SwipeRefreshLayout mSwipeLayout;
    //定义适配器
    private MyWorkAdapter adapter;
    // 定义一个集合存放列表的数据
    private List<MyWorkBean.ListBean> listData = new ArrayList<>();
    private MyWorkPresenter presenter;
    private UserDao userDao;
    //定义初始化显示第一页
    private int page = 1;
    /**
     * Set only by onLoadMoreRequested and read once by showLoading. It makes a load-more keep the
     * list on screen instead of swapping in the full-page loader, and showLoading clears it again.
     */
    private boolean isMoreLoad = false;
    private RelativeLayout loadingLayout, rv;
    private ImageView ntalk_id;
    /**
     * Stays true until the first non-empty page arrives. setList shows the empty-state image for
     * an empty page only while this is still true.
     */
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        init();

    }

    public void init() {
        tit = findViewById(R.id.info);
        back = findViewById(R.id.back_id);
        tit.setText("我的工作");

        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        rv = findViewById(R.id.ntalk_img);
        ntalk_id = findViewById(R.id.ntalk_id);
        mSwipeLayout = findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        mRecyclerView = findViewById(R.id.question_list_rv);
        loadingLayout = findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Built on listData itself, and setList later passes that same list back through
        // setNewData, so clearing or appending to listData changes what the adapter shows once it
        // is notified.
        adapter = new MyWorkAdapter(listData, this, R.layout.my_work_item, 2);
        adapter.openLoadAnimation();
        //设置当加载时的监听，已实现分页加载数据
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter = new MyWorkPresenter(this);
        userDao = new UserDao(this);
        // Without a stored user, the literal string "null" is sent as the id; the refresh and
        // load-more requests below follow the same rule.
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), 1);
        } else {
            presenter.setList("null", 1);
        }

        // 监听recycleview的滚动状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 控制只有当列表移动到顶部的时候才允许下拉
                if (!mRecyclerView.canScrollVertically(-1)) { //无法向上滑动时,-1表示判断顶部，1代表底部
                    mSwipeLayout.setEnabled(true);//启用下拉刷新功能
                } else {
                    mSwipeLayout.setEnabled(false);//禁用下拉刷新
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        //加载第一次数据
        JCVideoPlayer.releaseAllVideos();
        // Old rows are dropped and page goes back to 1 so the page-1 response rebuilds the list
        // from empty, and the next load-more counts up from 1 again.
        listData.clear();
        page = 1;
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), 1);
        } else {
            presenter.setList("null", 1);
        }
        // The spinner is stopped as soon as the request is sent, not when the data arrives.
        mSwipeLayout.setRefreshing(false);//刷新停止
        adapter.notifyDataSetChanged();//更新数据
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any video playing in the rows before more rows are requested.
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        // page is advanced before the request, so after the initial page 1 the next calls ask for
        // 2, 3 and so on until onRefresh resets it.
        page++;
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), page);
        } else {
            presenter.setList("null", page);
        }

    }

    /**
     * Appends one page of results. A page of exactly 8 means more may follow; fewer than 8 ends
     * paging; an empty page ends it too, and shows the empty-state image only while nothing has
     * been shown yet.
     */
    @Override
    public void setList(MyWorkBean baseBean) {
        // Rows are appended before the size checks, so an empty page adds nothing and the checks
        // below only decide the footer state and which view is visible.
        listData.addAll(baseBean.getList());
        if (baseBean.getList().size() > 0) {
            isShow = false;
            if (baseBean.getList().size() == 8) {
                adapter.setNewData(listData);
                adapter.loadMoreComplete();
            } else if (baseBean.getList().size() < 8) {
                adapter.setNewData(listData);
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item's bbsId is passed on as a string extra, so bbsId 42 arrives
                    // as "42" under the key "bbsId".
                    MyWorkBean.ListBean dataBean = (MyWorkBean.ListBean) adapter.getItem(position);
                    int bbsId = dataBean.bbsId;
                    Intent intent = new Intent(MyWorkActivity.this, MediateDetelActivity.class);
                    intent.putExtra("bbsId", bbsId + "");
                    startActivity(intent);
                }
            });
        } else if (isShow) {
            rv.setVisibility(View.VISIBLE);
            ntalk_id.setImageResource(R.mipmap.ntalk);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            adapter.loadMoreEnd(); // an empty page after a full one: no more to load
        }
    }

    @Override
    public void showLoading() {
        // A load-more keeps the list visible and the full-page loader hidden, and the flag is used
        // up here so the next first load or refresh shows the loader again.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            // A first load or refresh hides the list behind loadingLayout until hideLoading shows
            // it again.
            loadingLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database helper and detaches the presenter; both fields are set to null so a
        // second call skips them.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
