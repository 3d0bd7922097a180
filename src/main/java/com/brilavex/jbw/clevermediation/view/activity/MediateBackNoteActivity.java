/*
 * Shows a mediation follow-up record form as a web page and sends what the user entered to the
 * server. init reads bbs_id, weburl and type from the launching Intent, reads the login state and
 * user id from UserDao, loads weburl and exposes JsInteration to the page's JavaScript as "out".
 * The page calls out.back or out.update with a JSON string. Both parse it into MediateBackNote,
 * map it onto the same return_* keys plus bbs_id, and pass it to MediateBackNotePresenter, with
 * back using the get call and update using the update call. The reply comes back in setMsg, which
 * shows the server message and closes the screen on code 200.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.MediateBackNoteBase;
import com.brilavex.jbw.clevermediation.bean.MediateBackNote;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediateBackNotePresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * 调解回访记录表
 */
public class MediateBackNoteActivity extends BaseActivity implements MediateBackNoteBase.IView {
    private TextView tit, back;
    private WebView mWebView;
    private UserDao userDao;
    private String weburl;
    /**
     * Record id from the launching Intent, sent with every submission; it is 0 when the extra is
     * missing.
     */
    private int bbs_id;
    private boolean type;
    /**
     * Read once in init from userDao.exist() and never re-read, so this instance keeps opening
     * LoginActivity on submit until the activity is recreated.
     */
    private boolean isLogion;
    /**
     * User id from UserDao, passed as the first argument of each presenter submit.
     */
    private String jwt;
    private MediateBackNotePresenter mediateBackNotePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_back_note);
        init();
    }

    /**
     * 初始化相关参数
     */
    public void init() {
        userDao = new UserDao(this);
        mediateBackNotePresenter = new MediateBackNotePresenter(this);
        isLogion = userDao.exist();
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        weburl = getIntent().getStringExtra("weburl");
        type = getIntent().getBooleanExtra("type", false);
        jwt = userDao.getId();

        tit = findViewById(R.id.info);
        back = findViewById(R.id.back_id);
        tit.setText("调解回访记录");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.webView);
        if (type) {
            mWebView.loadUrl(weburl);
        } else {
            mWebView.loadUrl(weburl);
        }
        Log.e("--main--", weburl + "第八个");
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = mWebView.getSettings();
        //兼容中文编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript has to be on for the page's scripts to run and to reach the "out" bridge
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //缩放操作
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //隐藏滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(true);
        //滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Registers JsInteration under the name "out", so page scripts call out.back(json),
        // out.update(json) and out.close().
        mWebView.addJavascriptInterface(new JsInteration(), "out");
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg(BaseBean result) {
        // Every reply shows its message. Only code 200 closes the form; any other code leaves it
        // open with the user's input intact.
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
        if (result.code == 200) {
            finish();
        }
    }

    //创建内部类
    public class JsInteration {

        /**
         * Submits a new record: the page's JSON is parsed into MediateBackNote, and each field is
         * copied into params under the return_* key the server expects, alongside bbs_id.
         */
        @JavascriptInterface
        public void back(String json) {
            Log.e("--main--", json + "====");
            MediateBackNote mediateBackNote = JSONParseUtil.parseObject(json, MediateBackNote.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            params.put("return_number", mediateBackNote.tone_word_one);//调解书文号
            params.put("return_mediate_year", mediateBackNote.tone_word_one);
            params.put("return_mediateid", mediateBackNote.tone_word_two);
            params.put("return_party", mediateBackNote.name);//当事人
            params.put("return_year", mediateBackNote.year);//回访时间：年
            params.put("return_month", mediateBackNote.month);//月
            params.put("return_day", mediateBackNote.day);//日
            params.put("return_details", mediateBackNote.visit_content);//回访内容
            params.put("return_finish", mediateBackNote.visit_record1);//调解协议履行情况
            params.put("return_dispute", mediateBackNote.visit_record2);
            params.put("return_suggest", mediateBackNote.visit_record3);
            params.put("return_suggestion", mediateBackNote.text_frame);
            // Logged-in users submit with jwt; otherwise LoginActivity opens and nothing is sent.
            if (isLogion) {
                mediateBackNotePresenter.getMediateBackNote(jwt, params);
            } else {
                startActivity(new Intent(MediateBackNoteActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close the screen without submitting anything.
            finish();
        }

        /**
         * Builds the same params as back but passes them to updateMediateBackNote, so the page
         * chooses between creating and updating a record by which method it calls.
         */
        @JavascriptInterface
        public void update(String json) {
            MediateBackNote mediateBackNote = JSONParseUtil.parseObject(json, MediateBackNote.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            params.put("return_number", mediateBackNote.tone_word_one);//调解书文号
            params.put("return_mediate_year", mediateBackNote.tone_word_one);
            params.put("return_mediateid", mediateBackNote.tone_word_two);
            params.put("return_party", mediateBackNote.name);//当事人
            params.put("return_year", mediateBackNote.year);//回访时间：年
            params.put("return_month", mediateBackNote.month);//月
            params.put("return_day", mediateBackNote.day);//日
            params.put("return_details", mediateBackNote.visit_content);//回访内容
            params.put("return_finish", mediateBackNote.visit_record1);//调解协议履行情况
            params.put("return_dispute", mediateBackNote.visit_record2);
            params.put("return_suggest", mediateBackNote.visit_record3);
            params.put("return_suggestion", mediateBackNote.text_frame);
            if (isLogion) {
                // The same login rule applies as in back: without a login nothing is sent and
                // LoginActivity opens.
                mediateBackNotePresenter.updateMediateBackNote(jwt, params);
            } else {
                startActivity(new Intent(MediateBackNoteActivity.this, LoginActivity.class));
            }
        }
    }
}
