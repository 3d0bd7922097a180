/*
 * MVP contract for checking a nickname and saving profile fields from a parameter map, both
 * returning a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import java.util.Map;

import retrofit2.http.Path;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * 修改昵称
 */
public class EditBase {
    public interface IModel {


        // 修改昵称
        Subscription isNickname(@Path("user_nickname") String user_nickname, ResponseCallback<BaseBean> callback);

        // 修改信息
        Subscription saveInfor(Map<String, Object> parameters,  @Path("jwt") String jwt, ResponseCallback<BaseBean> callback);

    }

    public interface IView extends BaseView {


        // 显示昵称结果

        void showNickMsg(BaseBean userInfor);

        void diffToast(BaseBean userInfor);
        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {

        // 修改昵称

        void isNickname(@Path("user_nickname") String user_nickname);
        // 修改信息
        void saveInfor(Map<String, Object> parameters,  @Path("jwt") String jwt);
    }
}
