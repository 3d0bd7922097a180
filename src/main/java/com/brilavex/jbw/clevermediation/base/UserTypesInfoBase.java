package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;

import java.util.Map;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Contracts for fetching user type info with request params and the jwt.
 */
public class UserTypesInfoBase {
    public interface IView extends BaseView{
        void setUserInfo(UserTypeInfos bean);
        void showMsg(String msg);
        void showLoading();
        void hideLoading();
    }
    public interface IPresenter{
        void setUserInfo(Map<String, Object> params, final String jwt);
    }
    public interface IModel{
        /**
         * The jwt is passed separately from params, so it is not expected inside the map.
         */
        Subscription getUserInfo(Map<String, Object> params, final String jwt, ResponseCallback<UserTypeInfos> responseCallback);
    }
}
