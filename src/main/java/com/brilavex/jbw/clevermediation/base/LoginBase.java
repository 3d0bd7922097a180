/*
 * MVP contract for login: requesting an SMS or mail code, logging in with mobile and code or with
 * account and password, and saving the logged-in user. Code requests and logins return a
 * cancellable Subscription and report through ResponseCallback; IView drives the resend countdown
 * through countNumber and setClickable and supplies the typed mobile and code.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.LoginBean;
import com.brilavex.jbw.clevermediation.bean.ValideCodeBean;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class LoginBase {
    /**
     * saveUser returns nothing and takes no callback, unlike the request methods beside it.
     */
    public interface IModel {
        // 获取验证码
        Subscription getCode(String mobile, ResponseCallback<ValideCodeBean> callback);

        // 获取验证码
        Subscription getMailCode(String mail, ResponseCallback<BaseBean> callback);

        // 登录
        Subscription login(String mobile,String code, String from, ResponseCallback<LoginBean> callback);

        // 登录(极光)
        Subscription loginJg(String user_accountNum,String user_password, ResponseCallback<LoginBean> callback);

        // 保存用户信息
        void saveUser(LoginBean loginBean);
    }

    public interface IView extends BaseView {
        // 获取验证码
        void countNumber(String msg);

        // 获取验证码
        void setClickable(boolean clickable);

        // 登录成功
        void loginSuccess();

        /**
         * getMobile and getCode let the presenter read the current input from the view instead of
         * receiving it as arguments.
         */
        String getMobile();

        String getCode();
        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {
        // 获取验证码
        void getVerificationCode(String mobile);

        // 获取验证码
        void getMailCode(String mail);

        // 获取验证码
        void countDown();

        // 登录
        void login( String mobile, String code, String from);

        // 登录(极光)
        void loginJg( String user_accountNum, String user_password);
    }
}
