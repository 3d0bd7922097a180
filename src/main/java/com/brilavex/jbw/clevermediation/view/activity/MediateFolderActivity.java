/*
 * Shows a web page from the "weburl" intent extra in a WebView, and lets that page's JavaScript
 * send folder data back through a bridge object registered as "out". The page calls update or back
 * with a JSON string. Each parses it into a MediateFolder, copies its fields into a map under
 * archive_* keys plus the bbs_id extra, and passes the map with the stored jwt to the presenter,
 * or opens LoginActivity when no user was stored. The presenter reports through setMsg, which
 * shows the message and closes the screen on code 200.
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
import com.brilavex.jbw.clevermediation.base.MediateFolderBase;
import com.brilavex.jbw.clevermediation.bean.MediateFolder;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediateFloderPresenter;
import com.brilavex.jbw.clevermediation.utils.JSONParseUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class MediateFolderActivity extends BaseActivity implements MediateFolderBase.IView {
    private TextView back;
    /**
     * Folder id read from the intent, 0 when the extra is absent, and sent as bbs_id in every
     * bridge request.
     */
    private int bbs_id;
    private MediateFloderPresenter floderPresenter;
    /**
     * Set only in init, so it is not refreshed after LoginActivity returns unless this activity is
     * recreated.
     */
    private boolean isLogion;
    /**
     * Taken from userDao.getId() and passed to the presenter with each request.
     */
    private String jwt;
    private WebView webView;
    private TextView tit;
    private boolean type;
    private UserDao userDao;
    private String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_folder);
        init();
    }

    public void init() {
        this.userDao = new UserDao(this);
        this.floderPresenter = new MediateFloderPresenter(this);
        this.isLogion = this.userDao.exist();
        this.bbs_id = getIntent().getIntExtra("bbs_id", 0);
        this.weburl = getIntent().getStringExtra("weburl");
        // Defaults to false when the extra is missing.
        this.type = getIntent().getBooleanExtra("type", false);
        this.jwt = this.userDao.getId();
        this.tit = (TextView) findViewById(R.id.info);
        this.back = (TextView) findViewById(R.id.back_id);
        this.tit.setText("调解卷宗");
        // throttleFirst drops further clicks within one second of the first, so a double tap calls
        // finish once.
        RxView.clicks(this.back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MediateFolderActivity.this.finish();
            }
        });
        this.webView = (WebView) findViewById(R.id.webView);
        if (this.type) {
            this.webView.loadUrl(this.weburl);
        } else {
            this.webView.loadUrl(this.weburl);
        }
        Log.e("--main--", this.weburl + "第八步");
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be enabled for the page to reach the "out" bridge at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The page calls out.update(json), out.back(json) or out.close(), and only methods
        // annotated with @JavascriptInterface are reachable from it.
        this.webView.addJavascriptInterface(new JsInteration(), "out");
        this.webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Left empty, so messages sent here are dropped and results appear only through setMsg.
     */
    @Override
    public void showMsg(String msg) {
    }

    // Bridge exposed to the page's JavaScript under the name "out"
    public class JsInteration {
        public JsInteration() {
        }

        /**
         * WebView calls bridge methods on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void update(String json) {
            // The JSON field names must match MediateFolder's fields, and each value is then
            // renamed to the archive_* key the presenter sends.
            MediateFolder mediateFolder = JSONParseUtil.parseObject(json, MediateFolder.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", MediateFolderActivity.this.bbs_id);
            params.put("archive_name", mediateFolder.volume_name);
            params.put("archive_arc_number", mediateFolder.volume_number);
            params.put("archive_number", mediateFolder.information_number);
            params.put("archive_mediator", mediateFolder.mediation_name);
            // The date is turned into text and parsed as a Long, so 42 becomes 42L, while
            // non-numeric text throws NumberFormatException.
            params.put("archive_mediate_date", Long.parseLong("" + mediateFolder.mediation_date));
            params.put("archive_recorder", mediateFolder.filing_name);
            params.put("archive_record_date", Long.parseLong("" + mediateFolder.filing_date));
            params.put("archive_deadline", mediateFolder.certainly_date);
            params.put("archive_remark", mediateFolder.remark);
            params.put("archive_details", mediateFolder.explain);
            params.put("archive_party", mediateFolder.number);
            params.put("archive_count", mediateFolder.num);
            params.put("archive_money", mediateFolder.money);
            // When no user is stored, the built map is discarded and the login screen opens, so
            // the page has to call again afterwards.
            if (MediateFolderActivity.this.isLogion) {
                MediateFolderActivity.this.floderPresenter.updateMediateFolder(MediateFolderActivity.this.jwt, params);
            } else {
                MediateFolderActivity.this.startActivity(new Intent(MediateFolderActivity.this, LoginActivity.class));
            }
        }

        /**
         * Builds the same map as update, but hands it to getMediateFolder instead of
         * updateMediateFolder.
         */
        @JavascriptInterface
        public void back(String json) {
            Log.e("--main--", json + "====");
            MediateFolder mediateFolder = JSONParseUtil.parseObject(json, MediateFolder.class);
            Map<String, Object> params = new HashMap<>();
            params.put("bbs_id", MediateFolderActivity.this.bbs_id);
            params.put("archive_name", mediateFolder.volume_name);
            params.put("archive_arc_number", mediateFolder.volume_number);
            params.put("archive_number", mediateFolder.information_number);
            params.put("archive_mediator", mediateFolder.mediation_name);
            params.put("archive_mediate_date", Long.parseLong("" + mediateFolder.mediation_date));
            params.put("archive_recorder", mediateFolder.filing_name);
            params.put("archive_record_date", Long.parseLong("" + mediateFolder.filing_date));
            params.put("archive_deadline", mediateFolder.certainly_date);
            params.put("archive_remark", mediateFolder.remark);
            params.put("archive_details", mediateFolder.explain);
            params.put("archive_party", mediateFolder.number);
            params.put("archive_count", mediateFolder.num);
            params.put("archive_money", mediateFolder.money);
            if (MediateFolderActivity.this.isLogion) {
                MediateFolderActivity.this.floderPresenter.getMediateFolder(MediateFolderActivity.this.jwt, params);
            } else {
                MediateFolderActivity.this.startActivity(new Intent(MediateFolderActivity.this, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close the screen itself, the same as the back button.
            MediateFolderActivity.this.finish();
        }
    }

    /**
     * Called by the presenter with the request result, and any code other than 200 only shows the
     * toast and keeps the page open.
     */
    @Override
    public void setMsg(BaseBean result) {
        Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
        if (result.code == 200) {
            finish();
        }
    }
}
