/*
 * Groups the view, presenter and model contracts for one paged mediator detail list; the
 * presenter's setList takes the same five arguments that the model's request needs.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MediatorTypeBase {
    public interface IView extends BaseView{
        void showMsg(String msg);
        void setList(MediatorDetleBean bean);
        void showLoading();
        void hideLoading();
    }
    public interface IPresenter{
        void setList(String jwt,String mediator_id,int type,int bbsType,int page);
    }
    public interface IModel{
        /**
         * Returns the RxJava Subscription so the caller can unsubscribe from the pending request;
         * the whole MediatorDetleBean arrives later through the callback.
         */
        Subscription getList(String jwt,String mediator_id,int type,int bbsType,int page, ResponseCallback<MediatorDetleBean> responseCallback);
    }
}
