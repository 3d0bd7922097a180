/*
 * Contracts for a paged list of the user's mediations, filtered by an int type and sent with the
 * jwt; the model delivers a MyMediateBean to a callback.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MyMediateBean;

import java.util.List;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MyMediateBase {
    public interface IView extends BaseView{
        /**
         * Takes only the ListBean entries, not the whole MyMediateBean that the model's callback
         * carries.
         */
        void setMediateList(List<MyMediateBean.ListBean> mListData);
        void showLoading();
        void hideLoading();
        void showMsg(String msg);
    }
    public interface IPresenter{
        void setList(String jwt,int type,int page);
    }
    public interface IModel{
        Subscription getList(String jwt, int type, final int page, ResponseCallback<MyMediateBean> callback);
    }
}
