/*
 * Runs a search screen with a keyword box, a paged result list that supports pull-to-refresh and
 * load-more, and a search history stored on the device. Typing, the keyboard's search action,
 * refresh and load-more all call presenter.setList with the user id or the text "null", the
 * trimmed keyword or "all", and a page number. The presenter answers through setMediateList,
 * showLoading and hideLoading. Those callbacks share listData, page, isShow and isMoreLoad with
 * the request side. History is kept in SharedPreferences "input1" as one comma-joined string,
 * newest first.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MediateAdapter;
import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.HomePresenter;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * Acts as the presenter's view and also as the refresh, load-more and click listener. init has to
 * attach the text watcher and create the presenter before the history is read, because a keyword
 * passed in the intent fires the watcher straight away.
 */
public class MediateTypeActivity extends BaseActivity implements HomeBase.IView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener {

    private RecyclerView mRecyclerView;
    private EditText mediator_name_et;
    /**
     * Holds every result loaded for the current query, across pages. The adapter is built on this
     * list and is handed it again through setNewData.
     */
    private List<HomeBean.ListBean> listData = new ArrayList<>();
    private MediateAdapter adapter;
    private TextView cancle, back;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * One-based page number. Each new query resets it to 1 and each load-more request adds one, so
     * the third page asked for sends 3.
     */
    private int page = 1;
    private UserDao userDao;
    private HomePresenter presenter;
    /**
     * Set when a load-more request starts and cleared by showLoading. A page fetched by load-more
     * therefore keeps the list on screen instead of the full-screen loader.
     */
    private boolean isMoreLoad = false;
    private RelativeLayout loadingLayout;

    private ImageView close;
    private RelativeLayout rv;
    private ImageView ntalk_id;
    private BroadcastReceiver receiver1;
    /**
     * True from the start of a query until some result arrives. Only then is the empty-result
     * panel shown for a response with no data, so an empty later page does not replace a list that
     * already has items.
     */
    private boolean isShow = true;
    public final static String EXTRA_KEY_TYPE = "extra_key_type";
    private String mType;

    /**
     * Optional keyword passed in the starting intent; initSearchHistory puts it into the search
     * box.
     */
    public final static String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    public final static String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";

