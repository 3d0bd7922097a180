/*
 * MVP contract for a reply thread: fetching a page of replies for a replay_comm_id within a
 * replay_model, and adding a reply from a parameter map. The model returns a cancellable
 * Subscription and reports through ResponseCallback, while the view receives the reply page or
 * text messages.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.ChirdResponseBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class ChirdResponseBase {
    /**
     * addChirlResponse puts the parameter map before the jwt, the reverse of the list call's
     * order.
     */
    public interface IModel {

        // 获取问题回复列表
        Subscription getChirlResponse(String jwt, int replay_comm_id,String replay_model,int page, ResponseCallback<ChirdResponseBean> callback);

        // 添加问题回复
        Subscription addChirlResponse(Map<String, Object> parameters, String jwt, ResponseCallback<BaseBean> callback);

    }

    public interface IView extends BaseView {

        // 获取咨询列表

        void setList(ChirdResponseBean list);

        // 添加问题回复
        void showMsg(String msg);

        // 互动回复
        void showMsg1(String msg);

        void showLoading();

        void hideLoading();
    }

    public interface IPresenter {
        // 获取咨询列表
        void setList( String jwt, int replay_comm_id,String replay_model, int page);

        // 添加问题回复
        void addChidResponse(Map<String, Object> parameters, String jwt);

    }
}
