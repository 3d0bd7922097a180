/*
 * Lets the user search a list of areas page by page and hands the picked entry back to the screen
 * that opened it through a broadcast. Typing, pull-to-refresh, the clear button and the adapter's
 * load-more each end in a call to the presenter's setSeachAreaList with a keyword and a page
 * number, where an empty box is sent as "all". The presenter answers through the IView callbacks:
 * showLoading and hideLoading swap a loading layout with the list, and setSearchAreaList appends
 * the page to listData. The fields listData, page, isMoreLoad and isShow are shared by these
 * paths, so each new query must clear listData and reset page to 1 before it is sent.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.AddrSeachAdapter;
import com.brilavex.jbw.clevermediation.base.ArealistBean;
import com.brilavex.jbw.clevermediation.base.BxLableBase;
import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;
import com.brilavex.jbw.clevermediation.presenter.BxLablePresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

public class QuestionSearchAddrActivity extends BaseActivity implements BxLableBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    private RelativeLayout rv;
    private ImageView ntalk_id;
    private TextView cancle;
    private EditText sh;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private ImageView close;
    private BxLablePresenter bxLablePresenter;
    private AddrSeachAdapter addrSeachAdapter;
    /**
     * The adapter is built on this same list object, so appending here and then notifying updates
     * the rows; it holds every page loaded for the current query.
     */
    private List<SeachAreaBean.ListBean> listData = new ArrayList<>();
    /**
     * Last page requested for the current query; every new query resets it to 1 and each load-more
     * raises it by one.
     */
    private int page=1;
    /**
     * Set only by onLoadMoreRequested and cleared by the next showLoading, so a load-more does not
     * hide the list behind the full-screen loading layout.
     */
    private boolean isMoreLoad=false;
    private RelativeLayout loading_layout;
    /**
     * Extra "addr" from the starting intent; it becomes the suffix of the broadcast action sent
     * when an item is picked.
     */
    private String formAddr;
    private boolean isShow=true;//查询没有数据显示自定义图片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search_addr);
        // Keeps the soft keyboard closed when the screen opens, so the list is seen first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();

    }

    public void init() {
        rv=(RelativeLayout)findViewById(R.id.ntalk_img);
        ntalk_id=(ImageView)findViewById(R.id.ntalk_id);
        cancle=(TextView)findViewById(R.id.cancle_id);
        close=(ImageView)findViewById(R.id.cancle_img);
        mSwipeLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        mRecyclerView=(RecyclerView)findViewById(R.id.question_list_rv);
        loading_layout=(RelativeLayout)findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bxLablePresenter = new BxLablePresenter(this);
        formAddr=getIntent().getStringExtra("addr");
        // 清空输入并重新查询全部
        RxView.clicks(close).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Resets listData and page before the text changes, so the query the watcher then
                // sends starts a fresh list; throttleFirst drops repeat clicks within one second.
                listData.clear();
                page=1;
                sh.setText(""); // its text watcher asks for "all" again
            }
        });

        // Cancel only closes the screen and sends no result; the one-second throttle ignores
        // double taps.
        RxView.clicks(cancle).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // sh is looked up after the click handlers are set, which works because those handlers
        // only read it when clicked, after init has finished.
        sh=(EditText)findViewById(R.id.mediator_name_et) ;
        // The first page of the full list is requested before the watcher is attached, so this
        // request is not sent a second time by the watcher.
        bxLablePresenter.setSeachAreaList("all",1);
        // 输入框改变事件
        sh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            /*输入城市*/
                isShow=true;
                // Every change to the text starts a new query from page 1 and re-enables the
                // empty-result image.
                listData.clear();
                page=1;
                // answers still on their way for earlier text are dropped
                bxLablePresenter.detachView();
                bxLablePresenter.attachView(QuestionSearchAddrActivity.this);
                // An empty box is sent as the keyword "all"; otherwise the text is sent with
                // surrounding spaces removed.
                if(s.toString()==null || "".equals(s.toString())){
                    bxLablePresenter.setSeachAreaList("all",1);
                }else{
                    bxLablePresenter.setSeachAreaList(s.toString().trim(),1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*recycleView 滑动监听*/
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //* 依据RecyclerView状态集改变监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            //* 依据RecyclerView滑动改变监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 手指向上滑动，dy的值大于0；手指向下滑动，dy的值小于0。
                if (!mRecyclerView.canScrollVertically(-1)) {
                    //顶部
                    mSwipeLayout.setEnabled(true);
                } else {
                    //不在顶部
                    mSwipeLayout.setEnabled(false);

                }

            }
        });

        addrSeachAdapter = new AddrSeachAdapter(listData, this);
        addrSeachAdapter.openLoadAnimation(); //打开加载动画
        // The adapter calls onLoadMoreRequested when mRecyclerView is scrolled to its end, until
        // loadMoreEnd is called.
        addrSeachAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(addrSeachAdapter);
    }

    //* 滑动刷新监听
    @Override
    public void onRefresh() {
        // Repeats the current query from page 1; the spinner is stopped at once rather than when
        // the answer arrives, and the notify shows the emptied list meanwhile.
        listData.clear();
        page=1;
        if (TextUtils.isEmpty(sh.getText().toString())) {
            bxLablePresenter.setSeachAreaList("all",1);
        } else {
            bxLablePresenter.setSeachAreaList(sh.getText().toString().trim(),1);
        }
        mSwipeLayout.setRefreshing(false);
        addrSeachAdapter.notifyDataSetChanged();
    }

    //* 上拉加载监听
    @Override
    public void onLoadMoreRequested() {
        // The flag tells showLoading to keep the current rows in view; page is raised before the
        // call, so after the first page the first load-more asks for page 2 of the same keyword.
        isMoreLoad=true;
        page++;
        if (TextUtils.isEmpty(sh.getText().toString())) {
            bxLablePresenter.setSeachAreaList("all",page);
        } else {
            bxLablePresenter.setSeachAreaList(sh.getText().toString().trim(),page);
        }

    }


    @Override
    public void setList(List<BxLableBean.ListBean> bean) {

    }

    @Override
    public void setLable(SaveLableBean bean) {

    }

    @Override
    public void setAreaList(ArealistBean bean) {

    }

    @Override
    public void setJudList(JudBean bean) {

    }

    @Override
    public void setSearchAreaList(SeachAreaBean data) {
        // Each answer is appended, which is why every new query clears listData first.
        listData.addAll(data.getList());
        // A page of exactly 20 items is taken as full, so more may follow and loading stays open;
        // fewer than 20, for example 7, is treated as the last page and loading is ended; a larger
        // page only ends loading.
        if (data.getList().size() > 0) {
            // Once any row has been shown, isShow stays false until the text changes, so a later
            // empty page keeps the rows instead of showing the empty image.
            isShow=false;
            if (data.getList().size() == 20) {
                addrSeachAdapter.setNewData(listData);
                addrSeachAdapter.loadMoreComplete();
            } else if (data.getList().size() < 20) {
                addrSeachAdapter.setNewData(listData);
                addrSeachAdapter.loadMoreEnd();
            } else {
                addrSeachAdapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            addrSeachAdapter.notifyDataSetChanged();
        } else {
            addrSeachAdapter.loadMoreEnd(); // an empty page after a full one: no more to load
            // The empty image replaces the list only when the current query has not yet returned
            // any rows.
            if (isShow){
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }

        }
        // The click listener is set again on each answer; a pick sends a broadcast whose action is
        // the fixed package prefix plus formAddr, carrying the full name, id, order and a type of
        // 0, and then closes the screen.
        addrSeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SeachAreaBean.ListBean item = addrSeachAdapter.getItem(position);
                // 广播返回选中的地址
                Intent intent = new Intent();
                intent.setAction("com.brilavex.jbw.clevermediation"+formAddr);
                intent.putExtra("addr",item.fullName);
                intent.putExtra("id",item.id);
                intent.putExtra("order",item.orders);
                intent.putExtra("type",0);
                sendBroadcast(intent);
                finish();
            }
        });

    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        // During a load-more the list stays visible and the flag is used up here; any other
        // request hides the list behind loading_layout until hideLoading runs.
        if (isMoreLoad) {
            loading_layout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loading_layout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        loading_layout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter and drops the reference when the screen is
        // destroyed.
        if (bxLablePresenter != null) {
            bxLablePresenter.detachView();
            bxLablePresenter = null;
        }
    }
}
