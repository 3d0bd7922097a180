/*
 * Hosts a web page for a mediator statement: it loads the "weburl" intent extra into a
 * JavaScript-enabled WebView and exposes JsInteration to the page. Page script calls back or
 * update with a JSON form, which is turned into a parameter map tagged with the "bbs_id" extra and
 * handed to MediatorSayPresenter, or opens LoginActivity when UserDao reports no stored user. The
 * presenter's reply arrives in setMsg, which toasts it and closes the screen on success.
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
import com.brilavex.jbw.clevermediation.base.MediatorSayBase;
import com.brilavex.jbw.clevermediation.bean.MediatorSayBean;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediatorSayPresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class MediatorSayActivity extends BaseActivity implements
        MediatorSayBase.IView {

    private WebView mWebView;
    private TextView back,tit;
    private UserDao userDao;
    private MediatorSayPresenter mediatorSayPresenter;
    private String weburl,jwt;
    /**
     * isLogion and jwt are snapshots taken from UserDao when init runs; the bridge methods read
     * these copies and never query UserDao again.
     */
    private boolean isLogion,type;
    /**
     * Topic id from the "bbs_id" extra, 0 when absent; it is sent with every submit and update.
     */
    private int bbs_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediator_say);
        init();
    }

    public void init(){
        userDao=new UserDao(this);
        mediatorSayPresenter=new MediatorSayPresenter(this);
        isLogion=userDao.exist();
        bbs_id=getIntent().getIntExtra("bbs_id",0);
        weburl=getIntent().getStringExtra("weburl");
        type=getIntent().getBooleanExtra("type",false);
        jwt=userDao.getId();
        tit=(TextView)findViewById(R.id.info);
        back=(TextView)findViewById(R.id.back_id);
        tit.setText("调解员声明");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        mWebView=(WebView)findViewById(R.id.webView);
        if (type){
            mWebView.loadUrl(weburl);
        }else{
            mWebView.loadUrl(weburl);
        }
        // JavaScript is enabled so page script can call the bridge registered below; wide viewport
        // with overview mode scales the page to fit the screen width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort( true);
        mWebView.getSettings().setLoadWithOverviewMode( true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Registered under the name "out", so page script reaches the bridge as
        // window.out.back(json), window.out.update(json) and window.out.close().
        mWebView.addJavascriptInterface(new JsInteration(), "out");
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg1(OperateBean operateBean) {

    }

    @Override
    public void setMsg2(OperateBean operateBean) {

    }

    /**
     * Toasts the server message whatever the code; only code 200 finishes the activity, otherwise
     * the page stays open for another attempt.
     */
    @Override
    public void setMsg(BaseBean baseBean) {
        Toast.makeText(this,baseBean.msg,Toast.LENGTH_SHORT).show();
        if (baseBean.code==200){
            finish();
        }
    }

    public class JsInteration {
        /**
         * Maps the page's JSON onto the server keys: name_one to declare_party, name_two to
         * declare_dispute, type to declare_relation and text_frame to declare_details, plus bbs_id
         * from the intent.
         */
        @JavascriptInterface
        public void back(String json){
            Log.e("--main--",json+"====");
            MediatorSayBean mediatorSayBean= JSONParseUtil.parseObject(json,MediatorSayBean.class);
            Map<String,Object> params=new HashMap<>();
            params.put("bbs_id",bbs_id);
            params.put("declare_party",mediatorSayBean.name_one);
            params.put("declare_dispute",mediatorSayBean.name_two);
            params.put("declare_relation", mediatorSayBean.type);
            params.put("declare_details",mediatorSayBean.text_frame);
            // With a stored user the map is submitted using the stored id as jwt; otherwise
            // LoginActivity opens and this submission is dropped, so the page must call again.
            if (isLogion){
                mediatorSayPresenter.getMediatorSay(jwt,params);
            }else{
                startActivity(new Intent(MediatorSayActivity.this,LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close(){
            finish();
        }

        /**
         * Builds the same map as back but sends it through updateMediatorSay, with the same login
         * check.
         */
        @JavascriptInterface
        public void update(String json){
            MediatorSayBean mediatorSayBean= JSONParseUtil.parseObject(json,MediatorSayBean.class);
            Map<String,Object> params=new HashMap<>();
            params.put("bbs_id",bbs_id);
            params.put("declare_party",mediatorSayBean.name_one);
            params.put("declare_dispute",mediatorSayBean.name_two);
            params.put("declare_relation", mediatorSayBean.type);
            params.put("declare_details",mediatorSayBean.text_frame);
            if (isLogion){
                mediatorSayPresenter.updateMediatorSay(jwt,params);
            }else{
                startActivity(new Intent(MediatorSayActivity.this,LoginActivity.class));
            }
        }
    }

}
