/*
 * Shows one comment, taken from the intent's "item" extra, with a paged list of its replies, and
 * sends new replies. load() fetches a page of replies through ChirdResponsePresenter, setList
 * appends each page to listData, and onLoadMoreRequested advances page. A reply goes to the
 * comment itself, or, after a row is tapped, to that reply through replayToId. showMsg1 then
 * resets the input, the target and the page and reloads from page 1. ChirdAdapter renders each
 * reply as coloured HTML text.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.ChirdResponseBase;
import com.brilavex.jbw.clevermediation.bean.ChirdResponseBean;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.ChirdResponsePresenter;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * 回复详情: one comment of a question (the "item" extra, a TalkBean.ListBean from
 * QuestionDetailActivity) with all its replies, 8 a page, and a box to reply to the comment or to
 * one of its replies.
 */
public class TalkResponsesActivity extends BaseActivity implements ChirdResponseBase.IView, BaseQuickAdapter.RequestLoadMoreListener {
    // the model name the replies of a comment are kept under
    private static final String REPLAY_MODEL = "comm";
    /**
     * Must be in the extras; showComment, load and send all read its fields.
     */
    private TalkBean.ListBean item;
    private TextView tit, back, send_tv, question_author_tv, question_date_tv, question_content_tv;
    private CircleImageView user_favicon;
    private BrilaVexAudioRelPlayer audioPlayer;
    private EditText et_comment;
    private RelativeLayout loadingLayout;
    private RecyclerView mRecyclerView;
    private ChirdAdapter adapter;
    private List<ChirdResponseBean.ListBean> listData = new ArrayList<>();
    private ChirdResponsePresenter presenter;
    private UserDao userDao;
    /**
     * Counter of the last page asked for; load() takes the page as an argument and does not read
     * this field.
     */
    private int page = 1;
    /**
     * Set before a load-more so that the next showLoading keeps the list visible; showLoading
     * clears it.
     */
    private boolean isMoreLoad = false;
    private int replayToId = 0; // 0: reply to the comment itself

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_responses);
        item = (TalkBean.ListBean) getIntent().getSerializableExtra("item");
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("回复详情");
        user_favicon = (CircleImageView) findViewById(R.id.user_favicon);
        question_author_tv = (TextView) findViewById(R.id.question_author_tv);
        question_date_tv = (TextView) findViewById(R.id.question_date_tv);
        question_content_tv = (TextView) findViewById(R.id.question_content_tv);
        audioPlayer = (BrilaVexAudioRelPlayer) findViewById(R.id.audio_player);
        et_comment = (EditText) findViewById(R.id.et_comment);
        send_tv = (TextView) findViewById(R.id.send_comment_tv);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_respose);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ChirdAdapter(listData);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // a tap on a reply answers that reply
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChirdResponseBean.ListBean reply = (ChirdResponseBean.ListBean) adapter.getItem(position);
                // The hint names the target so the user can see whom the reply will answer.
                replayToId = reply.replayId;
                et_comment.setHint("回复" + reply.name + "：");
            }
        });
        // The dao and presenter must exist before load(1) runs below.
        userDao = new UserDao(this);
        presenter = new ChirdResponsePresenter(this);
        showComment();
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(send_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                send();
            }
        });
        load(1);
    }

    private void showComment() {
        question_author_tv.setText("回复来自：" + item.name);
        // releaseTime is converted by DateUtils.showDate and then formatted for display.
        question_date_tv.setText(DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
        Glide.with(this).load(item.headimgurl).error(R.mipmap.head_icon).crossFade().into(user_favicon);
        // commType 1: the content is the URL of a voice reply
        if (item.commType == 1) {
            question_content_tv.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.VISIBLE);
            // The player is sized from the screen width and the dimen h.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            audioPlayer.widthRatio = wm.getDefaultDisplay().getWidth();
            audioPlayer.heightRatio = (int) getResources().getDimension(R.dimen.h);
            audioPlayer.setUp(item.commContent, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.commContent);
        } else {
            audioPlayer.setVisibility(View.GONE);
            question_content_tv.setVisibility(View.VISIBLE);
            question_content_tv.setText(item.commContent);
        }
    }

    private void load(int page) {
        // The user id is sent as the string "null" when no user is stored; commId selects the
        // comment whose replies are listed.
        presenter.setList(userDao.exist() ? userDao.getId() : "null", item.commId, REPLAY_MODEL, page);
    }

    private void send() {
        // Without a stored user the login screen opens and nothing is sent.
        if (!userDao.exist()) {
            startActivity(LoginActivity.class);
            return;
        }
        String text = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toasty.error(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("replay_comm_id", item.commId);
        params.put("replay_content", text);
        params.put("replay_model", REPLAY_MODEL);
        // 0 targets the comment itself; otherwise it is the replayId of the tapped reply.
        params.put("replay_to_id", replayToId);
        presenter.addChidResponse(params, userDao.getId());
    }

    @Override
    public void setList(ChirdResponseBean bean) {
        // A null list is treated as empty, which ends paging through loadMoreEnd.
        List<ChirdResponseBean.ListBean> data = bean.list == null ? new ArrayList<ChirdResponseBean.ListBean>() : bean.list;
        // Each page is appended; pages are replaced only because showMsg1 clears listData before
        // reloading page 1.
        listData.addAll(data);
        adapter.setNewData(listData);
        // a full page of 8 means more may follow
        if (data.size() == 8) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        isMoreLoad = true;
        page++;
        load(page);
    }

    // 回复 answered (success or failure): clear the box and reload the thread
    @Override
    public void showMsg1(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT).show();
        et_comment.setText("");
        et_comment.setHint("写回复");
        replayToId = 0;
        // Cleared before load(1) so that the fresh first page does not land after the old rows.
        listData.clear();
        page = 1;
        load(1);
    }

    @Override
    public void showMsg(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (isMoreLoad) {
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // Releases the voice player and any other video before the screen pauses.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the dao closed before super.onDestroy().
        if (presenter != null) {
            presenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }

    /**
     * One reply a row: "name：content", plus "//@name：content" of the reply it answers.
     */
    static class ChirdAdapter extends BaseQuickAdapter<ChirdResponseBean.ListBean, BaseViewHolder> {
        ChirdAdapter(List<ChirdResponseBean.ListBean> data) {
            // simple_list_item_1 supplies the android.R.id.text1 view that convert fills.
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChirdResponseBean.ListBean item) {
            // The names are coloured with font tags and the contents are appended as they are;
            // with no replayToName the quoted part is left out, so A answering B's "hello" with
            // "hi" gives "A：hi//@B：hello".
            String str = "<font color='#3891B6'>" + item.name + "：</font>" + item.replayContent;
            if (!TextUtils.isEmpty(item.replayToName)) {
                str = str + "<font color='#3891B6'>//@" + item.replayToName + "：</font>" + item.replayToComment;
            }
            TextView text = (TextView) helper.getView(android.R.id.text1);
            // Html.fromHtml turns the font tags into coloured spans.
            text.setText(Html.fromHtml(str));
        }
    }
}
