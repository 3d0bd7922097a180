/*
 * Loads a paged list of messages and sends a per-item update for the message screen, with a
 * loading indicator around each request. Both methods call the model and pass the result bean to
 * the view. On failure they only log and hide the loader, so the user sees no error text.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MeMessageBase;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;
import com.brilavex.jbw.clevermediation.model.MeMessageModel;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MeMessagePresenter extends BasePresenter implements MeMessageBase.IPresenter {

    private MeMessageBase.IModel mModel;
    private MeMessageBase.IView mView;

    public MeMessagePresenter(MeMessageBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MeMessageModel();
    }

    @Override
    public void setMessage(String jwt,int page) {
        // Shown before the request and hidden in both callbacks, so every finished request clears
        // it.
        mView.showLoading();
        addSubscription(mModel.getMessage(jwt,page, new ResponseCallback<MeMessageBean>() {
            @Override
            public void onSuccess(MeMessageBean bean) {
                mView.setMessage(bean);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setUpdate(int news_id) {
        mView.showLoading();
        // Unlike setMessage, a successful update also shows the server's message after handing the
        // bean to setUpdate.
        addSubscription(mModel.getUpdate(news_id, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.setUpdate(bean);
                mView.showMsg(bean.msg);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.hideLoading();
            }
        }));
    }
}
