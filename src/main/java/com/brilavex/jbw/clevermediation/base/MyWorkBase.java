/*
 * Contracts for a paged work list sent with the jwt; the model reports a MyWorkBean to a callback
 * and returns a Subscription for the pending request.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MyWorkBean;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MyWorkBase {
    public interface IView extends BaseView{
        /**
         * Unlike the list screens that take only entries, this view receives the whole MyWorkBean.
         */
        void setList(MyWorkBean bean);
        void showMsg(String msg);
        void showLoading();
        void hideLoading();
    }
    public interface IPresenter{
        void setList(String jwt,int pageIndex);
    }
    public interface IModel{
        Subscription getList(String jwt, final int pageIndex, ResponseCallback<MyWorkBean> callback);
    }
}
