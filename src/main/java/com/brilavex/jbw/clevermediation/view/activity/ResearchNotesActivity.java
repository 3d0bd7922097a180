/*
 * Web form for one case's research notes, set up like MediateNoteActivity. init reads the login
 * state, the bbs_id case id and weburl from the Intent, loads the page and exposes JsInteration as
 * "out". A bridge call turns the page's JSON into a parameter map and sends it through
 * ResearchNotesPresenter with the stored token, to getResearchNotes from back or
 * updateResearchNotes from update. setMsg toasts the answer, and onRestart re-reads the login so
 * calls made after logging in go through.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.ResearchNotesBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.ResearchNotesPresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * 调查记录 (stage 5): the form page `weburl` hands its fields to the bridge "out";
 * back saves them, update changes them, close leaves.
 */
public class ResearchNotesActivity extends BaseActivity implements ResearchNotesBase.IView {

    private WebView mWebView;
    private TextView back, tit;
    private UserDao userDao;
    private ResearchNotesPresenter researchNotesPresenter;
    private String weburl, jwt;
    /**
     * isLogion and jwt are refreshed together by readUser, at start and on every onRestart.
     */
    private boolean isLogion;
    /**
     * Case id from the extra, 0 if absent; params adds it to every save or update.
     */
    private int bbs_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_notes);
        init();
    }

    public void init() {
        userDao = new UserDao(this);
        researchNotesPresenter = new ResearchNotesPresenter(this);
        // Read first, so the login state is known before the page can reach the bridge.
        readUser();
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        weburl = getIntent().getStringExtra("weburl");
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("调查记录");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        // "type" (true = view only) is up to the page weburl points at
        mWebView.loadUrl(weburl);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript has to be on for the page to reach the bridge methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.addJavascriptInterface(new JsInteration(), "out");
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    // the user may have logged in meanwhile
    private void readUser() {
        isLogion = userDao.exist();
        // When logged out, jwt is the text "null"; it is never sent, because the bridge checks
        // isLogion first.
        jwt = isLogion ? userDao.getId() : "null";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        readUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        researchNotesPresenter.detachView();
        userDao.close();
    }

    // the page's fields go to the server as they are (a form field can't be null), with the case id
    private Map<String, Object> params(String json) {
        Map<String, Object> params = new HashMap<>();
        JSONObject page = JSONParseUtil.parseObject(json, JSONObject.class);
        // If parsing yields null, no page fields are copied and only bbs_id is sent.
        if (page != null) {
            for (Map.Entry<String, Object> field : page.entrySet()) {
                if (field.getValue() != null) {
                    params.put(field.getKey(), field.getValue());
                }
            }
        }
        // Set last, so it replaces any page field named bbs_id; e.g. page {"note":"x","date":null}
        // with bbs_id 7 gives {note=x, bbs_id=7}.
        params.put("bbs_id", bbs_id);
        return params;
    }

    @Override
    public void setMsg(BaseBean bean) {
        Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        // Only code 200 closes the screen; any other code leaves the form open after the toast.
        if (bean.code == 200) {
            finish();
        }
    }

    /**
     * Left empty along with setMsg2; this screen shows nothing for these callbacks.
     */
    @Override
    public void setMsg1(OperateBean bean) {

    }

    @Override
    public void setMsg2(OperateBean bean) {

    }

    @Override
    public void showMsg(String msg) {
        // An empty failure message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page reaches these as out.back, out.update and out.close; WebView calls them on its own
     * thread, not the main one.
     */
    public class JsInteration {
        @JavascriptInterface
        public void back(String json) {
            // When logged out, the fields are dropped and LoginActivity opens; the page has to
            // call again after login.
            if (isLogion) {
                researchNotesPresenter.getResearchNotes(jwt, params(json));
            } else {
                startActivity(new Intent(ResearchNotesActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void update(String json) {
            if (isLogion) {
                researchNotesPresenter.updateResearchNotes(jwt, params(json));
            } else {
                startActivity(new Intent(ResearchNotesActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close() {
            // Lets the page leave without sending anything.
            finish();
        }
    }
}
