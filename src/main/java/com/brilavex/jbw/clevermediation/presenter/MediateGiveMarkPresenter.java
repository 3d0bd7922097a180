/*
 * Sends marks for one post id to MediateGiveMarkModel and gives the returned MediateMark to the
 * view along with its message. It shows no loader, and a failure is only logged.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MediateGiveMarkBase;
import com.brilavex.jbw.clevermediation.bean.MediateMark;
import com.brilavex.jbw.clevermediation.model.MediateGiveMarkModel;

import java.util.Map;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediateGiveMarkPresenter extends BasePresenter implements MediateGiveMarkBase.IPresenter {

    private MediateGiveMarkBase.IModel mModel;

    private MediateGiveMarkBase.IView mView;

    public MediateGiveMarkPresenter(MediateGiveMarkBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediateGiveMarkModel();
    }

    @Override
    public void setList(String jwt, int bbsId, Map<String,Object> markList) {
        // jwt, bbsId and markList are forwarded unchanged; on failure nothing is shown to the
        // user.
        addSubscription(mModel.getList(jwt, bbsId,markList, new ResponseCallback<MediateMark>() {
            @Override
            public void onSuccess(MediateMark bean) {
                mView.setList(bean);
                mView.showMsg(bean.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
            }
        }));
    }

}
