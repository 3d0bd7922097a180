/*
 * MVP contract for fetching the user's profile with a jwt; the model returns a cancellable
 * Subscription and reports a UserInforBean, which the view takes through setMsg, alongside loading
 * and message hooks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.UserInforBean;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * 个人资料
 */
public class EditProfileBase {
    public interface IModel {
        // 个人资料接口
        Subscription getInfor(String jwt, ResponseCallback<UserInforBean> callback);

    }

    public interface IView extends BaseView {


        void setMsg(UserInforBean userInfor);

        void diffToast(BaseBean userInfor);

        // 显示提示信息
        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    public interface IPresenter {

        // 个人资料
        void getInfor(String jwt);
    }
}
