/*
 * Shows one discussion topic, chosen by the "bbsId" intent extra, with its paged replies, and lets
 * the user collect it, share it, vote on replies and post text or recorded replies. onStart
 * creates the presenters and binds the views, then requests the topic, the first reply page and,
 * for a logged-in user, the profile. Results come back through the IView callbacks: the setList
 * overloads, setListTalk, setMsg, showMsg1 and showMsgZC. Those callbacks rely on shared fields:
 * bbss and page for paging, isCollect for the collect label, isData for the profile gate, and
 * isCheckZ, isCheckC and textViewZC to pair a vote with its answer. When no local user exists, the
 * literal string "null" is sent as the user id.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.LablesQuestiontDetAdapter;
import com.brilavex.jbw.clevermediation.adapter.QuestionDetelTalkAdapter;
import com.brilavex.jbw.clevermediation.base.AddCommBase;
import com.brilavex.jbw.clevermediation.base.DoSelectBase;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.base.QuestionDetailBase;
import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.MyTalkDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.AddCommPresenter;
import com.brilavex.jbw.clevermediation.presenter.DoSelectPresenter;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.presenter.QuestionDetailPresenter;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.ShareUtils;
import com.brilavex.jbw.clevermediation.utils.recorder.MediaRecorder;
import com.jakewharton.rxbinding.view.RxView;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.richeditor.RichEditor;

import rx.Observable;
import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseActivity;

/**
 * 话题详情
 */
public class QuestionDetailActivity extends BaseActivity implements QuestionDetailBase.IView, DoSelectBase.IView, SwipeRefreshLayout.OnRefreshListener, EditProfileBase.IView, BaseQuickAdapter.RequestLoadMoreListener, AddCommBase.IView {
    private TextView question_collection_tv, question_share_tv, question_response_tv,
            question_date_tv, question_title_tv, question_author_tv, responseNum;
    private TextView send_comment_tv, textView, back, xQtxt, rz;
    private RichEditor question_content_tv;
    private CircleImageView user_favicon, user_favicon_talk;
    private BrilaVexAudioRelPlayer brilaVexAudioPlayer;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView, ly;
    private ImageView imageView, souds_id;
    /**
     * Handed to the reply adapter when it is built, but loaded replies are kept in bbss and passed
     * to the adapter through setNewData.
     */
    private List<TalkBean.ListBean> listData = new ArrayList<>();
    /**
     * Holds every reply page loaded so far, in request order. onStart, onRefresh and showMsg1
     * clear it so the next first page replaces the list instead of being appended to it.
     */
    private List<TalkBean.ListBean> bbss = new ArrayList<>();
    private MaterialDialog dialog;
    private QuestionDetailPresenter presenter;
    private EditProfilePresenter presenterInfo;
    private MyTalkDao myTalkDao;
    private QuestionDetelTalkAdapter talkAdapter;
    /**
     * Holds the latest topic detail from setList, and is null until the first one arrives. The
     * share handler returns early while it is null.
     */
    private QuestionDetailBean getQuestionDetailBean;
    private String bbsid;
    /**
     * Number of the last requested reply page. It is reset to 1 on start, on refresh and after
     * posting, and incremented by onLoadMoreRequested.
     */
    private int page = 1;
    /**
     * Set only by onLoadMoreRequested. showLoading reads it once and clears it, so a load-more
     * keeps the list on screen instead of showing the full-page loading overlay.
     */
    private boolean isMoreLoad = false;
    /**
     * Current text of the comment box, copied in afterTextChanged. It is the reply body sent on
     * tap, and empty or null blocks sending.
     */
    private String info;
    private boolean isCollected = false;
    private RelativeLayout loadingLayout;
    /**
     * The topic part of the latest detail, read at tap time by the avatar and collect handlers. It
     * stays null until setList runs, so clickCollect does nothing before then.
     */
    private QuestionDetailBean.BbsBean item;
    private TextView tit;
    /**
     * Becomes true once setMsg delivers the profile. Until then, taps on record and send do
     * nothing for a logged-in user.
     */
    private boolean isData = false;
    private UserInforBean userInforBean;
    /**
     * The vote TextView that was tapped last. showMsgZC draws the result on it.
     */
    private TextView textViewZC;
    /**
     * isCheckZ and isCheckC record which vote, type 0 or type 1, is waiting for its answer.
     * showMsgZC clears whichever one it handles.
     */
    private boolean isCheckZ = false;
    private boolean isCheckC = false;
    private EditText et_comment;
    private UserDao userDao;
    private AddCommPresenter addCommPresenter;
    /**
     * Runs the delayed reload in showMsg1 on the main thread.
     */
    Handler mHandler = new Handler();
    private DoSelectPresenter doSelectPresenter;
    /**
     * clickCollect sets this to false and nothing sets it back for this instance. After that,
     * setList stops writing the collect label, and only the collect and uncollect callbacks change
     * it.
     */
    private boolean isCollect = true;//进入该界面时，如果没有点击 isCollect = true;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // The keyboard stays hidden on entry, so the comment box does not grab focus when the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Kept as a string and parsed with Integer.parseInt at each request, so the extra must
        // hold a decimal integer.
        bbsid = getIntent().getStringExtra("bbsId");
        tit = (TextView) findViewById(R.id.info);
        tit.setText("详情");
        // Sets up the RichText cache, which onDestroy releases with RichText.recycle.
        RichText.initCacheDir(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenters and DAOs are built again on every start. Coming back from the recorder, login
        // or profile screen therefore reloads everything from scratch.
        presenter = new QuestionDetailPresenter(this);
        doSelectPresenter = new DoSelectPresenter(this);
        addCommPresenter = new AddCommPresenter(this);
        myTalkDao = new MyTalkDao(this);
        userDao = new UserDao(this);
        presenterInfo = new EditProfilePresenter(this);
        // Paging is reset before the first page is requested, so setListTalk starts again from an
        // empty bbss.
        page = 1;
        bbss.clear();
        // Views must be bound and the adapter set before any request, because the callbacks write
        // straight into these fields.
        initView();
        if (!isFinishing()) {
            // Only a logged-in user gets a profile request. The profile sets isData, which unlocks
            // replying and recording.
            if (userDao.exist()) {
                presenterInfo.getInfor(userDao.getId());
                presenter.setListTalk(userDao.getId(), Integer.parseInt(bbsid), 1);
                presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
            } else {
                // With no local user the same two requests are sent with the string "null" in
                // place of the user id.
                presenter.setListTalk("null", Integer.parseInt(bbsid), 1);
                presenter.setList("null", Integer.parseInt(bbsid));
            }
        }
        // The result is expected through checkCollection, which leaves the screen unchanged; the
        // label comes from setList instead.
        presenter.isCollection(bbsid);
    }

