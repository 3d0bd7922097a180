/*
 * Shows the mediator now assigned to one case and lets the user go and pick another. init reads
 * the case and office ids from the intent extras, load() asks MediatorPresenter for the mediator
 * with the stored user id (or "null" when there is none), and the answer comes back through
 * setMediator. onRestart repeats load() so the view refreshes on return from the chooser; the
 * other MediatorBase.IView callbacks are empty here.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.MediatorBase;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.UplodImg;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediatorPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * 查看调解员: the mediator chosen for case "bbs_id" of office "judId"; the office may change it
 * through ChooseMediateActivity (type false = change).
 */
public class SeeMediatorActivity extends BaseActivity implements MediatorBase.IView {

    private TextView tit, back, name, dealNum, btn__id;
    private ImageView head;
    private RatingBar star;
    private UserDao userDao;
    private MediatorPresenter mediatorPresenter;
    /**
     * Both ids default to 0 when the extra is missing.
     */
    private int bbs_id, judId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_mediator);
        // The dao and presenter are created before init() and load(), since load() uses both.
        userDao = new UserDao(this);
        mediatorPresenter = new MediatorPresenter(this);
        init();
        load();
    }

    public void init() {
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        judId = getIntent().getIntExtra("judId", 0);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        head = (ImageView) findViewById(R.id.user_favicon);
        name = (TextView) findViewById(R.id.name_id);
        dealNum = (TextView) findViewById(R.id.deal_num_id);
        star = (RatingBar) findViewById(R.id.star_id);
        btn__id = (TextView) findViewById(R.id.btn__id);
        tit.setText("查看调解员");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(btn__id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The same case and office ids are passed on, so the chooser acts on the case
                // shown here.
                Intent intent = new Intent(SeeMediatorActivity.this, ChooseMediateActivity.class);
                intent.putExtra("bbs_id", bbs_id);
                intent.putExtra("judId", judId);
                intent.putExtra("type", false);//false 更换调解员
                startActivity(intent);
            }
        });
    }

    private void load() {
        mediatorPresenter.seeMediator(userDao.exist() ? userDao.getId() : "null", bbs_id, judId);
    }

    // back from ChooseMediateActivity: show the mediator now chosen
    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    @Override
    public void setMediator(SeeMediator bean) {
        // A non-200 code, a missing user or a blank real name each lead to the placeholder, and
        // every field is reset so that a mediator from an earlier load does not linger.
        if (bean.code != 200 || bean.user == null || TextUtils.isEmpty(bean.user.userRealname)) {
            name.setText("暂未选定调解员");
            dealNum.setText("");
            star.setRating(0);
            head.setImageResource(R.mipmap.head_icon);
            return;
        }
        name.setText(bean.user.userRealname);
        dealNum.setText("正在调解：" + bean.user.caseCount + "件");
        // grade is halved for the rating bar; e.g. a grade of 7 shows 3.5 stars.
        star.setRating((float) (bean.user.grade / 2.0));
        // Glide loads the avatar asynchronously and falls back to head_icon on error.
        Glide.with(this).load(bean.user.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into(head);
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setMediatorSearch(MediatorBean list) {

    }

    @Override
    public void setMessage(ChooseMediatorBean message) {

    }

    @Override
    public void setCommit(BaseBean list) {

    }

    @Override
    public void setUplodImg(UplodImg list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediatorPresenter.detachView();
        userDao.close();
    }
}
