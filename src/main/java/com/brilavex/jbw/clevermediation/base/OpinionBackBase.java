/*
 * Contracts for submitting feedback text with the jwt; the reply is a plain BaseBean, and the view
 * can only show a message, with no loading state or data setter.
 */
package com.brilavex.jbw.clevermediation.base;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class OpinionBackBase {
    public interface IView extends BaseView{
        void showMsg(String msg);
    }
    public interface IPresenter{
        void saveOpinion(String jwt,String content);
    }
    public interface IModel{
        Subscription saveOpinion(String jwt,String content, ResponseCallback<BaseBean> responseCallback);
    }
}
