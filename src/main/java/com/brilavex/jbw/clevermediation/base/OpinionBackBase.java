package com.brilavex.jbw.clevermediation.base;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Contracts for sending feedback; the view only shows a message, since the reply is a plain
 * BaseBean with no data.
 */
public class OpinionBackBase {
    public interface IView extends BaseView{
        void showMsg(String msg);
    }
    public interface IPresenter{
        void saveOpinion(String content,String userId);
    }
    public interface IModel{
        Subscription saveOpinion(String content,String userId, ResponseCallback<BaseBean> responseCallback);
    }
}
