/*
 * Presenter that sends feedback text to OpinionBackModel and reports the outcome to the view
 * through showMsg.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.OpinionBackBase;
import com.brilavex.jbw.clevermediation.model.OpinionBackModel;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class OpinionBackPresenter extends BasePresenter implements OpinionBackBase.IPresenter {
    private OpinionBackBase.IModel mModel;
    private OpinionBackBase.IView mView;

    public OpinionBackPresenter(OpinionBackBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new OpinionBackModel();
    }

    @Override
    public void saveOpinion(String jwt, String comm) {
        addSubscription(mModel.saveOpinion(jwt,comm, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success a fixed text is shown and the returned BaseBean is not read, so any
                // msg from the server is dropped.
                mView.showMsg("保存成功");
            }

            @Override
            public void onFaild(String ex) {
                // On failure the error string is both shown to the user and logged.
                mView.showMsg(ex);
                Log.e("onFaild", ex + "");
            }
        }));
    }
}
