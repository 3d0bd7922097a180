/*
 * MVP contract for the mediation document: a query and an update, each sending a parameter map
 * with the jwt and returning a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

//调解文书
public class MediateFolderBase {
    public interface IModel {
        // 查询调解文书
        Subscription addMediateFolder(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //修改调解文书
        Subscription updateMediateFolder(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);
    }

    /**
     * The view exposes a single BaseBean setter for the results of both calls.
     */
    public interface IView extends BaseView {

        //查询调解文書
        void setMsg(BaseBean list);

        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {
        //查询调解文书
        void getMediateFolder(String jwt, Map<String, Object> parameters);

        //修改调解文书
        void updateMediateFolder(String jwt, Map<String, Object> parameters);

    }
}
