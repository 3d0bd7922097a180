/*
 * Presenter for the user's own mediation list. setList shows loading, requests one page of a given
 * type from MyMediateModel, and on success hands the bean's list and msg to the view before hiding
 * loading. The base presenter keeps the request's subscription.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MyMediateBase;
import com.brilavex.jbw.clevermediation.bean.MyMediateBean;
import com.brilavex.jbw.clevermediation.model.MyMediateModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 我的调解
 */

public class MyMediatePresenter extends BasePresenter implements MyMediateBase.IPresenter {
    private MyMediateBase.IModel mModel;
    private MyMediateBase.IView mView;

    public MyMediatePresenter(MyMediateBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new MyMediateModel();
    }

    @Override
    public void setList(String jwt, int type, int page) {
        mView.showLoading();
        addSubscription(mModel.getList(jwt, type, page, new ResponseCallback<MyMediateBean>() {
            @Override
            public void onSuccess(MyMediateBean myMediateBean) {
                // Only the list field reaches setMediateList, and it is passed exactly as
                // received.
                mView.setMediateList(myMediateBean.list);
                mView.showMsg(myMediateBean.msg);
                mView.hideLoading();
                Log.e("--mian", myMediateBean.list + "result.list");
            }

            @Override
            public void onFaild(String ex) {
                // A failure is logged and loading is hidden, but no message is shown.
                Log.e("onFaild", ex + "");
                mView.hideLoading();
            }
        }));
    }
}
