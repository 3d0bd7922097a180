/*
 * MVP contract for creating and updating a mediation note from a parameter map; both model calls
 * return a BaseBean through a cancellable Subscription.
 */
package com.brilavex.jbw.clevermediation.base;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MediateBackNoteBase {
    public interface IModel {
        Subscription addMediateBackNote(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        Subscription updateMediateBackNote(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);
    }

    public interface IView extends BaseView {
        /**
         * Takes the BaseBean type that both calls return, so the type alone does not tell create
         * from update.
         */
        void setMsg(BaseBean list);

        void showMsg(String msg);
    }

    public interface IPresenter {

        void getMediateBackNote(String jwt, Map<String, Object> parameters);

        void updateMediateBackNote(String jwt, Map<String, Object> parameters);
    }
}
