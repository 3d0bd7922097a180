/*
 * Lets the user search questions by keyword, showing the results in a paged RecyclerView fed by
 * QuestionPresenter, and keeps a short keyword history in SharedPreferences. Each change of the
 * input text, each pull-to-refresh and the history-clear button go through search(), which resets
 * to page 1 and then either shows the history panel or calls request(); load-more raises page and
 * calls request() directly. Results come back through setListSeach, which replaces or appends
 * depending on page. showLoading and hideLoading swap the loading layout and the list. The page
 * and isMoreLoad fields tie these callbacks together, so page must be set before the request that
 * uses it is sent.
 */
package com.brilavex.jbw.clevermediation.view.activity;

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
import com.brilavex.jbw.clevermediation.adapter.SearchListAdapter;
import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.QuestionPresenter;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * 搜索 on the 求助 tab ("str" = "home"): questions by keyword, 8 a page, with a history of the
 * last 6 keywords searched (SharedPreferences "input2", comma-joined, newest first).
 */
public class SearchActivity extends BaseActivity implements QuestionBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Key under which the comma-joined history string is stored in the "input2" preferences file.
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";

    private EditText mediator_name_et;
    private TextView cancle;
    private ImageView close, ntalk_id;
    private RelativeLayout rv, loadingLayout;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mSearchHistoryLl;
    private QuestionPresenter presenter;
    private SearchListAdapter listAdapter;
    private List<SeachBean.ListBean> listData = new ArrayList<>();
    private UserDao userDao;
    /**
     * 1-based page of the current query; search() resets it to 1 and onLoadMoreRequested raises it
     * before request(), and setListSeach reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so that the next showLoading leaves the list visible;
     * showLoading clears it again.
     */
    private boolean isMoreLoad = false;
    private SharedPreferences mPref;
    /**
     * Backing list of mArrAdapter; save and the clear button change it in place and then notify
     * the adapter, so it must not be swapped for a new list.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    private ArrayAdapter<String> mArrAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }

    public void init() {
        userDao = new UserDao(this);
        presenter = new QuestionPresenter(this);
        mediator_name_et = (EditText) findViewById(R.id.mediator_name_et);
        cancle = (TextView) findViewById(R.id.cancle_id);
        close = (ImageView) findViewById(R.id.cancle_img);
        rv = (RelativeLayout) findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) findViewById(R.id.ntalk_id);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.question_list_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter wraps listData itself; setListSeach changes listData and hands the same list
        // back to it.
        listAdapter = new SearchListAdapter(listData, this, R.layout.question_item, 1);
        listAdapter.openLoadAnimation();
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(listAdapter);
        // setListeners uses listAdapter, so it has to run after the adapter is built.
        setListeners();
        // throttleFirst drops further taps within one second; clearing the text fires
        // afterTextChanged, which runs search() and so brings the history back.
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mediator_name_et.setText("");
            }
        });
        RxView.clicks(cancle).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // On the IME search key a non-empty keyword is added to the history, search() runs in
        // either case, and true is returned to consume the action.
        mediator_name_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = keyword();
                    if (TextUtils.isEmpty(keyword)) {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        save(keyword);
                    }
                    search();
                    return true;
                }
                return false;
            }
        });
        // results follow the input as it is typed
        mediator_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from page 1; text set by a history row or by the clear button
                // also arrives here.
                search();
            }
        });
        // Must run before the first search(), because search() reads mSearchHistoryLl, which is
        // only looked up in initSearchHistory.
        initSearchHistory();
    }

    private void initSearchHistory() {
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView mHistoryLv = (ListView) findViewById(R.id.search_history_lv);
        mPref = getSharedPreferences("input2", Context.MODE_PRIVATE);
        // The empty default means no history yet; a stored "a,b" gives the rows "a" and "b".
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(history)) {
            for (String str : history.split(",")) {
                mHistoryKeywords.add(str);
            }
        }
        mArrAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, mHistoryKeywords);
        mHistoryLv.setAdapter(mArrAdapter);
        mHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged, so picking a row runs the search; the cursor is
                // then put at the end of the text.
                mediator_name_et.setText(mHistoryKeywords.get(position));
                mediator_name_et.setSelection(mediator_name_et.length());
            }
        });
        RxView.clicks(findViewById(R.id.clear_history_btn)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // After clearing, the search() below finds the input empty and no history, so it
                // falls through to a request for "all".
                mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
                mHistoryKeywords.clear();
                mArrAdapter.notifyDataSetChanged();
                Toast.makeText(SearchActivity.this, "清除搜索历史成功", Toast.LENGTH_SHORT).show();
                search();
            }
        });
        // First load: with stored history the history panel shows; without it, all questions are
        // requested.
        search();
    }

    // keeps the last 6 keywords, newest first, each once
    private void save(String keyword) {
        // Removing first moves a repeated keyword to the front instead of listing it twice; e.g.
        // [b, a, c] with save("a") gives [a, b, c].
        mHistoryKeywords.remove(keyword);
        mHistoryKeywords.add(0, keyword);
        while (mHistoryKeywords.size() > 6) {
            mHistoryKeywords.remove(mHistoryKeywords.size() - 1);
        }
        mPref.edit().putString(KEY_SEARCH_HISTORY_KEYWORD, TextUtils.join(",", mHistoryKeywords)).commit();
        mArrAdapter.notifyDataSetChanged();
    }

    private String keyword() {
        // Commas become spaces because the history is stored comma-joined; a keyword "x,y" would
        // otherwise reload as two entries.
        return mediator_name_et.getText().toString().trim().replace(",", " ");
    }

    // empty input shows the history, or every question when there is none
    private void search() {
        page = 1;
        // Empty input with no history goes on to request(), which sends "all".
        if (TextUtils.isEmpty(keyword()) && mHistoryKeywords.size() > 0) {
            // Old results are cleared so they do not reappear when the list is shown again.
            listData.clear();
            listAdapter.notifyDataSetChanged();
            rv.setVisibility(View.GONE);
            mSearchHistoryLl.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
            return;
        }
        mSearchHistoryLl.setVisibility(View.GONE);
        request();
    }

    private void request() {
        // The user id is sent as the string "null" when no user is stored, and an empty keyword is
        // sent as "all".
        String keyword = TextUtils.isEmpty(keyword()) ? "all" : keyword();
        presenter.setListSeach(userDao.exist() ? userDao.getId() : "null", page, keyword);
    }

    @Override
    public void onRefresh() {
        // Stops any video playing in a row before the list is rebuilt.
        JCVideoPlayer.releaseAllVideos();
        search();
        // The swipe spinner is stopped at once rather than when the results arrive.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        page++;
        request();
    }

    @Override
    public void setListSeach(List<SeachBean.ListBean> data) {
        // a first page replaces what an earlier keyword found
        if (page == 1) {
            listData.clear();
        }
        listData.addAll(data);
        listAdapter.setNewData(listData);
        // 8 is the page size: a page of 8 calls loadMoreComplete so another page may be asked for,
        // while a page of 3 calls loadMoreEnd and paging stops.
        if (data.size() < 8) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.loadMoreComplete();
        }
        if (listData.isEmpty()) {
            // rv is the empty-state panel with the ntalk image, shown only when the whole list is
            // empty.
            rv.setVisibility(View.VISIBLE);
            ntalk_id.setImageResource(R.mipmap.ntalk);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads from the adapter's data, which is listData.
                SeachBean.ListBean item = (SeachBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, QuestionDetailActivity.class);
                // bbsId is joined with "" so that it is sent as a String extra.
                intent.putExtra("bbsId", item.bbsId + "");
                intent.putExtra("title", item.bbsTitle);
                intent.putExtra("img", item.headimgurl);
                intent.putExtra("dec", item.homeDetails);
                intent.putExtra("num", item.commNum);
                startActivity(intent);
            }
        });
        // the author's avatar opens the profile that fits the author's type
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.user_favicon) {
                    return;
                }
                SeachBean.ListBean item = (SeachBean.ListBean) adapter.getItem(position);
                Class<?> profile;
                if (item.userType == 97) {//机构
                    profile = OrganizationDtelActivity.class;
                } else if (item.userType == 6) {//律师
                    profile = LawyerInfoActivity.class;
                } else {
                    profile = UserInfoActivity.class;
                }
                Intent intent = new Intent(SearchActivity.this, profile);
                intent.putExtra("head", item.headimgurl);
                intent.putExtra("name", item.name);
                intent.putExtra("userType", item.userType);
                intent.putExtra("userUuid", item.userUuid);
                intent.putExtra("comment", item.comment);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setList(List<QuestionBean.ListBean> data) {

    }

    @Override
    public void showLoading() {
        // paging keeps the list on screen
        if (isMoreLoad) {
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Keeps the list hidden while the history panel is up, for example when the input was
        // cleared before a response arrived.
        if (mSearchHistoryLl.getVisibility() != View.VISIBLE) {
            mSwipeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks and nulling keep the presenter and dao from being released twice.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
    }
}
