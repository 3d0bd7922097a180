/*
 * Contracts for loading the current user's info with the jwt and passing the UserInfoBean to the
 * view.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.UserInfoBean;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class UserInfoMeBase {
    public interface IView extends BaseView{
        /**
         * The parameter is a UserInfoBean despite its name.
         */
        void setMsg(UserInfoBean baseBean);
        void showMsg(String msg);
    }
    public interface IPresenter{
        void getInfor(String jwt);
    }
    public interface IModel{
        Subscription getInfor(String jwt, ResponseCallback<UserInfoBean> callback);
    }
}
