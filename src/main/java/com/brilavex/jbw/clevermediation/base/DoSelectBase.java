/*
 * MVP contract with two calls about a case, one keyed by an int bbs_id and one by a String bbs_id,
 * each returning a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:做调解
 */
public class DoSelectBase {
    public interface IModel {


        /**
         * Takes bbs_id before the jwt, whereas getunList takes the jwt first and bbs_id as a
         * String.
         */
        Subscription getList(int bbs_id, String jwt, ResponseCallback<BaseBean> responseCallback);

        Subscription getunList(String jwt, String bbs_id,  ResponseCallback<BaseBean> responseCallback);


    }

    public interface IView extends BaseView {



        void setList(BaseBean message);

        void setunSelect(BaseBean message);

        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {


        void setList(int bbs_id, String jwt);

        void setunList(String jwt, String bbs_id);


    }
}
