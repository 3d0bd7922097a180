/*
 * MVP contract for two paged lists belonging to the user, comments and favourites, both delivered
 * as MeTalk through a cancellable Subscription to separate view setters.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MeTalk;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * My comments take a type and the page; favourites take only the page.
 */
public class MeTalkBase {
    public interface IModel {
        // 我评论的
        Subscription getTalk(String jwt, int type, int page, ResponseCallback<MeTalk> callback);
        // 我收藏的
        Subscription getCollect(String jwt, int page, ResponseCallback<MeTalk> callback);

    }

    public interface IView extends BaseView {


        void setTalk(MeTalk userInfor);

        void setCollect(MeTalk messageBean);

        // 显示提示信息
        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    /**
     * saveTalk and saveCollect take the same arguments as getTalk and getCollect, minus the
     * callback.
     */
    public interface IPresenter {

        void saveTalk(String jwt, int type, int page);
        // 我收藏的
        void saveCollect(String jwt, int page);

    }
}
