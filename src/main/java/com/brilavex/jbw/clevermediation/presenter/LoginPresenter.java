/*
 * Drives the phone and account login screens: it checks the input, asks LoginModel for an SMS or
 * mail code or a login, and passes the results to the view as messages or a success call. A
 * sixty-second CountDownTimerService reports each change through MyCountDownLisener, which posts
 * message 2 to mHandler. The handler turns the remaining time into the resend button's label and
 * clickable state. The SMS code returned by getVerificationCode is kept in valideCode, and login
 * compares the typed code against it, so getVerificationCode must succeed before a phone login can
 * pass. Each request is registered through addSubscription from BasePresenter.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brilavex.jbw.clevermediation.base.LoginBase;
import com.brilavex.jbw.clevermediation.bean.LoginBean;
import com.brilavex.jbw.clevermediation.bean.ValideCodeBean;
import com.brilavex.jbw.clevermediation.model.LoginModel;
import com.brilavex.jbw.clevermediation.utils.CountDownTimerListener;
import com.brilavex.jbw.clevermediation.utils.CountDownTimerService;
import com.brilavex.jbw.clevermediation.utils.RxCountDown;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.TimeUtils;

import rx.Subscriber;
import rx.functions.Action0;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class LoginPresenter extends BasePresenter implements LoginBase.IPresenter {

    private LoginBase.IModel mModel;
    private LoginBase.IView mView;

    /**
     * The handler replaces this with a fresh instance once the remaining time reaches zero, so
     * getCountDownTimerService can return different objects over the presenter's life.
     */
    private CountDownTimerService countDownTimerService;
    /**
     * Set only by a successful getVerificationCode response and null until then, so login rejects
     * any code typed before one has arrived.
     */
    private String valideCode;

    public LoginPresenter(LoginBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new LoginModel();
        // 1000 * 60 is 60000 ms, a sixty-second resend window; the listener is passed in here so
        // that timer changes reach mHandler.
        countDownTimerService = CountDownTimerService.getInstance(new MyCountDownLisener(), 1000 * 60);

    }

    /**
     * Does not touch the view itself; each change is posted to mHandler, so the view updates run
     * on the handler's thread.
     */
    private class MyCountDownLisener implements CountDownTimerListener {

        @Override
        public void onChange() {
            mHandler.sendEmptyMessage(2);
        }
    }


    /**
     * 定义一个handler来处理定时器发成的消息
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the presenter, so
        // the view calls below run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (!SDCardUtil.isNullOrEmpty(countDownTimerService)) {
                        // The division happens before the string concatenation, giving whole
                        // seconds: 45000 ms shows 45 with the resend suffix and a locked button,
                        // while anything under 1000 ms gives 0 and ends the countdown.
                        if (Integer.parseInt("" + countDownTimerService
                                .getCountingTime() / 1000) == 0) {
                            mView.setClickable(true);
                            mView.countNumber("重新发送");
                            // A new instance is made at zero so that the next getVerificationCode
                            // call starts again from a full sixty seconds.
                            countDownTimerService = CountDownTimerService.getInstance(new MyCountDownLisener(), 1000 * 60);
                        } else {
                            mView.setClickable(false);
                            mView.countNumber("" + countDownTimerService
                                    .getCountingTime() / 1000 + "秒后重发");
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    };

    public CountDownTimerService getCountDownTimerService() {
        return countDownTimerService;
    }


    @Override
    public void getVerificationCode(String user_phoneNum) {
        // The pattern takes 11 digits starting with 13x, 15x except 154, 18x, 170 to 178, or 147;
        // for example 13812345678 passes, while 15412345678 fails and only the error message is
        // shown.
        if (!TextUtils.isEmpty(user_phoneNum) && TimeUtils.isMatchered("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147))\\d{8}$", user_phoneNum)) {
            // The countdown starts before the request is sent, so the resend button stays locked
            // even if the request then fails.
            countDownTimerService.startCountDown();
            addSubscription(mModel.getCode(user_phoneNum, new ResponseCallback<ValideCodeBean>() {
                @Override
                public void onSuccess(ValideCodeBean bean) {
                    mView.showMsg(bean.msg);
                    // Kept for login to compare against; each later successful request overwrites
                    // it.
                    valideCode = bean.valiCode;
                    Log.e("--main--","valideCode received");
                }

                @Override
                public void onFaild(String error) {
                    mView.showMsg(error);
                }
            }));
        } else {
            mView.showMsg("请输入正确的手机号码！");
        }
    }

    @Override
    public void getMailCode(String user_email) {
        // Nothing is checked here; the address goes straight to the model and the server's message
        // or error text is shown.
        addSubscription(mModel.getMailCode(user_email, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.showMsg(bean.msg);
            }

            @Override
            public void onFaild(String error) {
                mView.showMsg(error);
            }
        }));
    }

    @Override
    public void login(String user_phoneNum, String code_et, String from) {
        if (TextUtils.isEmpty(user_phoneNum)) {
            mView.showMsg("请输入正确的手机号码！");
        } else {
            Log.e("--main--","checking verification code");
            if (!TextUtils.isEmpty(code_et)) {
                // Calling equals on the typed text means a null stored code does not throw; the
                // comparison just fails and the code error is shown.
                if (code_et.equals(valideCode)) {
                    addSubscription(mModel.login(user_phoneNum, code_et, from, new ResponseCallback<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean bean) {
                            // The user is saved before the code is checked, so a response whose
                            // code is not 200 is still saved; the server message is shown in both
                            // cases, after loginSuccess when there is one.
                            mModel.saveUser(bean);
                            if (bean.code == 200) {
                                mView.loginSuccess();
                            }
                            mView.showMsg(bean.msg);
                        }

                        @Override
                        public void onFaild(String error) {
                            mView.showMsg(error);
                        }
                    }));
                } else {
                    mView.showMsg("请输入正确的验证码！");
                }
            } else {
                mView.showMsg("请输入正确的验证码！");
            }
        }
    }

    @Override
    public void loginJg(String user_accountNum, String user_password) {
        // An empty field stops here with a message and no request; the account name is checked
        // before the password.
        if (TextUtils.isEmpty(user_accountNum)) {
            mView.showMsg("用户名不能为空！");
        } else if (TextUtils.isEmpty(user_password)) {
            mView.showMsg("密码不能为空！");
        } else {
            addSubscription(mModel.loginJg(user_accountNum, user_password, new ResponseCallback<LoginBean>() {
                @Override
                public void onSuccess(LoginBean bean) {
                    // Same handling as the phone login: save first, call loginSuccess only for
                    // code 200, then always show the message.
                    mModel.saveUser(bean);
                    if (bean.code == 200) {
                        mView.loginSuccess();
                    }
                    mView.showMsg(bean.msg);
                }

                @Override
                public void onFaild(String error) {
                    mView.showMsg(error);
                }
            }));
        }
    }

    @Override
    public void countDown() {
        // Works on its own, apart from countDownTimerService: RxCountDown's emitted numbers become
        // the label, and completion re-enables the button.
        RxCountDown.countdown(60).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                //执行倒计时前的初始化操作
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mView.setClickable(true);
                mView.countNumber("重新发送");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer count) {
                //处理倒计时输出
                mView.setClickable(false);
                mView.countNumber(count + "秒后重发");
            }
        });
    }
}
