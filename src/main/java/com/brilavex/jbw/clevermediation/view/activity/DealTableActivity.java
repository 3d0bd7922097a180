/*
 * Shows the case acceptance registration form as a web page loaded from the "weburl" extra, and
 * forwards what the page submits to DealTablePresenter. init reads the ids, the login state and
 * the token once, then sets up the WebView and exposes JsInteration to the page as "out". The page
 * calls back to create the record, update to change it, or close to leave. setMsg shows the
 * server's reply and finishes on code 200.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.DealTableBase;
import com.brilavex.jbw.clevermediation.bean.DealTableBean;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.DealTablePresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class DealTableActivity extends BaseActivity implements DealTableBase.IView {
    private WebView mWebView;
    private TextView back, tit;
    private UserDao userDao;
    private DealTablePresenter dealTablePresenter;
    /**
     * Read once in init, so a login made after this screen opens is not seen by the bridge
     * methods.
     */
    private boolean isLogion;
    private int judId, bbs_id;
    /**
     * The stored user id is passed to the presenter as the first argument of both create and
     * update requests.
     */
    private String jwt;
    private boolean type;
    private String weburl, bbs_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_table);
        init();
    }

    public void init() {

        userDao = new UserDao(this);
        dealTablePresenter = new DealTablePresenter(this);
        isLogion = userDao.exist();
        judId = getIntent().getIntExtra("judId", 0);
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        bbs_city = getIntent().getStringExtra("bbs_city");
        weburl = getIntent().getStringExtra("weburl");
        type = getIntent().getBooleanExtra("type", false);
        jwt = userDao.getId();
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("受理登记表");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // On API 21 and later, this lets the WebView draw the whole document and not just its
        // visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        mWebView = (WebView) findViewById(R.id.webView);
        // Both branches load the same URL; type does not change what is shown.
        if (type) {
            mWebView.loadUrl(weburl);

        } else {
            mWebView.loadUrl(weburl);
        }
        Log.e("--main--", weburl + "受理表");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript is enabled so the page can run and reach the "out" bridge.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        //打开页面时，自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        //将图片调整到适合屏幕大小
        mWebView.getSettings().setLoadWithOverviewMode(true);

        //提高网页渲染的优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //隐藏滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The page calls out.back(json), out.update(json) and out.close(). JavascriptInterface
        // methods run on a WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new JsInteration(), "out");
        mWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg(BaseBean result) {
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
        if (result.code == 200) {
            finish();
        }

    }

    @Override
    public void setMsg1(OperateBean result) {

    }

    @Override
    public void setMsg2(OperateBean result) {
    }


    public class JsInteration {

        /**
         * 由页面调用，提交受理登记表的json数据
         */

        @JavascriptInterface

        public void back(String json) {
            // The form fields map to request keys: type, year, month and day to
            // accept_type/year/month/day, name_one to name_three to accept_name1 to accept_name3,
            // and text_frame to accept_details. bbs_id and jud_id come from the Intent and default
            // to 0.
            DealTableBean dealTableBean = JSONParseUtil.parseObject(json, DealTableBean.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            params.put("jud_id", judId);
            params.put("accept_type", dealTableBean.type);
            params.put("accept_year", dealTableBean.year);
            params.put("accept_month", dealTableBean.month);
            params.put("accept_day", dealTableBean.day);
            params.put("accept_name1", dealTableBean.name_one);
            params.put("accept_name2", dealTableBean.name_two);
            params.put("accept_name3", dealTableBean.name_three);
            params.put("accept_details", dealTableBean.text_frame);
            // Without a login at startup, LoginActivity opens and the parsed form is dropped, not
            // queued.
            if (isLogion) {
                dealTablePresenter.getDealTable(jwt, params);

            } else {
                startActivity(new Intent(DealTableActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void update(String json) {
            // Same field mapping as back. The map goes to updateDealTable, so an existing record
            // is changed, not created.
            DealTableBean dealTableBean = JSONParseUtil.parseObject(json, DealTableBean.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            params.put("jud_id", judId);
            params.put("accept_type", dealTableBean.type);
            params.put("accept_year", dealTableBean.year);
            params.put("accept_month", dealTableBean.month);
            params.put("accept_day", dealTableBean.day);
            params.put("accept_name1", dealTableBean.name_one);
            params.put("accept_name2", dealTableBean.name_two);
            params.put("accept_name3", dealTableBean.name_three);
            params.put("accept_details", dealTableBean.text_frame);
            if (isLogion) {
                dealTablePresenter.updateDealTable(jwt, params);

            } else {
                startActivity(new Intent(DealTableActivity.this, LoginActivity.class));
            }
        }


    }
}
