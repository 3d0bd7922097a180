/*
 * Runs a paged keyword search over posts and profiles and keeps a short search history in
 * SharedPreferences. Typing, the keyboard's search action, pull-to-refresh and load-more all call
 * QuestionPresenter.setListSeach with three values: the stored user id or the text "null", a page
 * number, and either the trimmed keyword or "all". Results come back through setListSeach, which
 * appends them to listData, the same list the adapter shows. showLoading and hideLoading choose
 * between the loading layout, the history panel and the result list, based on whether the input is
 * empty and on isMoreLoad. The history is one comma-joined string: initSearchHistory loads it,
 * save extends it and cleanHistory removes it.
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
import android.util.Log;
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

public class MediateSearchActivity extends BaseActivity implements QuestionBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener{
    private EditText mediator_name_et;//输入框
    private TextView back;//返回
    private TextView cancle;//返回
    private ImageView close;
    private RelativeLayout rv;
    private ImageView ntalk_id;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout loadingLayout;

    private LinearLayout mSearchHistoryLl;

    private String mType;
    private QuestionPresenter presenter;
    private SearchListAdapter listAdapter;
    /**
     * Backing list given to the adapter at construction and again through setNewData; it is
     * cleared before each first-page request and appended to by every response.
     */
    private List<SeachBean.ListBean> listData = new ArrayList<>();
    private UserDao userDao;
    /**
     * Page to request next; reset to 1 for each new search and incremented only by
     * onLoadMoreRequested.
     */
    private int page=1;
    /**
     * Set only by onLoadMoreRequested so that the next showLoading keeps the list on screen
     * instead of the full loading layout; showLoading clears it again.
     */
    private boolean isMoreLoad = false;
    /**
     * True until a response for the current search carries items; only while it is true does an
     * empty response show the empty-state image, so an empty later page never hides results
     * already shown.
     */
    private boolean isShow = true;

    private SharedPreferences mPref;
    /**
     * In-memory history, newest first, shared with mArrAdapter; after the adapter is built it is
     * only changed in place, so notifyDataSetChanged reflects add and clear.
     */
    private List<String> mHistoryKeywords;
    private ArrayAdapter<String> mArrAdapter;
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";//历史搜索项关键字Key
    private String sourceType;
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    private BroadcastReceiver receiver1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_search);
        // Keeps the soft keyboard hidden when the screen opens, so the history panel is seen
        // first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }




    /**
     * Starts with an empty list so initSearchHistory has a non-null list even when nothing is
     * stored.
     */
    private void initHistoryView() {
        mHistoryKeywords = new ArrayList<>();
        initSearchHistory();
    }

    /**
     * 初始化搜索历史记录
     */
    public void initSearchHistory() {
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView mHistoryLv = (ListView) findViewById(R.id.search_history_lv);
        findViewById(R.id.clear_history_btn).setOnClickListener(this);
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);

        // A keyword passed in the intent goes into the input; init registers the text watcher
        // before calling this, so that setText starts a first-page search at once.
        String keyword = getIntent().getStringExtra(EXTRA_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            mediator_name_et.setText(keyword);
        }

        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            // Each comma separates entries, so a keyword containing a comma comes back as several
            // entries. After saving "a" then "b" the stored value is "b,a," and split gives [b,
            // a], because Java's split drops trailing empty strings.
            String[] temp = history.split(",");
            for (String str : temp) {
                list.add(str);
            }
            mHistoryKeywords = list;
        }
        if (mHistoryKeywords.size() > 0) {
            mSearchHistoryLl.setVisibility(View.VISIBLE);
        } else {
            mSearchHistoryLl.setVisibility(View.GONE);
        }
        mArrAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, mHistoryKeywords);
        mHistoryLv.setAdapter(mArrAdapter);
        mHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires the text watcher, which searches for the chosen keyword.
                mediator_name_et.setText(mHistoryKeywords.get(position));
                mSearchHistoryLl.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        mArrAdapter.notifyDataSetChanged();
    }

    /**
     * 保存搜索的关键字到SharePreferences
     */
    public void save() {
        String text = mediator_name_et.getText().toString();
        // 判断搜索栏输入框是否为空，若不为空，向SharedPreferences添加数据
        String texts = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        // Skips empty text and any keyword found anywhere in the stored string, including inside a
        // longer entry; for example "law" is not stored when "lawyer," is already there.
        if (!TextUtils.isEmpty(text) && !texts.contains(text)) {
            // Once the list holds more than five entries no new keyword is stored, so it grows to
            // six at most.
            if (mHistoryKeywords.size() > 5) {
                return;
            }
            SharedPreferences.Editor editor = mPref.edit();
            // Prepends the keyword in both the stored string and the list, keeping newest first;
            // with stored "b,a," and text "c" the value becomes "c,b,a,".
            editor.putString(KEY_SEARCH_HISTORY_KEYWORD, text + "," + texts);
            editor.commit();
            mHistoryKeywords.add(0, text);
        }
        mArrAdapter.notifyDataSetChanged();
    }

    /**
     * 清除搜索历史
     */
    public void cleanHistory() {
        mPref = getSharedPreferences("input", Context.MODE_PRIVATE);
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mHistoryKeywords.clear();
        mArrAdapter.notifyDataSetChanged();
        // Clearing the input fires the text watcher; with the history now empty it shows the list
        // and requests "all".
        mediator_name_et.setText("");
        mSearchHistoryLl.setVisibility(View.GONE);
        // 清空后弹出Toast

        Toast.makeText(this, "\u6e05\u9664\u641c\u7d22\u5386\u53f2\u6210\u529f", Toast.LENGTH_LONG).show();

    }

    public void init() {

        this.sourceType=getIntent().getStringExtra("str");
        mediator_name_et = (EditText) findViewById(R.id.mediator_name_et);
        mediator_name_et.clearFocus();
        back= (TextView) findViewById(R.id.back_id);
        cancle= (TextView) findViewById(R.id.cancle_id);
        close= (ImageView) findViewById(R.id.cancle_img);
        // At most one clear per second; the cleared text goes through the text watcher like any
        // other edit.
        RxView.clicks(close)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mediator_name_et.setText("");
                    }
                });
        rv= (RelativeLayout) findViewById(R.id.ntalk_img);
        ntalk_id= (ImageView) findViewById(R.id.ntalk_id);
        mSwipeLayout= (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        // 设置下拉进度的颜色
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        mRecyclerView= (RecyclerView) findViewById(R.id.question_list_rv);
        loadingLayout=(RelativeLayout)findViewById(R.id.loading_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // "home" picks the question_item layout with mode 1; any other source picks my_work_item
        // with mode 2.
        if (sourceType.equals("home")){
            listAdapter = new SearchListAdapter(listData, this, R.layout.question_item, 1);
        }else {
            listAdapter = new SearchListAdapter(listData, this, R.layout.my_work_item, 2);
        }
        listAdapter.openLoadAnimation();
        // Scrolling near the end calls onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(listAdapter);
        presenter = new QuestionPresenter(this);
        userDao =  new UserDao(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the top, so pull-to-refresh is allowed
                // only there and does not take over upward drags in mid-list.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        // Throttled to one tap per two seconds so repeated taps call finish only once.
        RxView.clicks(cancle)
               .throttleFirst(2, TimeUnit.SECONDS)
               .subscribe(new Action1<Void>() {
                   @Override
                   public void call(Void aVoid) {
                       finish();
                   }
               });
        mediator_name_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false and keep their default handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                isShow = true;
                listData.clear();
                page = 1;
                // answers still on their way for earlier text are dropped
                presenter.detachView();
                presenter.attachView(MediateSearchActivity.this);

                // Blank input shows the history when there is any and requests "all" only when
                // there is none; non-blank input always searches the trimmed text.
                if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())){
                    if (mHistoryKeywords.size() > 0) {
                        mSearchHistoryLl.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mSearchHistoryLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (userDao.exist()) {
                            // Without a stored user, the literal text "null" is sent as the id.
                            presenter.setListSeach(userDao.getId(),page,"all");
                        }else {
                            presenter.setListSeach("null",page,"all");
                        }
                    }

                }else {
                    mSearchHistoryLl.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (userDao.exist()) {
                        presenter.setListSeach(userDao.getId(),page,mediator_name_et.getText().toString().trim());
                    }else {
                        presenter.setListSeach("null",page,mediator_name_et.getText().toString().trim());
                    }
                }
                // This check uses the untrimmed text, so whitespace-only input is passed to save
                // rather than getting the prompt.
                String keywords = mediator_name_et.getText().toString();
                if (!TextUtils.isEmpty(keywords)) {
                    save();
                } else {
                    Toast.makeText(MediateSearchActivity.this, "\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9", Toast.LENGTH_LONG).show();

                }
                    return true;
                }
                    return false;

            }
        });
        mediator_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Every edit restarts the search from page 1, including setText calls from the
                // clear button, history clicks and the intent keyword.
                isShow = true;
                listData.clear();
                page = 1;
                // answers still on their way for earlier text are dropped
                presenter.detachView();
                presenter.attachView(MediateSearchActivity.this);

                if (TextUtils.isEmpty(mediator_name_et.getText().toString().trim())){
                    if (mHistoryKeywords.size() > 0) {
                        mSearchHistoryLl.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mSearchHistoryLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (userDao.exist()) {
                            presenter.setListSeach(userDao.getId(),page,"all");
                        }else {
                            presenter.setListSeach("null",page,"all");
                        }
                    }

                }else {

                    // Unlike the search action, this branch leaves panel visibility to showLoading
                    // and hideLoading and does not save the keyword.
                    if (userDao.exist()) {
                        presenter.setListSeach(userDao.getId(),page,mediator_name_et.getText().toString().trim());
                    }else {
                        presenter.setListSeach("null",page,mediator_name_et.getText().toString().trim());
                    }
                }

                // Any edit hides the empty-state image left by an earlier empty result.
                if (rv.getVisibility()==View.VISIBLE){
                    rv.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is saved by the search action, not each prefix as it is typed.
            }
        });

        initHistoryView();
        mSearchHistoryLl.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onRefresh() {
        // Stops any playing video before the list it may belong to is cleared.
        JCVideoPlayer.releaseAllVideos();
        listData.clear();
        page=1;
        // Emptiness is tested on the untrimmed text, while the keyword sent is trimmed.
        if (TextUtils.isEmpty(mediator_name_et.getText().toString())){
            if (userDao.exist()) {
                presenter.setListSeach(userDao.getId(),page,"all");
            }else {
                presenter.setListSeach("null",page,"all");
            }
        }else {
            if (userDao.exist()) {
                presenter.setListSeach(userDao.getId(),page,mediator_name_et.getText().toString().trim());
            }else {
                presenter.setListSeach("null",page,mediator_name_et.getText().toString().trim());
            }
        }

        // The spinner stops as soon as the request is sent, not when results arrive;
        // notifyDataSetChanged shows the cleared list in the meantime.
        mSwipeLayout.setRefreshing(false);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void setList(List<QuestionBean.ListBean> data) {

    }

    /**
     * Load-more state is set from the size of each response: exactly 8 items counts as a full page
     * and allows another load, while fewer ends loading. For example, a first page of 8 and then a
     * second of 3 leaves 11 rows and no further loads. More than 8 items are appended to listData,
     * but only end loading.
     */
    @Override
    public void setListSeach(List<SeachBean.ListBean> data) {
        Log.e("--main--",data.size()+"sise>>>>>>");
        listData.addAll(data);

        if (data.size()>0){
            isShow = false;
            if (data.size()==8){
                listAdapter.setNewData(listData);
                listAdapter.loadMoreComplete();
            }else if (data.size()<8){
                listAdapter.setNewData(listData);
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            listAdapter.notifyDataSetChanged();
        }else {
            listAdapter.loadMoreEnd(); // an empty page after a full one: no more to load
            if (isShow){
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        // Both click listeners are set again on every response and read items from the adapter by
        // position.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SeachBean.ListBean item = (SeachBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    // userType 97 opens the organization screen, 6 the lawyer screen and any other
                    // type the user screen, each with the same five extras.
                    case R.id.user_favicon:
                        //这里处理你item下面的控件
                        if (item.userType==97){//机构
                            Intent intent = new Intent(MediateSearchActivity.this, OrganizationDtelActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else if (item.userType==6){//律师
                            Intent intent = new Intent(MediateSearchActivity.this, LawyerInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MediateSearchActivity.this, UserInfoActivity.class);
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
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeachBean.ListBean item = (SeachBean.ListBean) adapter.getItem(position);
                // The post id is passed on as a String extra.
                int bbsId = item.bbsId;

                Intent intent=new Intent(MediateSearchActivity.this,QuestionDetailActivity.class);
                intent.putExtra("bbsId",bbsId+"");

                intent.putExtra("title",item.bbsTitle);
                intent.putExtra("img",item.headimgurl);
                intent.putExtra("dec",item.homeDetails);
                intent.putExtra("num",item.commNum);

                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showLoading() {
      // A load-more request keeps the list and makes the same panel choice as hideLoading; any
      // other request hides both list and history behind the full-screen loading layout.
      if(isMoreLoad){
          loadingLayout.setVisibility(View.GONE);
          if (TextUtils.isEmpty( mediator_name_et.getText().toString())) {
              if (mHistoryKeywords.size() > 0) {
                  mSearchHistoryLl.setVisibility(View.VISIBLE);
                  mRecyclerView.setVisibility(View.GONE);
              } else {
                  mSearchHistoryLl.setVisibility(View.GONE);
                  mRecyclerView.setVisibility(View.VISIBLE);

              }
          } else {
              mSearchHistoryLl.setVisibility(View.GONE);
              mRecyclerView.setVisibility(View.VISIBLE);
          }
            // Reset here so only the request that set it skips the loading layout.
            isMoreLoad=false;
        }else {
          loadingLayout.setVisibility(View.VISIBLE);
          mRecyclerView.setVisibility(View.GONE);
          mSearchHistoryLl.setVisibility(View.GONE);
      }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        // Empty input shows the history if there is any, otherwise the list; non-empty input
        // always shows the list.
        if (TextUtils.isEmpty( mediator_name_et.getText().toString())) {
            if (mHistoryKeywords.size() > 0) {
                mSearchHistoryLl.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mSearchHistoryLl.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            mSearchHistoryLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DAO and detaches this view from the presenter; nulling the fields keeps this
        // from running twice on the same objects.
        if(userDao!=null){
            userDao.close();
            userDao=null;
        }
        if(presenter!=null){
            presenter.detachView();
            presenter=null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        JCVideoPlayer.releaseAllVideos();
        // Flags the request as a load-more before it is sent so showLoading keeps the list
        // visible; page goes from 1 to 2 for the second batch.
        isMoreLoad=true;
        page++;
        if (TextUtils.isEmpty(mediator_name_et.getText().toString())){
            if (userDao.exist()) {
                presenter.setListSeach(userDao.getId(),page,"all");
            }else {
                presenter.setListSeach("null",page,"all");
            }
        }else {
            if (userDao.exist()) {
                presenter.setListSeach(userDao.getId(),page,mediator_name_et.getText().toString().trim());
            }else {
                presenter.setListSeach("null",page,mediator_name_et.getText().toString().trim());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_history_btn:
                // History is cleared only when there is some; otherwise a short toast is shown
                // instead.
                if (mHistoryKeywords.size() > 0) {
                    cleanHistory();
                } else {
                    Toast.makeText(MediateSearchActivity.this, "\u4f60\u8fd8\u6ca1\u6709\u641c\u7d22\u5386\u53f2\u54df\uff01\u5feb\u53bb\u641c\u7d22\u5427", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
