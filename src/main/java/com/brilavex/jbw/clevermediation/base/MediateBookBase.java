/*
 * MVP contract for the mediation summary: create and update calls, each sending the jwt and a
 * parameter map and returning a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:调解纪要
 */
public class MediateBookBase {
    public interface IModel {

        Subscription addMediateBook(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        Subscription updateMediateBook(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

    }

    public interface IView extends BaseView {


        void setMsg(BaseBean list);

        void showMsg(String msg);
    }

    public interface IPresenter {

        /**
         * getMediateBook pairs with addMediateBook and updateMediateBook with updateMediateBook,
         * each taking the jwt and then the parameter map.
         */
        void getMediateBook(String jwt, Map<String, Object> parameters);

        void updateMediateBook(String jwt, Map<String, Object> parameters);

    }
}