    private ArrayAdapter<String> mArrAdapter;
    private SharedPreferences mPref;
    /**
     * Past keywords, newest first; it is the same list object the history ArrayAdapter displays.
     */
    private List<String> mHistoryKeywords;
    private LinearLayout mSearchHistoryLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_type);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }

    /**
     * Starts with an empty list, so the size checks in save and onClick work even when nothing is
     * stored.
     */
    private void initHistoryView() {
        mHistoryKeywords = new ArrayList<>();
        initSearchHistory();
    }

    public void initSearchHistory() {
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView listView = (ListView) findViewById(R.id.search_history_lv);
        findViewById(R.id.clear_history_btn).setOnClickListener(this);

        mPref = getSharedPreferences("input1", Context.MODE_PRIVATE);
        // This setText happens after the watcher is attached in init, so the search it triggers
        // uses the presenter that already exists.
        String keyword = getIntent().getStringExtra(MediateTypeActivity.EXTRA_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            // Setting text here fires the text watcher, which starts a search before the stored
            // history is read below.
            mediator_name_et.setText(keyword);
        }
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");

        // The stored text ends in a comma, for example "milk,tea,". String.split drops trailing
        // empty strings, so this gives ["milk", "tea"].
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            String[] arr = history.split(",");
            for (String item : arr) {
                list.add(item);
            }
            mHistoryKeywords = list;
        }
        // init sets the panel to visible right after this runs, so this choice only holds when
        // initSearchHistory is called from elsewhere.
        if (mHistoryKeywords.size() > 0) {
            mSearchHistoryLl.setVisibility(View.VISIBLE);
        } else {
            mSearchHistoryLl.setVisibility(View.GONE);
        }
        // The adapter wraps mHistoryKeywords itself. The add in save and the clear in cleanHistory
        // only appear on screen after notifyDataSetChanged.
        mArrAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history,
                mHistoryKeywords);
        listView.setAdapter(mArrAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Setting the text fires the watcher, which requests results for the chosen
                // keyword; the list is then shown in place of the history.
                mediator_name_et.setText(mHistoryKeywords.get(position));
                mSearchHistoryLl.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        mArrAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the current box text to the front of the history; the keyboard's search action calls
     * it for non-empty input.
     */
    public void save() {
        String result = mediator_name_et.getText().toString();
        String oldText = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        // The duplicate check is a substring match on the stored comma-joined text, not a
        // whole-entry match. For example, with "abc" stored, searching "ab" is not saved.
        if (TextUtils.isEmpty(result) || oldText.contains(result)) {
            mArrAdapter.notifyDataSetChanged();
            return;
        }
        // Once six or more entries are listed, new keywords are neither stored nor shown. For
        // example, with six entries a seventh search returns here.
        if (mHistoryKeywords.size() > 5) {
            return;
        }
        SharedPreferences.Editor editor = mPref.edit();
        // Puts the new keyword first; with "tea," stored, saving "milk" writes "milk,tea,".
        editor.putString(KEY_SEARCH_HISTORY_KEYWORD, result + "," + oldText);
        editor.commit();
        mHistoryKeywords.add(0, result);
        mArrAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the stored key, empties the shared list and clears the box. Clearing the box fires
     * the watcher, which then loads the "all" list because no history is left.
     */
    public void cleanHistory() {
        mPref = getSharedPreferences("input1", Context.MODE_PRIVATE);
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mHistoryKeywords.clear();
        mArrAdapter.notifyDataSetChanged();
        mediator_name_et.setText("");
        mSearchHistoryLl.setVisibility(View.GONE);
        Toast.makeText(this, "清除搜索历史成功", Toast.LENGTH_LONG).show();
    }


    public void init() {
        mediator_name_et = (EditText) findViewById(R.id.mediator_name_et);
        // Combined with the soft-input mode set in onCreate, the screen opens without the keyboard
        // up.
        mediator_name_et.clearFocus();
        back = (TextView) findViewById(R.id.back_id);
        cancle = (TextView) findViewById(R.id.cancle_id);
        close = (ImageView) findViewById(R.id.cancle_img);
        rv = (RelativeLayout) findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) findViewById(R.id.ntalk_id);
        // throttleFirst passes the first tap and ignores further taps for one second. Emptying the
        // box fires the watcher, which shows the history or the "all" list.
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mediator_name_et.setText("");
            }
        });

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // Swipe-to-refresh starts enabled; the scroll listener below later turns it on and off by
        // list position.
        mSwipeLayout.setEnabled(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.question_list_rv);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets listData, so clearing or extending that list changes what the adapter
        // holds.
        adapter = new MediateAdapter(listData, this, R.layout.my_work_item, 2);
        adapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter = new HomePresenter(this);
        userDao = new UserDao(this);

        mediator_name_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled here; any other action returns false
                // and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isShow = true;
                    listData.clear();
                    page = 1;
                    // answers still on their way for earlier text are dropped
                    presenter.detachView();
                    presenter.attachView(MediateTypeActivity.this);
                    final String keywords = mediator_name_et.getText().toString();
                    // Blank or space-only input shows the history if there is any, and otherwise
                    // loads the "all" list. Any other text is sent as typed, without trimming.
                    if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())) {
                        if (mHistoryKeywords.size() > 0) {
                            mSearchHistoryLl.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mSearchHistoryLl.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // A logged-out user sends the literal text "null" in place of a user
                            // id.
                            if (userDao.exist()) { //已存在  已登录
                                presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
                            } else { //不存在  未登录
                                presenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
                            }
                        }
                    } else {
                        mSearchHistoryLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (userDao.exist()) { //已存在  已登录
                            presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, keywords, 1);
                        } else { //不存在  未登录
                            presenter.setList("null", 0, 0, 0, 0, 9, keywords, 1);
                        }
                    }
                    // Saving only happens here, on an explicit search. An empty box gets a "please
                    // enter search content" toast instead.
                    if (!TextUtils.isEmpty(keywords)) {
                        save();
                    } else {
                        Toast.makeText(MediateTypeActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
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
                // canScrollVertically(-1) is false only when the list is at its top. So
                // pull-to-refresh works only from the top and does not compete with scrolling back
                // up through the list.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });
        // The two-second throttle stops repeated taps from running finish more than once in quick
        // succession.
        RxView.clicks(cancle).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MediateTypeActivity.this.finish();
            }
        });
        // Each keystroke resets paging and starts a new request; the keyword is saved to history
        // by the search action only, not each prefix as it is typed.
        mediator_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //监听改变
                isShow = true;
                listData.clear();
                page = 1;
                // answers still on their way for earlier text are dropped
                presenter.detachView();
                presenter.attachView(MediateTypeActivity.this);
                // Mirrors the search-action branch, except that non-blank text is sent trimmed and
                // the history is never saved.
                if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())) {
                    if (mHistoryKeywords.size() > 0) {
                        mSearchHistoryLl.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mSearchHistoryLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (userDao.exist()) { //已存在  已登录
                            presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
                        } else { //不存在  未登录
                            presenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
                        }
                    }
                } else {
                    if (userDao.exist()) { //已存在  已登录
                        presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), 1);
                    } else { //不存在  未登录
                        presenter.setList("null", 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), 1);
                    }
                }

                // Hides the empty-result panel as soon as the text changes; setMediateList shows
                // it again if the new query returns nothing.
                if (rv.getVisibility() == View.VISIBLE) {
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Runs last so the watcher and presenter exist before the intent keyword is set.
        initHistoryView();
        // The screen always opens on the history panel with the list hidden, even when the history
        // is empty. The list appears once setMediateList or hideLoading makes it visible.
        mSearchHistoryLl.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Stops any video playing in the list before its rows are dropped.
        JCVideoPlayer.releaseAllVideos();
        // Restarts the current query at page 1, using the trimmed text or "all" when the box is
        // blank.
        listData.clear();
        page = 1;
        if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())) {
            if (userDao.exist()) { //已存在  已登录
                presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
            } else { //不存在  未登录
                presenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
            }
        } else {
            if (userDao.exist()) { //已存在  已登录
                presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), 1);
            } else { //不存在  未登录
                presenter.setList("null", 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), 1);
            }
        }

        // The spinner is stopped right after the request is sent rather than when results arrive.
        // The cleared list is shown empty until setMediateList refills it.
        mSwipeLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        // page is raised before the request, so after page 1 the next call asks for page 2 with
        // the same keyword rule as onRefresh.
        page += 1;
        if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())) {
            if (userDao.exist()) { //已存在  已登录
                presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", page);
            } else { //不存在  未登录
                presenter.setList("null", 0, 0, 0, 0, 9, "all", page);
            }
        } else {
            if (userDao.exist()) { //已存在  已登录
                presenter.setList(userDao.getId(), 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), page);
            } else { //不存在  未登录
                presenter.setList("null", 0, 0, 0, 0, 9, mediator_name_et.getText().toString().trim(), page);
            }
        }
    }

    @Override
    public void setMediateList(List<HomeBean.ListBean> data) {
        // New items are appended to those from earlier pages before the size is checked.
        listData.addAll(data);
        if (data.size() > 0) {
            isShow = false;
            // A page of exactly 8 items lets the adapter offer another load-more. Fewer than 8,
            // for example 5, ends paging. More than 8 also ends paging without calling setNewData.
            if (data.size() == 8) {
                adapter.setNewData(listData);
                adapter.loadMoreComplete();
            } else if (data.size() < 8) {
                adapter.setNewData(listData);
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The listener is set again on each response. It opens the detail screen with the
            // tapped item's bbsId as a string extra, so 42 is sent as "42".
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    HomeBean.ListBean item = adapter.getItem(position);
                    int bbsId = item.bbsId;
                    Intent intent = new Intent(MediateTypeActivity.this, MediateDetelActivity.class);
                    intent.putExtra("bbsId", bbsId + "");
                    startActivity(intent);
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreEnd(); // an empty page after a full one: no more to load
            // isShow is still true only when this is the first response of a query, so the
            // empty-result image appears only for a query with no results at all.
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Part of the presenter's view contract; this screen leaves these callbacks empty.
     */
    @Override
    public void setAddTalk(List<AddTalkBean.ListBean> bean) {

    }

    @Override
    public void setAccessTalk(List<AddTalkBean.ListBean> bean) {

    }

    @Override
    public void showLoading() {
        // A load-more fetch keeps the list visible and uses up the flag. Every other fetch swaps
        // the list for the full-screen loader.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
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
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database helper and detaches the presenter; both are nulled so this cleanup
        // runs once.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear-history button is registered with this listener. When there is nothing to
        // clear, it shows a toast instead of calling cleanHistory.
        switch (v.getId()) {
            case R.id.clear_history_btn:
                if (mHistoryKeywords.size() > 0) {
                    cleanHistory();
                } else{
                    Toast.makeText(MediateTypeActivity.this, "你还没有搜索历史哟！快去搜索吧", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
