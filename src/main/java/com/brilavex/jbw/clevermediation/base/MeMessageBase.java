/*
 * MVP contract for the user's message inbox: a paged message list for a jwt, and marking one
 * message by id as read or unread, each returning a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MeMessageBean;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MeMessageBase {
    public interface IModel {

         Subscription getMessage(String jwt, int page, ResponseCallback<MeMessageBean> callback);

        // 已读，未读消息处理
        Subscription getUpdate(int id, ResponseCallback<BaseBean> callback);

    }

    public interface IView extends BaseView {


        void setMessage(MeMessageBean list);
        // 已读，未读消息处理
        void setUpdate(BaseBean message);

        // 显示提示信息
        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    public interface IPresenter {

        void setMessage(String jwt, int page);

        /**
         * Takes only the message id; unlike setMessage it passes no jwt.
         */
        void setUpdate(int id);

    }
}
