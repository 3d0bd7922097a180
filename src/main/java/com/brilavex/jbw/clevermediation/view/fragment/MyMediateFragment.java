/*
 * Shows the signed-in user's mediation list in pages of 8 from MyMediatePresenter, filtered by
 * video_type from the arguments. initView builds the adapter and requests page 1, and
 * setMediateList appends each returned page to listData. Scrolling to the end calls
 * onLoadMoreRequested for the next page. Pulling down, which the scroll listener allows only at
 * the top of the list, restarts from page 1. Tapping a row opens MediateDetelActivity with its
 * bbsId, and playing videos are released on paging, refresh and pause.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MyMediateAdapter;
import com.brilavex.jbw.clevermediation.base.MyMediateBase;
import com.brilavex.jbw.clevermediation.bean.MyMediateBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MyMediatePresenter;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import rxfamily.view.BaseFragment;

/**
 * <p>我的调解
 */


public class MyMediateFragment extends BaseFragment
        implements MyMediateBase.IView,  BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRView;
    private MyMediateAdapter listAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private List<MyMediateBean.ListBean> listData = new ArrayList<>();
    /**
     * Read from the arguments in onCreate and passed to every presenter request.
     */
    private int video_type;
    private MyMediatePresenter presenter;
    //当前的页码
    private int page = 1;
    //是否加载
    private boolean isMoreLoad = false;
    private RelativeLayout loadingLayout;
    private RelativeLayout rv;
    /**
     * Stays true until the first non-empty page arrives. While it is true, an empty result shows
     * the placeholder instead of the list.
     */
    private boolean isShow=true;
    private ImageView ntalk_id;
    //登陆判断
    private UserDao userDao;

    /**
     * Factory that stores video_type in the arguments, where onCreate reads it back.
     */
    public static MyMediateFragment newInstance(int video_type) {
        MyMediateFragment newFragment = new MyMediateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", video_type);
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
        Bundle args = getArguments();
        if (args != null) {
            video_type = args.getInt("video_type");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        //设置下拉刷新的按钮的颜色
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置刷新回调
        mSwipeLayout.setOnRefreshListener(this);
        //设置刚开始是默认不可刷新的
        mSwipeLayout.setEnabled(false);

        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        rv = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) view.findViewById(R.id.ntalk_id);
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        // The layout manager is set once, here, before any data arrives.
        mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);
        listData.clear();
        page = 1;
        // The adapter receives listData itself, so rows appended later are shown after setNewData
        // or a notify.
        listAdapter = new MyMediateAdapter(listData, getHoldingActivity(), R.layout.my_work_item,2);
        listAdapter.openLoadAnimation();
        listAdapter.setOnLoadMoreListener(this, mRView);
        mRView.setAdapter(listAdapter);
        presenter = new MyMediatePresenter(this);
        // A new DAO is opened for each built view and closed in onDestroy. When no user is stored,
        // the literal string "null" is sent as the user id.
        userDao = new UserDao(getHoldingActivity());
        Log.e("--main--", userDao.getId() + "userDao.getId()");
        if (userDao.exist()) {
            presenter.setList(userDao.getId(),  video_type, 1);
        } else {
            presenter.setList("null", video_type, 1);
        }

        // Keeps pull-to-refresh enabled only while the list is at its top. When
        // canScrollVertically(-1) is false the list cannot move up, so a downward pull means
        // refresh instead of scroll.
        mRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mRView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMediateList(List<MyMediateBean.ListBean> data) {
        // Appended before the size checks, so an empty page changes nothing in listData.
        listData.addAll(data);
        if (data.size() > 0) {
            isShow = false;
            // 8 rows is a full page, so more may follow and load-more stays open. Fewer than 8
            // ends paging. More than 8 also ends paging but skips setNewData.
            if (data.size() == 8) {
                listAdapter.setNewData(listData);
                //本页加载完成
                listAdapter.loadMoreComplete();
            } else if (data.size() < 8) {
                listAdapter.setNewData(listData);
                //没有更多数据
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            // Bound again on each non-empty page, replacing the earlier listener with the same
            // behaviour.
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyMediateBean.ListBean item =
                            listAdapter.getItem(position);
                    int bbsId=item.bbsId;
                    Intent intent = new Intent(getHoldingActivity(),
                            MediateDetelActivity.class);
                    intent.putExtra("bbsId", "" + bbsId);
                    startActivity(intent);
                }
            });
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.loadMoreEnd(); // an empty page ends paging
            // The empty placeholder appears only if no earlier page returned rows.
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showLoading() {

        // During load-more the full-screen loader stays hidden and the flag is cleared. The next
        // plain request, such as a refresh, shows the loader again.
        if (isMoreLoad){
            loadingLayout.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        }else {
            loadingLayout.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {

        loadingLayout.setVisibility(View.GONE);
        mRView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {

        // Releases any playing video before the list grows, then asks for the next page. For
        // example, the first load-more after page 1 requests page 2.
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        page += 1;
        if (userDao.exist()) {
            presenter.setList(userDao.getId(),  video_type, page);
        } else {
            presenter.setList("null",  video_type, page);
        }

    }

    @Override
    public void onRefresh() {
        JCVideoPlayer.releaseAllVideos();
        // Clears the rows and page count before asking for page 1, so the refreshed result is not
        // appended to the old list.
        listData.clear();
        page = 1;
        if (userDao.exist()) {
            presenter.setList(userDao.getId(),  video_type, 1);
        } else {
            presenter.setList("null", video_type, 1);
        }

        // The spinner is stopped right after the request is sent, not when its data returns. The
        // notify then shows the cleared list until page 1 arrives.
        mSwipeLayout.setRefreshing(false);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {

        // Releases all videos before the fragment is paused, so playback does not continue off
        // screen.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the DAO closed before super.onDestroy runs.
        if (presenter != null) {
            presenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }

}
