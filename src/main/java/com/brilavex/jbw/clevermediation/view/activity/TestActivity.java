/*
 * Shows a searchable, paged list of either area entries or Jud entries, chosen by a radio group,
 * and returns the tapped entry to whoever started the screen. Keyword edits, pull-to-refresh, mode
 * switches and load-more requests all go through BxLablePresenter with a keyword (or "all") and a
 * page number. Its replies arrive in setSearchAreaList or setJudList, which append to listData or
 * listData1 and drive the matching adapter. The shared page counter, the isAddr mode flag and the
 * isShow empty-state flag are reset whenever a new query starts. A tap sends a broadcast whose
 * action ends with the "addr" extra that was passed in, then finishes the activity.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.AddrSeachAdapter;
import com.brilavex.jbw.clevermediation.adapter.JudSeachAdapter;
import com.brilavex.jbw.clevermediation.base.ArealistBean;
import com.brilavex.jbw.clevermediation.base.BxLableBase;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.presenter.BxLablePresenter;
import com.brilavex.jbw.clevermediation.utils.ReSpinner;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class TestActivity extends BaseActivity implements  BxLableBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RadioGroup.OnCheckedChangeListener, EditProfileBase.IView {

    private BxLablePresenter bxLablePresenter;
    /**
     * Area results gathered across pages for the current query. It is cleared whenever a new query
     * starts and handed to addrSeachAdapter after each page.
     */
    private List<SeachAreaBean.ListBean> listData = new ArrayList();
    private AddrSeachAdapter addrSeachAdapter;
    private JudSeachAdapter judSeachAdapter;
    /**
     * Jud results gathered across pages, backing judSeachAdapter in the same way.
     */
    private List<JudBean.ListBean> listData1 = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RadioGroup radioGroup;
    private RadioButton radioButton1, radioButton2;
    /**
     * Page number of the latest request. It is 1 for a fresh query and is incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Value of the "addr" intent extra, appended to the broadcast action built when an entry is
     * tapped.
     */
    private String formAddr;
    private RelativeLayout rv, loading_layout;
    private ImageView ntalk_id, close;
    /**
     * True between a load-more request and the next showLoading call, so that call keeps the list
     * on screen.
     */
    private boolean isMoreLoad = false;
    /**
     * True until a non-empty page arrives for the current query. While it is true, an empty reply
     * shows the empty-state view. After that, an empty page leaves the list as it is.
     */
    private boolean isShow = true;
    private TextView cancle;
    private ReSpinner spn_brand;
    ArrayAdapter<String> arrayAdapter = null;
    private EditText sh;
    /**
     * Selects the mode. True sends queries to setSeachAreaList and shows addrSeachAdapter. False
     * uses setJudList and judSeachAdapter.
     */
    private boolean isAddr = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }

    /**
     * Looks up the views and builds both adapters over their lists. Then it starts in area mode
     * with an "all" request for page 1, and wires the buttons, the search box and the scroll
     * listener.
     */
    public  void init(){
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(this);
        radioButton1 = (RadioButton) findViewById(R.id.rb1);
        radioButton2 = (RadioButton) findViewById(R.id.rb2);
        listData.clear();
        listData1.clear();
        addrSeachAdapter = new AddrSeachAdapter(listData, TestActivity.this);
        judSeachAdapter = new JudSeachAdapter(listData1, TestActivity.this);
        spn_brand = (ReSpinner) findViewById(R.id.spn_brand);
        rv = (RelativeLayout) findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) findViewById(R.id.ntalk_id);
        cancle = (TextView) findViewById(R.id.cancle_id);
        close = (ImageView) findViewById(R.id.cancle_img);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.question_list_rv);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bxLablePresenter = new BxLablePresenter(TestActivity.this);
        formAddr = getIntent().getStringExtra("addr");
        String[] list = {"地址选择", "司法所选择"};
        arrayAdapter = new ArrayAdapter<String>(TestActivity.this, R.layout.item_spinner_layout, list);
        page = 1;
        isShow = true;
        isAddr = true;
        addrSeachAdapter.openLoadAnimation();
        addrSeachAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(addrSeachAdapter);
        // Area mode is the default, matching rb1. The first page of all areas is requested before
        // the click and text listeners are attached.
        bxLablePresenter.setSeachAreaList("all", 1);
        // Clear button, throttled to one click per second. Emptying the text fires onTextChanged,
        // which issues the fresh "all" request.
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                listData.clear();
                listData1.clear();
                page = 1;
                // sh is assigned further down in init. This handler only runs on a click, after
                // init has finished, so it is set by then.
                sh.setText("");
            }
        });
        // Cancel closes the screen without sending any result.
        RxView.clicks(cancle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        //关键字查询
        sh = (EditText) findViewById(R.id.mediator_name_et);
        // Every edit restarts the query from page 1 in the current mode. An empty box requests
        // "all"; otherwise the trimmed text is sent.
        sh.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isShow = true;
                listData.clear();
                listData1.clear();
                page = 1;
                // answers still on their way for earlier text are dropped
                bxLablePresenter.detachView();
                bxLablePresenter.attachView(TestActivity.this);
                if(isAddr){
                    if (s.toString() != null && !"".equals(s.toString())) {
                        bxLablePresenter.setSeachAreaList(s.toString().trim(), 1);
                    } else {
                        bxLablePresenter.setSeachAreaList("all", 1);
                    }
                }else{
                    if (s.toString() != null && !"".equals(s.toString())) {
                        bxLablePresenter.setJudList(s.toString().trim(), 1);
                    } else {
                        bxLablePresenter.setJudList("all", 1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the list cannot scroll further up, that
                // is, while it sits at its top. This keeps the swipe gesture from competing with
                // list scrolling.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Interface callback this screen does not use; it is left empty.
     */
    @Override
    public void setList(List<BxLableBean.ListBean> bean) {

    }


    @Override
    public void setLable(SaveLableBean bean) {

    }

    @Override
    public void setAreaList(ArealistBean bean) {

    }


    /**
     * Appends a page of Jud results and sets the load-more state from the page size, where 20 is a
     * full page. Exactly 20 means more may follow; fewer means the end. For example, pages of 20
     * and then 7 leave 27 items and stop load-more.
     */
    @Override
    public void setJudList(JudBean data) {
        listData1.addAll(data.getList());
        if (data.getList().size() > 0) {
            isShow = false;
            if (data.getList().size() == 20) {
                judSeachAdapter.setNewData(listData1);
                judSeachAdapter.loadMoreComplete();
            } else if (data.getList().size() < 20) {
                judSeachAdapter.setNewData(listData1);
                judSeachAdapter.loadMoreEnd();
            } else {
                judSeachAdapter.loadMoreEnd();
            }
            // Any non-empty page hides the empty-state view and shows the list.
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            judSeachAdapter.notifyDataSetChanged();
        } else {
            judSeachAdapter.loadMoreEnd(); // an empty page after a full one: no more to load
            // Applies only to a fresh query with nothing shown yet. A later empty page leaves the
            // items already listed visible.
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        // Tapping an entry broadcasts its full name, id and level with type 1, then closes. The
        // area handler sends type 0 under the same keys, so the receiver can tell the two kinds of
        // pick apart.
        judSeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JudBean.ListBean item = judSeachAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setAction("com.brilavex.jbw.clevermediation" + formAddr);
                intent.putExtra("addr", item.getJudFullName());
                intent.putExtra("id", item.getJudId());
                intent.putExtra("order",item.getJudLevel());
                intent.putExtra("type", 1);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Area counterpart of setJudList, with the same 20-item page rule and the same empty-state
     * handling.
     */
    @Override
    public void setSearchAreaList(SeachAreaBean data) {
        Log.e("--main--","地址执行次数");
        listData.addAll(data.getList());
        if (data.getList().size() > 0) {
            isShow = false;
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
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        // Area pick sends fullName, id and orders under the same extra keys as the Jud case, with
        // type 0.
        addrSeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeachAreaBean.ListBean item = addrSeachAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setAction("com.brilavex.jbw.clevermediation" + formAddr);
                intent.putExtra("addr", item.fullName);
                intent.putExtra("id", item.id);
                intent.putExtra("order",item.orders);
                intent.putExtra("type", 0);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Interface callback left empty; no messages are shown on this screen.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg(UserInforBean loginBean) {

    }


    @Override
    public void diffToast(BaseBean baseBean) {

    }

    /**
     * During a load-more, the full-screen loading view is skipped and the list stays visible. The
     * flag is consumed here, so the next fresh query shows the loading view again.
     */
    @Override
    public void showLoading() {
        if (isMoreLoad) {
            loading_layout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loading_layout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns to the list, including after a load-more.
     */
    @Override
    public void hideLoading() {
        loading_layout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the current mode at page 1 with the box's trimmed text, or "all" when the box is
     * empty. The refresh spinner is stopped right away, not when the reply arrives.
     */
    @Override
    public void onRefresh() {
        listData.clear();
        listData1.clear();
        page = 1;
        if (TextUtils.isEmpty(sh.getText().toString())) {
            if(isAddr){
                bxLablePresenter.setSeachAreaList("all", 1);
                // Notifying after the clear empties the visible list until the new page comes in.
                addrSeachAdapter.notifyDataSetChanged();
            }else{
                bxLablePresenter.setJudList("all", 1);
                judSeachAdapter.notifyDataSetChanged();
            }
        } else {
            if(isAddr){
                bxLablePresenter.setSeachAreaList(sh.getText().toString().trim(), 1);
                addrSeachAdapter.notifyDataSetChanged();
            }else {
                bxLablePresenter.setJudList(sh.getText().toString().trim(), 1);
                judSeachAdapter.notifyDataSetChanged();
            }
        }
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Asks for the next page with the same keyword and mode. After a first page, the first call
     * here requests page 2. isMoreLoad is set first so showLoading leaves the list visible.
     */
    @Override
    public void onLoadMoreRequested() {
        isMoreLoad = true;
        page++;
        if (TextUtils.isEmpty(sh.getText().toString())) {
            if(isAddr){
                bxLablePresenter.setSeachAreaList("all", page);
            }else{
                bxLablePresenter.setJudList("all", page);
            }
        } else {
            if(isAddr){
                bxLablePresenter.setSeachAreaList(sh.getText().toString().trim(), page);
            }else{
                bxLablePresenter.setJudList(sh.getText().toString().trim(), page);
            }
        }
    }
    /**
     * Detaches the presenter and drops the reference. The null check makes a second pass harmless.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bxLablePresenter != null) {
            bxLablePresenter.detachView();
            bxLablePresenter = null;
        }
    }

    /**
     * Switching mode swaps the adapter on the RecyclerView and resets both lists, paging and the
     * empty-state flag. It then requests page 1 of "all" for the new mode, even if the search box
     * holds text.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                listData.clear();
                listData1.clear();
                page = 1;
                isShow = true;
                isAddr = true;
                addrSeachAdapter.openLoadAnimation();
                addrSeachAdapter.setOnLoadMoreListener(TestActivity.this, mRecyclerView);
                mRecyclerView.setAdapter(addrSeachAdapter);
                bxLablePresenter.setSeachAreaList("all", 1);
                break;
            case R.id.rb2:
                listData.clear();
                listData1.clear();
                page = 1;
                isAddr = false;
                isShow = true;
                judSeachAdapter.openLoadAnimation();
                judSeachAdapter.setOnLoadMoreListener(TestActivity.this, mRecyclerView);
                mRecyclerView.setAdapter(judSeachAdapter);
                bxLablePresenter.setJudList("all", 1);
                break;
        }


    }
}
