package com.brilavex.jbw.clevermediation.base;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:做调解
 */
public class DoSelectBase {
    /**
     * getList takes an int id and getunList a String id.
     */
    public interface IModel {


        Subscription getList(int id, String token, ResponseCallback<BaseBean> responseCallback);

        Subscription getunList(String id, String token,  ResponseCallback<BaseBean> responseCallback);


    }

    /**
     * setList and setunSelect return the two results separately.
     */
    public interface IView extends BaseView {



        void setList(BaseBean message);

        void setunSelect(BaseBean message);

        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {


        void setList(int id, String token);

        void setunList(String id, String token);


    }
}
