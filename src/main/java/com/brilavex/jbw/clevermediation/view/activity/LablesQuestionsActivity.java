/*
 * Shows a paged list of questions tagged with one label, whose text and id come from the launching
 * intent. Page requests go to a QuestionPresenter, which calls back setList with each page's rows;
 * these are appended to listData, which backs the adapter. The fields page, isMoreLoad and isShow
 * track the paging state: a pull-to-refresh resets to page 1, and a load-more request moves to the
 * next page and marks the next showLoading as quiet. Taps on a row, its avatar or its progress
 * button open detail screens or a popup of mediation steps.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.ProblemThingsGoAdapter;
import com.brilavex.jbw.clevermediation.adapter.QuestionListAdapter;
import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.QuestionPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupWindow;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

public class LablesQuestionsActivity extends BaseActivity implements QuestionBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSwipeLayout;
    private QuestionPresenter presenter;
    private RecyclerView mRecyclerView;
    private RelativeLayout loadingLayout;
    /**
     * Label text from the "txt" extra, shown in the title wrapped as "#text#".
     */
    private String txts;
    private TextView tit;

    private QuestionListAdapter adapter;
    /**
     * Single backing list handed to the adapter and to setNewData, so clearing it in onRefresh
     * empties what the list shows.
     */
    private List<QuestionBean.ListBean> listData=new ArrayList<>();

    /**
     * One-based page number sent with each request; reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page=1;
    private TextView back,tv_text_null;
    /**
     * Set by onLoadMoreRequested so that the next showLoading keeps the list on screen instead of
     * the full loading layout; showLoading clears it again.
     */
    private boolean isMoreLoad=false;
    private UserDao userDao;
    /**
     * Stays true after a refresh until a page with rows arrives; setList uses it to decide whether
     * an empty page shows the "no content" text.
     */
    private boolean isShow=true;
    /**
     * Label id from the "id" extra, 0 when the extra is absent; sent with every page request.
     */
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lables_questions);
        initView();
    }

    public void initView(){
        txts=getIntent().getStringExtra("txt");
        id=getIntent().getIntExtra("id",0);
        tit=(TextView)findViewById(R.id.info);
        tit.setText("#"+txts+"#");
        back=(TextView)findViewById(R.id.back_id);
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               finish();
            }
        });

        tv_text_null = (TextView) findViewById(R.id.tv_text_null);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);

        mRecyclerView=(RecyclerView)findViewById(R.id.question_list_rv);
        loadingLayout=(RelativeLayout)findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Start from page 1 with an empty list so that the first request below fills a clean
        // adapter.
        page=1;
        listData.clear();
        adapter = new QuestionListAdapter(listData, this, R.layout.question_item,2);
        adapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list while
        // load-more is still open.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        presenter=new QuestionPresenter(this);
       userDao=new UserDao(this);
        // A stored user sends their id; with no user the literal string "null" is sent, not a null
        // reference.
        if (userDao.exist()){
            presenter.setLableQustion(userDao.getId(),id,page);
        }else {
            presenter.setLableQustion("null",id,page);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //只有列表在顶部时才允许下拉刷新
                if (!mRecyclerView.canScrollVertically(-1)){
                    mSwipeLayout.setEnabled(true);
                }else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        JCVideoPlayer.releaseAllVideos();
        listData.clear();
        page=1;
        isShow=true;
        if (userDao.exist()){
            presenter.setLableQustion(userDao.getId(),id,page);
        }else {
            presenter.setLableQustion("null",id,page);
        }
        mSwipeLayout.setRefreshing(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setList(List<QuestionBean.ListBean> data) {
        listData.addAll(data);
        if (data.size()>0){
            // Once any rows have arrived, a later empty page must not hide the list.
            isShow=false;
            if (data.size()==8){
                adapter.setNewData(listData);
                adapter.loadMoreComplete();
            }
            else if (data.size()<8){
                adapter.setNewData(listData);
                adapter.loadMoreEnd();
            }
            else {
                adapter.loadMoreEnd();
            }

            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            // The click listener is set again on every non-empty page. It reads the tapped row
            // from the adapter and passes its fields to the question detail screen.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                    int bbsId = item.bbsId;
                    Intent intent = new Intent(LablesQuestionsActivity.this, QuestionDetailActivity.class);
                    // The id is passed as a string, so 42 becomes "42".
                    intent.putExtra("bbsId", bbsId + "");
                    intent.putExtra("title", item.bbsTitle);
                    intent.putExtra("img", item.headimgurl);
                    intent.putExtra("dec", item.homeDetails);
                    intent.putExtra("num", item.commNum);
                    startActivity(intent);
                }
            });
        }else {
            // The empty message shows only if no page since the last refresh returned rows. An
            // empty later page leaves the list as it is and ends paging.
            adapter.loadMoreEnd();
            if (isShow) {
                tv_text_null.setVisibility(View.VISIBLE);
                tv_text_null.setText("还没有相关内容哟！");
                mRecyclerView.setVisibility(View.GONE);
            }
        }

        // The child-click listener is set on every setList call, including calls with an empty
        // page.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                switch (view.getId()){

                    case R.id.user_favicon:
                        // userType 97 opens the organization screen and 6 the lawyer screen; any
                        // other value opens the user screen. All three pass the same five extras.
                        if (item.userType==97){
                            //组织
                            Intent intent=new Intent(LablesQuestionsActivity.this, OrganizationDtelActivity.class);
                            intent.putExtra("head",item.headimgurl);
                            intent.putExtra("name",item.name);
                            intent.putExtra("userType",item.userType);
                            intent.putExtra("userUuid",item.userUuid);
                            intent.putExtra("comment",item.comment);
                            startActivity(intent);
                        }else if (item.userType==6){
                            //律师
                            Intent intent=new Intent(LablesQuestionsActivity.this, LawyerInfoActivity.class);
                            intent.putExtra("head",item.headimgurl);
                            intent.putExtra("name",item.name);
                            intent.putExtra("userType",item.userType);
                            intent.putExtra("userUuid",item.userUuid);
                            intent.putExtra("comment",item.comment);
                            startActivity(intent);
                        }else {
                            //个人
                            Intent intent=new Intent(LablesQuestionsActivity.this,UserInfoActivity.class);
                            intent.putExtra("head",item.headimgurl);
                            intent.putExtra("name",item.name);
                            intent.putExtra("userType",item.userType);
                            intent.putExtra("userUuid",item.userUuid);
                            intent.putExtra("comment",item.comment);
                            startActivity(intent);
                        }
                        break;

                    case R.id.open_thing:
                        RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.open_thing);
                        // Nine step names in a fixed order. Entry i pairs with entry i of stadu
                        // below, so the two arrays must keep the same order and length.
                        String[] str = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};

                        List<ThingsGoBean> datas = new ArrayList<>();
                        // With no process data, every step gets status 0.
                        if (SDCardUtil.isNullOrEmpty(item.processType)){
                            datas.clear();
                            for (int i = 0; i < str.length; i++) {
                                ThingsGoBean step1 = new ThingsGoBean(str[i], 0);
                                datas.add(step1);
                            }
                        }else {
                            datas.clear();
                            // Status fields listed in the same order as the step names in str.
                            int[] stadu={item.processType.proAccStatus, item.processType.proMeditorStatus,
                                    item.processType.proAgrStatus, item.processType.proDecStatus, item.processType.proResStatus,
                                    item.processType.proMedStatus, item.processType.proPtcStatus, item.processType.proRetStatus, item.processType.proArcStatus
                            };
                            for (int i = 0; i < str.length; i++) {
                                ThingsGoBean step1 = new ThingsGoBean(str[i], stadu[i]);
                                datas.add(step1);
                            }
                        }
                        ProblemThingsGoAdapter myWorkStepAdapter = new ProblemThingsGoAdapter(datas, LablesQuestionsActivity.this, R.layout.item_thingsgo_list);

                        // Wrap-content popup that also closes on an outside touch.
                        SpinnerPopupWindow s = new SpinnerPopupWindow.Builder(LablesQuestionsActivity.this)
                                .setmLayoutManager(null)
                                .setmAdapter(myWorkStepAdapter).setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setOutsideTouchable(true)
                                .build();
                        myWorkStepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.rv_id:

                                        // A tap on the rv_id child inside a step row closes the
                                        // popup.
                                        s.dismissPopWindow();
                                        break;
                                }
                            }
                        });
                        // findViewById on the tapped view returns that view itself, since its id
                        // is open_thing, so the popup is anchored to the button the user tapped.
                        s.showPopWindow(rv);
                        break;

                }
            }
        });
    }

    @Override
    public void setListSeach(List<SeachBean.ListBean> bean) {

    }

    @Override
    public void showLoading() {
        if (isMoreLoad){

            loadingLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            tv_text_null.setVisibility(View.GONE);
            isMoreLoad=false;
        }else {
            loadingLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            tv_text_null.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        tv_text_null.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onLoadMoreRequested() {
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad=true;
        page++;
        if (userDao.exist()){
            presenter.setLableQustion(userDao.getId(),id,page);
        }else {
            presenter.setLableQustion("null",id,page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userDao!=null){
            userDao.close();
            userDao=null;
        }
        if (presenter!=null){
            presenter.detachView();
            presenter=null;
        }
    }
}
