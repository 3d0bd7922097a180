/*
 * MVP contract for a mediation note with a single call that sends a parameter map with the jwt and
 * returns a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:调解笔记
 */
public class MediateNoteBase {
    public interface IModel {

        Subscription addMediateNote(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);
    }

    public interface IView extends BaseView {

        void setMsg(BaseBean list);

        // 显示提示信息
        void showMsg(String msg);
    }

    public interface IPresenter {

        /**
         * The presenter's updateMediateNote takes the same jwt and map as the model's
         * addMediateNote.
         */
        void updateMediateNote(String jwt, Map<String, Object> parameters);

    }
}
