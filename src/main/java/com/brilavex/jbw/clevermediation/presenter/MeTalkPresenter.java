/*
 * Fetches the user's posts, filtered by type, and their collected items, page by page, both
 * returned as MeTalk beans. Each call shows the loader, subscribes through the model and hides the
 * loader in both callbacks. Failures are only logged.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MeTalkBase;
import com.brilavex.jbw.clevermediation.bean.MeTalk;
import com.brilavex.jbw.clevermediation.model.MeTalkModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MeTalkPresenter extends BasePresenter implements MeTalkBase.IPresenter {

    private MeTalkBase.IModel mModel;

    private MeTalkBase.IView mView;

    public MeTalkPresenter(MeTalkBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MeTalkModel();
    }

    @Override
    public void saveTalk(String jwt, int type, int page) {
        mView.showLoading();
        // type and page go to the model unchanged; the bean goes to setTalk and no message is
        // shown.
        addSubscription(mModel.getTalk(jwt, type, page, new ResponseCallback<MeTalk>() {
            @Override
            public void onSuccess(MeTalk bean) {
                mView.setTalk(bean);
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
    public void saveCollect(String jwt, int page) {
        mView.showLoading();
        addSubscription(mModel.getCollect(jwt, page, new ResponseCallback<MeTalk>() {
            @Override
            public void onSuccess(MeTalk bean) {
                mView.setCollect(bean);
                // Of the two calls, only the collect request shows the server message on success.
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
