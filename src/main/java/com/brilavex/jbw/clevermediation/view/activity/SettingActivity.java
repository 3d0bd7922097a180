/*
 * Settings screen with entries for the help guide and feedback, and a logout button. Feedback
 * opens only for a stored user, otherwise the login screen opens. onResume shows the logout button
 * only when a user is stored, so it updates after a login elsewhere. logout clears the stored
 * state through the presenter, UserBeanDao and JPush, then closes the screen.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.SettingBase;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.SettingPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * 设置: the help guide, feedback, and logging out.
 */
public class SettingActivity extends BaseActivity implements SettingBase.IView {

    private TextView tit, back, exit;
    private RelativeLayout help, opinion;
    private UserDao userDao;
    private SettingPresenter settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    public void init() {
        userDao = new UserDao(this);
        // The presenter shares this userDao, which logout depends on through
        // settingPresenter.remove().
        settingPresenter = new SettingPresenter(this, userDao);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        help = (RelativeLayout) findViewById(R.id.help_id);
        opinion = (RelativeLayout) findViewById(R.id.opinion_id);
        exit = (TextView) findViewById(R.id.exit_id);
        tit.setText("设置");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(help).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(HelpGuidsActivity.class);
            }
        });
        // feedback is sent with the user's jwt
        RxView.clicks(opinion).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The login check happens at tap time, so a login made while this screen is open
                // counts.
                if (userDao.exist()) {
                    startActivity(OpinionBackActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        RxView.clicks(exit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than in init, so the button appears on return from logging in.
        exit.setVisibility(userDao.exist() ? View.VISIBLE : View.GONE);
    }

    // drops the jwt (UserDao, through the presenter), the stored profile and the push alias
    private void logout() {
        settingPresenter.remove();
        // A separate dao is opened only for this removal and closed right after.
        UserBeanDao userBeanDao = new UserBeanDao(this);
        userBeanDao.remove();
        userBeanDao.close();
        JPushInterface.setAliasAndTags(getApplicationContext(), "", new HashSet<String>(), null);
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingPresenter.detachView();
        userDao.close();
    }
}