    /**
     * Binds every view and registers all click, scroll and text listeners. Because onStart calls
     * it on each start, it runs again whenever the screen returns to the foreground.
     */
    public void initView() {
        mSwipeLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_ly);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置刷新监听事件
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        question_collection_tv = (TextView) findViewById(R.id.question_collection_tv);
        question_share_tv = (TextView) findViewById(R.id.question_share_tv);
        question_response_tv = (TextView) findViewById(R.id.question_response_tv);
        responseNum = (TextView) findViewById(R.id.response_num);
        rz = (TextView) findViewById(R.id.question_author_from);
        xQtxt = (TextView) findViewById(R.id.tv_detail);
        question_date_tv = (TextView) findViewById(R.id.question_date_tv);
        // The rich editor is used only as a read-only HTML viewer. Input is disabled and an asset
        // stylesheet is applied to the topic body.
        question_content_tv = (RichEditor) findViewById(R.id.question_content_tv);
        question_content_tv.setEditorFontSize(16);
        question_content_tv.setEditorFontColor(Color.BLACK);
        question_content_tv.setInputEnabled(false);
        question_content_tv.setPadding(3, 5, 5, 5);
        question_content_tv.loadCSS("file:///android_asset/img.css");
        question_title_tv = (TextView) findViewById(R.id.question_title_tv);
        user_favicon = (CircleImageView) findViewById(R.id.user_favicon);
        user_favicon_talk = (CircleImageView) findViewById(R.id.user_favicon_talk);
        question_author_tv = (TextView) findViewById(R.id.question_author_tv);
        brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) findViewById(R.id.audio_player);
        textView = (TextView) findViewById(R.id.action_new_question_tv);
        send_comment_tv = (TextView) findViewById(R.id.send_comment_tv);
        back = (TextView) findViewById(R.id.back_id);
        souds_id = (ImageView) findViewById(R.id.souds_id);
        et_comment = (EditText) findViewById(R.id.et_comment);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_respose);
        ly = (RecyclerView) findViewById(R.id.ry_id);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is switched off for the reply list.
        mRecyclerView.setNestedScrollingEnabled(false);
        talkAdapter = new QuestionDetelTalkAdapter(listData, QuestionDetailActivity.this);
        talkAdapter.openLoadAnimation();
        // Lets the adapter call onLoadMoreRequested when the list nears its end.
        talkAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(talkAdapter);
        imageView = (ImageView) findViewById(R.id.jb);
        // Colours the send button by whether the box has text, and enforces a 240-character limit
        // on the comment.
        et_comment.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                info = s.toString();
                selectionStart = et_comment.getSelectionStart();
                selectionEnd = et_comment.getSelectionEnd();
                // temp is the text captured in beforeTextChanged, so an empty box switches the
                // send button back to the muted colour.
                if (temp.length() > 0) {
                    send_comment_tv.setTextColor(getResources().getColor(R.color.brilavex_blue));
                    // Past 240 characters, the text just before the cursor is deleted and the text
                    // is set again with the cursor restored. An error toast is then shown.
                    if (temp.length() > 240) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        et_comment.setText(s);
                        et_comment.setSelection(tempSelection);
                        Toasty.error(QuestionDetailActivity.this, "发表内容不能超过240个字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    send_comment_tv.setTextColor(getResources().getColor(R.color.fromtxt));
                }
            }
        });
        // Pull-to-refresh is enabled only while the reply list cannot scroll further up. A
        // downward pull in mid-list therefore scrolls the list instead of refreshing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mRecyclerView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });
        // The detail text view doubles as the collect and uncollect toggle, and the action view is
        // shown as the share button.
        xQtxt.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setBackgroundResource(R.mipmap.shares);
        // throttleFirst drops any further taps within one second of the first, so one tap sends at
        // most one collect request.
        RxView.clicks(xQtxt).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    clickCollect();
                } else {
                    startActivity(new Intent(QuestionDetailActivity.this, LoginActivity.class));
                }
            }
        });
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // Opens MediaRecorder with this topic's id and respose=true, gated by login and a loaded
        // profile. userType 6, 7, 97, 98 and 99 go straight in. Any other type is first sent to
        // the nickname dialog when the nickname contains both "用户" and "****".
        RxView.clicks(souds_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (isData) {
                        if (!SDCardUtil.isNullOrEmpty(userInforBean)) {
                            if (!SDCardUtil.isNullOrEmpty(userInforBean.user)) {
                                if (userInforBean.user.userType == 6 || userInforBean.user.userType == 98 || userInforBean.user.userType == 99 || userInforBean.user.userType == 7) {
                                    Intent intent = new Intent(QuestionDetailActivity.this, MediaRecorder.class);
                                    intent.putExtra("bbsid", bbsid);
                                    intent.putExtra("respose", true);
                                    startActivity(intent);
                                } else if (userInforBean.user.userType == 97) {
                                    Intent intent = new Intent(QuestionDetailActivity.this, MediaRecorder.class);
                                    intent.putExtra("bbsid", bbsid);
                                    intent.putExtra("respose", true);
                                    startActivity(intent);
                                } else {
                                    if (userInforBean.user.userNickname.contains("用户") && userInforBean.user.userNickname.contains("****")) {
                                        MaterialDialogDefault("昵称");
                                    } else {
                                        Intent intent = new Intent(QuestionDetailActivity.this, MediaRecorder.class);
                                        intent.putExtra("bbsid", bbsid);
                                        intent.putExtra("respose", true);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        // Shares the topic with its title, details and avatar, and a link built from bbsid. From
        // Android M on, it first waits for the permission result from PermissionsUtils.
        RxView.clicks(textView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getQuestionDetailBean == null) {
                    return; // the topic has not loaded: nothing to share yet
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Observable<Boolean> grantObservable = PermissionsUtils.getMessage(QuestionDetailActivity.this);
                    grantObservable.subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                ShareUtils.toShare(QuestionDetailActivity.this, null, true, getQuestionDetailBean.bbs.bbsTitle, "https://www.questions.example/dajia/question/" + bbsid + ".html", getQuestionDetailBean.bbs.bbsDetails, getQuestionDetailBean.bbs.headimgurl);
                                if (userDao.exist()) {
                                    // The topic detail is requested again after sharing, so
                                    // setList redraws the counters, including the share count.
                                    presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
                                } else {
                                    presenter.setList("null", Integer.parseInt(bbsid));
                                }
                            } else {
                                PermissionsUtils.showPermissionDeniedDialog(QuestionDetailActivity.this, false);
                            }
                        }
                    });
                } else {
                    ShareUtils.toShare(QuestionDetailActivity.this, null, true, getQuestionDetailBean.bbs.bbsTitle, "https://www.questions.example/dajia/question/" + bbsid + ".html", getQuestionDetailBean.bbs.bbsDetails, getQuestionDetailBean.bbs.headimgurl);
                    if (userDao.exist()) {
                        presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
                    } else {
                        presenter.setList("null", Integer.parseInt(bbsid));
                    }
                }

            }
        });
        // Posts a text reply with the same login, profile and nickname gates as recording. Empty
        // text shows an error instead of a request.
        RxView.clicks(send_comment_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (isData) {
                        if (!SDCardUtil.isNullOrEmpty(userInforBean)) {
                            if (!SDCardUtil.isNullOrEmpty(userInforBean.user)) {
                                if (userInforBean.user.userType == 6 || userInforBean.user.userType == 98 || userInforBean.user.userType == 99 || userInforBean.user.userType == 7) {
                                    if (TextUtils.isEmpty(info)) {
                                        Toasty.error(QuestionDetailActivity.this, "发表内容不为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The arguments are the topic id, the user id, 0 and the
                                        // text. The success path is expected to end in showMsg1,
                                        // which clears the box and reloads.
                                        addCommPresenter.setList(Integer.parseInt(bbsid), userDao.getId(), 0, info);
                                    }
                                } else if (userInforBean.user.userType == 97) {
                                    if (TextUtils.isEmpty(info)) {
                                        Toasty.error(QuestionDetailActivity.this, "发表内容不为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        addCommPresenter.setList(Integer.parseInt(bbsid), userDao.getId(), 0, info);
                                    }
                                } else {
                                    if (userInforBean.user.userNickname.contains("用户") && userInforBean.user.userNickname.contains("****")) {
                                        MaterialDialogDefault("昵称");
                                    } else {
                                        if (TextUtils.isEmpty(info)) {
                                            Toasty.error(QuestionDetailActivity.this, "发表内容不为空", Toast.LENGTH_SHORT).show();
                                        } else {
                                            addCommPresenter.setList(Integer.parseInt(bbsid), userDao.getId(), 0, info);
                                        }
                                    }
                                }
                                // The keyboard is hidden whenever the profile has a user, even
                                // when the text was empty or the nickname dialog was shown.
                                InputMethodManager imm1 = (InputMethodManager) QuestionDetailActivity.this
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm1.hideSoftInputFromWindow(et_comment // getCurrentFocus() may be null
                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            } else {
                                Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Toggles the collect state from item.isCollect: 1 sends an uncollect request, 0 sends a
     * collect request, and any other value sends nothing. isCollect is cleared first, so later
     * detail reloads leave the label to the toggle callbacks.
     */
    private void clickCollect() {
        if (userDao.exist()) {
            if (!SDCardUtil.isNullOrEmpty(item)) {
                isCollect = false;
                if (item.isCollect == 1) {
                    doSelectPresenter.setunList(userDao.getId(), bbsid);
                } else if (item.isCollect == 0) {
                    doSelectPresenter.setList(Integer.parseInt(bbsid), userDao.getId());
                }
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Draws the topic from a detail response. It runs after the first load, each refresh, each
     * share, each collect toggle and each reply post.
     */
    @Override
    public void setList(final QuestionDetailBean bbs) {
        getQuestionDetailBean = bbs;
        Glide.with(QuestionDetailActivity.this).load(bbs.bbs.headimgurl)
                .error(R.mipmap.head_icon).crossFade().into(user_favicon);
        item = bbs.bbs;
        // Routes the author avatar by userType read at tap time: 97 opens
        // OrganizationDtelActivity, 6 opens LawyerInfoActivity and every other type opens
        // UserInfoActivity. All three get the same five extras.
        RxView.clicks(user_favicon).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (item.userType == 97) {
                    Intent intent = new Intent(QuestionDetailActivity.this, OrganizationDtelActivity.class);
                    intent.putExtra("head", item.headimgurl);
                    intent.putExtra("name", item.name);
                    intent.putExtra("userType", item.userType);
                    intent.putExtra("userUuid", item.userUuid);
                    intent.putExtra("comment", item.comment);
                    startActivity(intent);
                } else if (item.userType == 6) {
                    Intent intent = new Intent(QuestionDetailActivity.this, LawyerInfoActivity.class);
                    intent.putExtra("head", item.headimgurl);
                    intent.putExtra("name", item.name);
                    intent.putExtra("userType", item.userType);
                    intent.putExtra("userUuid", item.userUuid);
                    intent.putExtra("comment", item.comment);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(QuestionDetailActivity.this, UserInfoActivity.class);
                    intent.putExtra("head", item.headimgurl);
                    intent.putExtra("name", item.name);
                    intent.putExtra("userType", item.userType);
                    intent.putExtra("userUuid", item.userUuid);
                    intent.putExtra("comment", item.comment);
                    startActivity(intent);
                }
            }
        });
        // Type 2 hides both the badge and the certification line. Types 6, 7, 96, 97, 98 and 99
        // each show a badge icon. Any other type leaves whatever visibility the views had before.
        if (item.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
            rz.setVisibility(View.GONE);
        } else if (item.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
            rz.setVisibility(View.VISIBLE);
        } else if (item.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            rz.setVisibility(View.VISIBLE);
        } else if (item.userType == 97) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        } else if (item.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        }
        rz.setText("家播认证:" + item.comment);
        //收藏显示问题
        if (isCollect) {
            if (bbs.bbs.isCollect == 0) {
                xQtxt.setText("收藏");
                isCollected = true;
            } else if (bbs.bbs.isCollect == 1) {
                xQtxt.setText("取消收藏");
                isCollected = false;
            }
        }
        question_author_tv.setText("话题来自：" + bbs.bbs.name);
        question_title_tv.setText(bbs.bbs.bbsTitle);
        // bbsType 0 treats bbsDetails as HTML for the read-only editor. Any other type treats it
        // as a media source for the player, sized to the screen width and the h dimension.
        if (bbs.bbs.bbsType == 0) {
            brilaVexAudioPlayer.setVisibility(View.GONE);
            question_content_tv.setVisibility(View.VISIBLE);
            question_content_tv.setHtml(bbs.bbs.bbsDetails);
        } else {
            brilaVexAudioPlayer.setVisibility(View.VISIBLE);
            question_content_tv.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(bbs.bbs.bbsDetails, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, bbs.bbs.bbsDetails);
        }
        // Topic labels are laid out in rows that wrap to the next line when full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        ly.setLayoutManager(manager);
        ly.setHasFixedSize(true);
        ly.setNestedScrollingEnabled(false);
        LablesQuestiontDetAdapter adapter = new LablesQuestiontDetAdapter(item.labelList, QuestionDetailActivity.this);
        adapter.openLoadAnimation();
        ly.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the label from the same response the adapter was built from, so position
                // maps straight to the label list.
                QuestionDetailBean.BbsBean.LabelListBean labelListBean = bbs.bbs.labelList.get(position);
                Intent intent = new Intent(QuestionDetailActivity.this, LablesQuestionsActivity.class);
                intent.putExtra("txt", labelListBean.labelName);
                intent.putExtra("id", labelListBean.labelId);
                startActivity(intent);
            }
        });
        // releaseTime is converted by DateUtils.showDate, then turned into display text.
        question_date_tv.setText(DateUtils.getTimeFormatText(DateUtils.showDate(bbs.bbs.releaseTime)));
        question_response_tv.setText("回复(" + bbs.bbs.commNum + ")");
        question_share_tv.setText("分享(" + bbs.bbs.bbsShareNum + ")");
        question_collection_tv.setText("收藏(" + bbs.bbs.collectNum + ")");
        responseNum.setText("全部" + bbs.bbs.commNum + "条回复");
    }

    @Override
    public void setListComm(QustionCommBean bbs) {
    }

    /**
     * Appends one page of replies. A page of exactly 8 means more may follow, so loading stays
     * open; fewer than 8 closes it. For example, 19 replies arrive as 8, 8 and 3, and the third
     * page ends loading. A page of more than 8 only ends loading, without setNewData.
     */
    @Override
    public void setListTalk(List<TalkBean.ListBean> bbs) {
        bbss.addAll(bbs);
        if (bbs.size() == 8) {
            talkAdapter.setNewData(bbss);
            talkAdapter.loadMoreComplete();
        } else if (bbs.size() < 8) {
            talkAdapter.setNewData(bbss);
            talkAdapter.loadMoreEnd();
        } else {
            talkAdapter.loadMoreEnd();
        }
        // The child click listener is replaced on every page. It always reads the reply from the
        // adapter at the tapped position.
        talkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final TalkBean.ListBean item = (TalkBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Reply avatars follow the same routing as the topic author avatar: 97, then
                    // 6, then every other type.
                    case R.id.user_favicon:
                        if (item.userType == 97) {
                            Intent intent = new Intent(QuestionDetailActivity.this, OrganizationDtelActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else if (item.userType == 6) {
                            Intent intent = new Intent(QuestionDetailActivity.this, LawyerInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(QuestionDetailActivity.this, UserInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        }
                        break;
                    // Opens the reply thread and passes the whole reply object as the "item"
                    // extra.
                    case R.id.lv_id:
                        Intent intent = new Intent(QuestionDetailActivity.this, TalkResponsesActivity.class);
                        intent.putExtra("item", item);
                        startActivity(intent);
                        break;
                    // This view sends vote type 0 and marks isCheckZ, while question_share_tv
                    // below sends type 1 and marks isCheckC. The tapped view is stored so
                    // showMsgZC can update it.
                    case R.id.question_response_tv:
                        textViewZC = (TextView) view;
                        if (userDao.exist()) {
                            presenter.setListComm(item.commId, userDao.getId(), 0);
                            isCheckZ = true;
                        } else {
                            Toasty.success(QuestionDetailActivity.this, "登陆成功才能赞踩哟！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.question_share_tv:
                        textViewZC = (TextView) view;
                        if (userDao.exist()) {
                            presenter.setListComm(item.commId, userDao.getId(), 1);
                            isCheckC = true;
                        } else {
                            Toasty.success(QuestionDetailActivity.this, "登陆成功才能赞踩哟！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        talkAdapter.notifyDataSetChanged();
    }

    /**
     * A load-more keeps the list visible and consumes isMoreLoad. Any other load hides the list
     * behind the full-page overlay until hideLoading runs.
     */
    @Override
    public void showLoading() {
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


    /**
     * Result of a collect request. The detail is requested again for fresh counts, the label
     * switches on code 200, and the server message is shown either way.
     */
    @Override
    public void setList(BaseBean baseBean) {
        presenter.setList(userDao.getId(), Integer.parseInt(bbsid)); // re-read once the toggle is stored
        if (baseBean.code == 200) {
            xQtxt.setText("取消收藏");
        }
        Toasty.success(QuestionDetailActivity.this, baseBean.msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Result of an uncollect request. It mirrors the collect callback but restores the collect
     * label on code 200.
     */
    @Override
    public void setunSelect(BaseBean baseBean) {
        presenter.setList(userDao.getId(), Integer.parseInt(bbsid)); // re-read once the toggle is stored
        if (baseBean.code == 200) {
            xQtxt.setText("收藏");
        }
        Toasty.success(QuestionDetailActivity.this, baseBean.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setList(QustionCommBean baseBean) {

    }

    @Override
    public void setImgUrl(UploadImg imgUrl) {

    }

    @Override
    public void setPushTalk(BaseBean baseBean) {

    }

    @Override
    public void showMsg(String msg) {
        Toasty.success(QuestionDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after a reply is stored. It clears the box and paging, shows the overlay, and after
     * 2000 ms reloads the first reply page and the topic detail.
     */
    @Override
    public void showMsg1(String msg) {
        Toasty.success(QuestionDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
        et_comment.setText("");
        bbss.clear();
        page = 1;
        loadingLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can fire after the user has left the screen, so it is skipped
                // once the activity is finishing.
                if (!isFinishing()) {
                    if (userDao.exist()) {
                        presenter.setListTalk(userDao.getId(), Integer.parseInt(bbsid), 1);
                        presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
                    } else {
                        presenter.setListTalk("null", Integer.parseInt(bbsid), 1);
                        presenter.setList("null", Integer.parseInt(bbsid));
                    }
                }
            }
        }, 2000);
    }

    /**
     * Stores the profile and sets isData even when it is empty. After that, record and send show
     * the re-login toast instead of doing nothing.
     */
    @Override
    public void setMsg(UserInforBean loginBean) {
        userInforBean = loginBean;
        isData = true;
        if (!SDCardUtil.isNullOrEmpty(userInforBean)) {
            if (!SDCardUtil.isNullOrEmpty(userInforBean.user)) {
                Glide.with(QuestionDetailActivity.this).load(loginBean.user.userHeadimgurl)
                        .error(R.mipmap.head_icon).crossFade().into(user_favicon_talk);
            } else {
                Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toasty.success(QuestionDetailActivity.this, "请退出重新登陆", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void diffToast(BaseBean baseBean) {

    }

    /**
     * Applies a vote answer. The code is compared as the string "200". isCheckC is checked before
     * isCheckZ, and the matching highlighted icon and count are drawn on the tapped view.
     */
    @Override
    public void showMsgZC(QustionCommBean msg) {
        if ("200".equals(msg.code)) {
            if (isCheckC) {
                Drawable img1 = getResources().getDrawable(R.mipmap.caihighlight);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size before drawing.
                img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
                textViewZC.setCompoundDrawables(img1, null, null, null);
                textViewZC.setText("" + msg.disLikeNum);
                isCheckC = false;
            } else if (isCheckZ) {
                Drawable img = getResources().getDrawable(R.mipmap.zanhighlight);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                textViewZC.setCompoundDrawables(img, null, null, null);
                textViewZC.setText("" + msg.likeNum);
                isCheckZ = false;
            }
        } else {
            Toasty.success(QuestionDetailActivity.this, msg.msg, Toast.LENGTH_SHORT).show();
            isCheckC = isCheckZ = false; // a refused vote leaves the next one's counter to itself
        }
    }

    /**
     * Shows a two-button dialog asking the user to edit the named profile field. Cancel only
     * dismisses it, while confirm opens EditProfileActivity with "str" set to "回复".
     */
    private void MaterialDialogDefault(String name) {
        dialog = new MaterialDialog(QuestionDetailActivity.this);
        dialog.content("回复话题前需要修改" + name + "哟！前去编辑" + name + "~")
                .btnText("取消", "确定").show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                Intent intent = new Intent(QuestionDetailActivity.this, EditProfileActivity.class);
                intent.putExtra("str", "回复");
                startActivity(intent);
            }
        });
    }

    @Override
    public void checkCollection(boolean is) {

    }

    /**
     * Dismisses any open dialog before the window goes away, then closes the user DAO, detaches
     * the detail presenter and releases the RichText cache.
     */
    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        RichText.recycle();
    }

    /**
     * Stops any playing media, resets paging and requests the first page and the topic again. The
     * spinner is stopped at once, because showLoading shows progress instead.
     */
    @Override
    public void onRefresh() {
        JCVideoPlayer.releaseAllVideos();
        page = 1;
        bbss.clear();
        if (userDao.exist()) {
            presenter.setListTalk(userDao.getId(), Integer.parseInt(bbsid), 1);
            presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
        } else {
            presenter.setListTalk("null", Integer.parseInt(bbsid), 1);
            presenter.setList("null", Integer.parseInt(bbsid));
        }
        talkAdapter.notifyDataSetChanged();
        mSwipeLayout.setRefreshing(false);
    }


    /**
     * Stops media and requests the next page; for example, after the first page, page becomes 2.
     * isMoreLoad keeps the list visible while it loads.
     */
    @Override
    public void onLoadMoreRequested() {
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        page++;
        Log.e("--main--", page + "page");
        if (userDao.exist()) {
            presenter.setListTalk(userDao.getId(), Integer.parseInt(bbsid), page);
        } else {
            presenter.setListTalk("null", Integer.parseInt(bbsid), page);
        }
    }

    @Override
    protected void onPause() {
        // Media is released whenever the screen is paused, so nothing keeps playing in the
        // background.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen. The activity closes
        // only when the player does not take it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        finish();
    }
}
