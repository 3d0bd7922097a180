/*
 * Drives the login screen: the user types a mobile number and an SMS code, asks for the code, then
 * logs in through LoginPresenter. The presenter reports back through the view callbacks here:
 * countNumber and setClickable drive the code button's countdown, and loginSuccess starts a
 * profile fetch through EditProfilePresenter. setMsg receives the profile as a UserInforBean. On
 * success it replaces the locally stored user, sets the push alias and tags, and opens
 * MainActivity. Every exit path in setMsg, and onDestroy, stops the presenter's countdown service
 * so the timer does not outlive the screen.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.util.ArraySet;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.flyco.dialog.widget.MaterialDialog;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.base.LoginBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.presenter.LoginPresenter;
import com.jakewharton.rxbinding.view.RxView;

import es.dmoral.toasty.Toasty;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * @classDescription: 登录页
 */
public class LoginActivity extends BaseActivity implements LoginBase.IView, RadioGroup.OnCheckedChangeListener,EditProfileBase.IView {

    /**
     * Holds this activity so that inner listeners can pass it as the Toasty context.
     */
    private LoginActivity mActivity = LoginActivity.this;
    /**
     * A CheckBox is used as the "get code" button; its text shows the countdown and setClickable
     * recolours it.
     */
    private CheckBox code_btn;
    private EditText name, mobile_tv, code_tv,pwd;
    private TextView back,txt,sx,tv_brilavex_service;
    private RelativeLayout rv;


    private LoginPresenter presenter;
    private EditProfilePresenter presenterInfo;
    private MaterialDialog dialog;//确定或取消对话框
    /**
     * Holds the last profile response passed to setMsg; the push setup later in that method reads
     * from this field rather than from the parameter.
     */
    private UserInforBean loginBean;
    /**
     * Supplies the user id that loginSuccess passes to the profile request.
     */
    private UserDao userDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        presenterInfo = new EditProfilePresenter(this);
        userDao = new UserDao(this);


        tv_brilavex_service= (TextView) findViewById(R.id.tv_brilavex_service);
        code_btn = (CheckBox) findViewById(R.id.btn_code);
        mobile_tv = (EditText) findViewById(R.id.et_mobile);
        name = (EditText) findViewById(R.id.name);
        pwd = (EditText) findViewById(R.id.pwd);
        code_tv = (EditText) findViewById(R.id.et_code);
        back = (TextView) findViewById(R.id.back_id);
        sx = (TextView) findViewById(R.id.action_new_question_tv);
        txt = (TextView) findViewById(R.id.txt_id);
        rv = (RelativeLayout) findViewById(R.id.rv_id);

        // Caps the mobile field at 11 characters by removing the just-typed character whenever the
        // text grows past that length.
        mobile_tv.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed before the edit so afterTextChanged can check its
                // length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the cursor after the edit, so the character just typed sits directly
                // before selectionStart.
                selectionStart= mobile_tv.getSelectionStart();
                selectionEnd= mobile_tv.getSelectionEnd();
                if(temp.length()>11){
                    // For example, typing a 12th digit at the end leaves the cursor at 12, so
                    // delete(11, 12) removes that digit.
                    s.delete(selectionStart-1,selectionEnd);
                    int tempSelection=selectionEnd;
                    mobile_tv.setText(s);
                    mobile_tv.setSelection(tempSelection);
                    Toasty.error(LoginActivity.this,"手机号不能多于11位哟",Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt.setText("登录");
        sx.setVisibility(View.GONE);

        mobile_tv.setHint("请输入手机号");
        code_tv.setHint("请输入验证码");

        // throttleFirst accepts one click and drops any further clicks for the next two seconds;
        // every click stream in this class uses the same throttle.
        RxView.clicks(back)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Click handlers are attached in onStart, after onCreate has looked up all the views they
        // use.
        RxView.clicks(code_btn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the trimmed number as it is; the length check in the text watcher
                        // only stops it from going past 11 characters.
                        presenter.getVerificationCode(getMobile());
                    }
                });

