/*
 * Shows an agreement-to-mediation form as a web page and passes what the page submits to a
 * presenter. init reads the intent extras and the stored login state, sets up a throttled back
 * button, loads the page and exposes a JavaScript bridge named "out". The page calls the bridge's
 * back or update method with a JSON form. Each method maps the form onto request parameters tagged
 * with the intent's bbs_id, then either sends them with the stored jwt or opens the login screen.
 * setMsg shows the reply text and closes the screen when the reply code is 200.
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
import com.brilavex.jbw.clevermediation.base.AgreeMediateBookBase;
import com.brilavex.jbw.clevermediation.bean.AgreeMediaBookBean;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.AgreeMediateBookPresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class AgreeMediaBookActivity extends BaseActivity implements AgreeMediateBookBase.IView {


    private AgreeMediateBookPresenter agreeMediateBookPresenter;
    /**
     * Read once in init from UserDao; both bridge methods check it to decide between sending the
     * form and opening LoginActivity.
     */
    private    boolean   isLogion ;
    /**
     * Defaults to 0 when the caller passes no "bbs_id" extra, and is sent with every submitted
     * form.
     */
    private    int bbs_id ;
    private    String   weburl ;
    private    boolean  type;
    private    TextView   tit;
    private    TextView   back;
    private    String     jwt;
    private    UserDao    userDao;
    private    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_media_book);
        init();
    }

    public void init() {

         userDao=new UserDao(this);
         agreeMediateBookPresenter=new AgreeMediateBookPresenter(this);
         isLogion= userDao.exist();
         bbs_id=getIntent().getIntExtra("bbs_id",0);
         weburl=getIntent().getStringExtra("weburl");
         type=getIntent().getBooleanExtra( "type",false);
          // Stored user value passed to the presenter as the jwt argument of both requests.
          jwt=userDao.getId();
         tit=(TextView)findViewById(R.id.info);
         back=(TextView)findViewById(R.id.back_id);
         tit.setText("同意调解认同书");
         // throttleFirst passes only the first tap in each one-second window, so a quick double
         // tap calls finish once.
         RxView.clicks(back) .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });
        mWebView = (WebView) findViewById(R.id.webView);
         if(type){
             mWebView.loadUrl(weburl );
             Log.e("--main--", weburl +"&types=android"+"=====nnninininii");
         }else{
             mWebView.loadUrl(weburl);
         }

        WebSettings webSettings =mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be enabled or the page cannot reach the "out" bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
         mWebView.getSettings().setUseWideViewPort(true);
         mWebView.getSettings().setLoadWithOverviewMode(true);
         mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
         mWebView.setHorizontalScrollBarEnabled(false);//取消水平滚动条;
         mWebView.setVerticalScrollbarOverlay(true);//设置在滚动条开启的情况下,滚动条是否覆盖在网页上
         mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//设置滚动条样式,无滚动条空间,滚动条在WebView覆盖内容的顶部，填充在WebView的层叠加
         // The page reaches this object as window.out, and only methods marked
         // @JavascriptInterface are callable from the page.
         mWebView.addJavascriptInterface(new JsInteration(), "out");
         mWebView.setWebChromeClient(new WebChromeClient());
    }
    /**
     * WebView calls these methods on its own background thread, not the UI thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void back(String json) {
             // Page field names become request keys here, for example company_name goes to
             // agree_company and tel goes to agree_mobile.
             AgreeMediaBookBean agreeMediaBookBean=JSONParseUtil.parseObject(json,AgreeMediaBookBean.class);
             Map<String,Object> params=new HashMap<>();
             params.put("bbs_id",bbs_id);
             params.put("agree_company",agreeMediaBookBean.company_name);
             params.put("agree_corporate",agreeMediaBookBean.legal_person);
             params.put("agree_contact",agreeMediaBookBean.name);
             params.put("agree_address",agreeMediaBookBean.address);
             params.put("agree_domicile",agreeMediaBookBean.address_place);
             params.put("agree_mobile",agreeMediaBookBean.tel);
             params.put("agree_email",agreeMediaBookBean.email);
             params.put("agree_law_office",agreeMediaBookBean.lawyer_name);
             params.put("agree_dispute",agreeMediaBookBean.mediate_name);
          // Without a stored login, nothing is sent; the login screen opens instead and the parsed
          // form is not kept.
          if(isLogion){
             agreeMediateBookPresenter.getAgreeMediateBook(jwt,params);
          }else{
              startActivity(new Intent(AgreeMediaBookActivity.this,LoginActivity.class));

          }
        }
        @JavascriptInterface
        public void close() {
            finish();
        }
        @JavascriptInterface
        public void update(String  json) {
            AgreeMediaBookBean agreeMediaBookBean=JSONParseUtil.parseObject(json,AgreeMediaBookBean.class);
            Map<String,Object> params=new HashMap<>();
            params.put("bbs_id",bbs_id);
            params.put("agree_company",agreeMediaBookBean.company_name);
            params.put("agree_corporate",agreeMediaBookBean.legal_person);
            params.put("agree_contact",agreeMediaBookBean.name);
            params.put("agree_address",agreeMediaBookBean.address);
            params.put("agree_domicile",agreeMediaBookBean.address_place);
            params.put("agree_mobile",agreeMediaBookBean.tel);
            params.put("agree_email",agreeMediaBookBean.email);
            params.put("agree_law_office",agreeMediaBookBean.lawyer_name);
            params.put("agree_dispute",agreeMediaBookBean.mediate_name);
            // Same login check as in back, so an unsent update also leads to the login screen.
            if(isLogion){
                agreeMediateBookPresenter.updateAgreeMediateBook(jwt,params);
            }else{
                startActivity(new Intent(AgreeMediaBookActivity.this,LoginActivity.class));
            }
        }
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

    @Override
    public void setMsg(BaseBean baseBean) {
        // The toast appears for every reply, whether or not it succeeded.
        Toast.makeText(this,baseBean.msg,Toast.LENGTH_SHORT).show();
        // Only code 200 closes the screen; any other code leaves the page open so the form can be
        // sent again.
        if(baseBean.code==200){
           finish();
        }
    }
}
