/*
 * Shows a mediation agreement form as a web page and sends what the user entered to the server.
 * init reads bbs_id, weburl and type from the launching Intent, reads the login state and user id
 * from UserDao, loads weburl and exposes JsInteration to the page's JavaScript as "out". The page
 * calls out.back to submit a new agreement or out.update to change one. Both parse the JSON into
 * MediateBookBean and map it onto protocol_* keys: the first party's fields go to the protocol_p*
 * keys and the second party's to the protocol_d* keys. MediateBookPresenter answers through
 * setMsg, which shows the server message and closes the screen on code 200.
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
import com.brilavex.jbw.clevermediation.base.MediateBookBase;
import com.brilavex.jbw.clevermediation.bean.MediateBookBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediateBookPresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * 调解协议
 */
public class MediateBookActivity extends BaseActivity implements MediateBookBase.IView {
    private TextView tit, back;
    private WebView mWebView;
    private UserDao userDao;
    private String weburl;
    /**
     * Agreement record id from the launching Intent, sent with every submission; it is 0 when the
     * extra is missing.
     */
    private int bbs_id;
    private boolean type;
    /**
     * Read once in init from userDao.exist() and never re-read, so a login made after this screen
     * opened does not change what back and update do.
     */
    private boolean isLogion;
    /**
     * User id from UserDao, used as the first argument of getMediateBook and updateMediateBook.
     */
    private String jwt;
    private MediateBookPresenter mediateBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_book);
        init();
    }

    /**
     * 初始化相关参数
     */
    public void init() {
        userDao = new UserDao(this);
        mediateBookPresenter = new MediateBookPresenter(this);
        isLogion = userDao.exist();
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        weburl = getIntent().getStringExtra("weburl");
        type = getIntent().getBooleanExtra("type", false);
        jwt = userDao.getId();

        tit = findViewById(R.id.info);
        back = findViewById(R.id.back_id);
        tit.setText("调解协议书");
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
        Log.e("--main--", weburl + "调解协议书");
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = mWebView.getSettings();
        //兼容中文编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript has to be on for the form page to run and to reach the "out" bridge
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
        // Every reply shows its message. Only code 200 closes the form; any other code keeps the
        // page and its input.
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
        if (result.code == 200) {
            finish();
        }
    }

    //创建内部类
    public class JsInteration {

        /**
         * Submits a new agreement: the page's JSON is parsed into MediateBookBean and copied field
         * by field into params under the server's protocol_* keys, alongside bbs_id.
         */
        @JavascriptInterface
        public void back(String json) {
            Log.e("--main--", json + "====");
            MediateBookBean mediateBookBean = JSONParseUtil.parseObject(json, MediateBookBean.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            // number, tone_word_one and tone_word_two fill protocol_number, protocol_mediateyear
            // and protocol_mediateid.
            params.put("protocol_number", mediateBookBean.number);//调解书文号
            params.put("protocol_mediateyear", mediateBookBean.tone_word_one);
            params.put("protocol_mediateid", mediateBookBean.tone_word_two);
            params.put("protocol_party", mediateBookBean.first_name);//当事人
            // The first_* fields describe the first party and fill the protocol_p* keys: name,
            // sex, nation, age, job, mobile and address.
            params.put("protocol_pname", mediateBookBean.first_applicant_name);//申请人姓名或名称
            params.put("protocol_psex", mediateBookBean.first_sex);//性别
            params.put("protocol_pnation", mediateBookBean.first_nation);//民族
            params.put("protocol_page", mediateBookBean.first_age);
            params.put("protocol_pjob", mediateBookBean.first_occupation);//职业
            params.put("protocol_pmobile", mediateBookBean.first_tel);//电话
            params.put("protocol_paddress", mediateBookBean.first_address);
            // The two_* fields describe the second party and fill the matching protocol_d* keys in
            // the same order.
            params.put("protocol_dispute", mediateBookBean.two_name);
            params.put("protocol_dname", mediateBookBean.two_applicant_name);
            params.put("protocol_dsex", mediateBookBean.two_sex);
            params.put("protocol_dnation", mediateBookBean.two_nation);
            params.put("protocol_dage", mediateBookBean.two_age);
            params.put("protocol_djob", mediateBookBean.two_occupation);
            params.put("protocol_dmobile", mediateBookBean.two_tel);
            params.put("protocol_daddress", mediateBookBean.two_address);
            // The dispute, the agreed terms, the performance mode and the installment note fill
            // protocol_matter, protocol_details, protocol_timelimit and protocol_stage.
            params.put("protocol_matter", mediateBookBean.dispute_content);
            params.put("protocol_details", mediateBookBean.agreement_content);
            params.put("protocol_timelimit", mediateBookBean.perform_mode);//履行期限
            params.put("protocol_stage", mediateBookBean.installment_content);//分期履行说明

            // Logged-in users submit with jwt; otherwise LoginActivity opens and nothing is sent.
            if (isLogion) {
                mediateBookPresenter.getMediateBook(jwt, params);
            } else {
                startActivity(new Intent(MediateBookActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close the screen without submitting anything.
            finish();
        }

        /**
         * Builds the same params as back but sends them through updateMediateBook, so the page
         * chooses between creating and updating an agreement by which method it calls.
         */
        @JavascriptInterface
        public void update(String json) {
            MediateBookBean mediateBookBean = JSONParseUtil.parseObject(json, MediateBookBean.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", bbs_id);
            params.put("protocol_number", mediateBookBean.number);//调解书文号
            params.put("protocol_mediateyear", mediateBookBean.tone_word_one);
            params.put("protocol_mediateid", mediateBookBean.tone_word_two);
            params.put("protocol_party", mediateBookBean.first_name);//当事人
            params.put("protocol_pname", mediateBookBean.first_applicant_name);//申请人姓名或名称
            params.put("protocol_psex", mediateBookBean.first_sex);//性别
            params.put("protocol_pnation", mediateBookBean.first_nation);//民族
            params.put("protocol_page", mediateBookBean.first_age);
            params.put("protocol_pjob", mediateBookBean.first_occupation);//职业
            params.put("protocol_pmobile", mediateBookBean.first_tel);//电话
            params.put("protocol_paddress", mediateBookBean.first_address);
            params.put("protocol_dispute", mediateBookBean.two_name);
            params.put("protocol_dname", mediateBookBean.two_applicant_name);
            params.put("protocol_dsex", mediateBookBean.two_sex);
            params.put("protocol_dnation", mediateBookBean.two_nation);
            params.put("protocol_dage", mediateBookBean.two_age);
            params.put("protocol_djob", mediateBookBean.two_occupation);
            params.put("protocol_dmobile", mediateBookBean.two_tel);
            params.put("protocol_daddress", mediateBookBean.two_address);
            params.put("protocol_matter", mediateBookBean.dispute_content);
            params.put("protocol_details", mediateBookBean.agreement_content);
            params.put("protocol_timelimit", mediateBookBean.perform_mode);//履行期限
            params.put("protocol_stage", mediateBookBean.installment_content);//分期履行说明
            // The same login rule applies as in back: without a login nothing is sent and
            // LoginActivity opens.
            if (isLogion) {
                mediateBookPresenter.updateMediateBook(jwt, params);
            } else {
                startActivity(new Intent(MediateBookActivity.this, LoginActivity.class));
            }
        }
    }
}