        // The click on this layout is throttled but its handler does nothing.
        RxView.clicks(rv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });


        TextView login_btn = (TextView) findViewById(R.id.btn_login);
        RxView.clicks(login_btn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the trimmed mobile number and code with the fixed platform string
                        // "Android".
                        presenter.login(getMobile(), getCode(),"Android");
                    }
                });

        RxView.clicks(tv_brilavex_service)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundle bundle=new Bundle();
                        // Opens the bundled agreement page from the app's assets in
                        // WriteNewDialogActivity, passing the URL and title in a Bundle.
                        bundle.putString("url","file:///android_asset/service.html");
                        bundle.putString("title","家播网服务协议");
                        startActivity(WriteNewDialogActivity.class,bundle);
                    }
                });

    }

    /**
     * Receives the result of the push alias and tag setup in setMsg and only logs it.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            // Code 0 and code 6002 get fixed messages, the second matching its own timeout text;
            // any other code is logged with its number.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e("--main--", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("--main--", logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("--main--", logs);
            }
        }
    };

    @Override
    public String getMobile() {
        // Trims surrounding whitespace so stray spaces do not reach the presenter.
        return mobile_tv.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return code_tv.getText().toString().trim();
    }

    @Override
    public void countNumber(String count_txt) {
        // Receives the countdown text from the presenter and shows it on the code button.
        code_btn.setText(count_txt);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Toggles both clickability and colour: blue while a code can be requested, gray while the
        // countdown runs.
        if (clickable) {
            code_btn.setClickable(true);
            code_btn.setBackgroundColor(getResources().getColor(R.color.brilavex_blue));
        } else {
            code_btn.setClickable(false);
            code_btn.setBackgroundColor(getResources().getColor(R.color.gray_8f));
        }
    }

    /**
     * A successful login does not navigate by itself; it asks for the profile of the id held by
     * UserDao, and navigation happens later in setMsg.
     */
    @Override
    public void loginSuccess() {
        //登录成功后，获取用户资料
       presenterInfo.getInfor(userDao.getId());

    }

    @Override
    public void showMsg(String msg) {
        Toasty.success(mActivity, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void setMsg(UserInforBean loginBean) {
        // The response is stored before the code check, so this field holds even a failed
        // response.
        this.loginBean = loginBean;
        // a failed fetch has no profile to keep
        if (loginBean.code!=200) {
            // Any code other than 200 shows the server's msg, stops the countdown and returns
            // before anything is stored or pushed.
            Toasty.error(mActivity, loginBean.msg, Toast.LENGTH_SHORT, true).show();
            presenter.getCountDownTimerService().stopCountDown();
            return;
        }
        // Copies each profile field from the response into the database entity.
        UserBean user=new UserBean();
        user.setHeadimgurl(loginBean.user.userHeadimgurl);
        user.setAddress(loginBean.user.userAddress);
        user.setAge(loginBean.user.userAge);
        user.setUserBirthday(loginBean.user.birthdayDay);
        user.setUserCity(loginBean.user.userCity);
        user.setUserCounty(loginBean.user.userCounty);
        user.setUserProvince(loginBean.user.userProvince);
        user.setNickname(loginBean.user.userNickname);
        user.setRealname(loginBean.user.userRealname);
        user.setContent(loginBean.user.userRemark);
        user.setSex(loginBean.user.userSex);
        user.setType(loginBean.user.userType);
        user.setMobile(loginBean.user.userMobile);
        user.setUserUuid(loginBean.user.userUuid);
        user.setUserJudId(loginBean.user.userJudId);

        UserBeanDao userBeanDao=new UserBeanDao(BrilaVexApplication.getInstance());
        // Removes any stored user before saving, so the local table keeps a single logged-in user.
        if(userBeanDao.exist()){
            //删除已存在的用户信息
            userBeanDao.remove();
        }
        //存储用户信息
        userBeanDao.save(user);
        // The DAO is created per call on the application context and closed here once the save is
        // done.
        userBeanDao.close();

        //做用户消息推送的设置
        if(this.loginBean.user.userType==96){
            // User type 96 gets one tag built from a fixed prefix and the user's userJudId.
            Set<String>tag_set=new ArraySet<>();
            tag_set.add("司法所"+this.loginBean.user.userJudId+"");
            try {
                // The alias is the URL-decoded userUuid; if decoding throws, the stack trace is
                // printed and no alias or tags are set.
                JPushInterface.setAliasAndTags(getApplicationContext(), URLDecoder.decode(this.loginBean.user.userUuid, "UTF-8"), tag_set,mAliasCallback);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if(this.loginBean.user.userType==99){
            // User type 99 gets one fixed tag.
            Set<String>tag_set=new ArraySet<>();
            tag_set.add("调解员99");
            try {
                JPushInterface.setAliasAndTags(getApplicationContext(), URLDecoder.decode(this.loginBean.user.userUuid, "UTF-8"), tag_set,mAliasCallback);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else {
            // Any other user type sets only the alias and passes null for the tags.
            try {
                JPushInterface.setAliasAndTags(getApplicationContext(), URLDecoder.decode(this.loginBean.user.userUuid, "UTF-8"), null,mAliasCallback);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //登录成功，跳转主页
        startActivity(new Intent(this, MainActivity.class));
        // Finishes the login screen so that Back from MainActivity does not return to it.
        finish();

        // Stops the countdown after a successful login as well, matching the failure branch above.
        presenter.getCountDownTimerService().stopCountDown();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        Log.e("--main--", "onDestroy???");

        // Stops the countdown when the screen is destroyed, then detaches both presenters from
        // this view.
        presenter.getCountDownTimerService().stopCountDown();
        if (presenter != null)
            presenter.detachView();

        if (presenterInfo != null)
            presenterInfo.detachView();

        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


    }

    /**
     * Left empty, so BaseBean responses routed here show nothing.
     */
    @Override
    public void diffToast(BaseBean baseBean) {

    }
}
