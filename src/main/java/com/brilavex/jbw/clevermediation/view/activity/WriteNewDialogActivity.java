/*
 * Shows a web page whose address comes from the launching intent's "url" extra, under a heading
 * taken from its "title" extra. onCreate sets the layout before calling init, because init finds
 * its views with findViewById and needs the inflated layout. The back text closes the screen, and
 * the web view loads the page fitted to the screen width.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * Shows the page "url" under the title "title" (the service agreement of the login screen).
 */
public class WriteNewDialogActivity extends BaseActivity {

    private TextView tit, back;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_new_dialog);
        init();
    }

    public void init() {
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText(getIntent().getStringExtra("title"));
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap calls finish once.
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // A wide view port together with overview mode lays the page out at its own declared width
        // and then zooms it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
