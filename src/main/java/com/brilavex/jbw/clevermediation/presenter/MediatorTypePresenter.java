/*
 * Presenter for a mediator type list: it shows a loading state, asks MediatorTypeModel for one
 * page filtered by mediator, type and bbs type, and passes the reply to the view. The request's
 * subscription is registered with the base presenter through addSubscription.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MediatorTypeBase;
import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;
import com.brilavex.jbw.clevermediation.model.MediatorTypeModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 调解类型
 */

public class MediatorTypePresenter extends BasePresenter implements MediatorTypeBase.IPresenter {
    private MediatorTypeBase.IModel mModel;
    private MediatorTypeBase.IView mView;

    public MediatorTypePresenter(MediatorTypeBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new MediatorTypeModel();
    }

    @Override
    public void setList(String jwt, String mediator_id, int type, int bbsType, int page) {
        mView.showLoading();
        addSubscription(mModel.getList(jwt, mediator_id, type, bbsType, page, new ResponseCallback<MediatorDetleBean>() {
            @Override
            public void onSuccess(MediatorDetleBean mediatorTypeBean) {
                mView.setList(mediatorTypeBean);
                // On success the server's msg text is shown every time, together with the list.
                mView.showMsg(mediatorTypeBean.msg);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                // A failure only hides loading and logs the error; no message reaches the view.
                mView.hideLoading();
                Log.e("onFaild", ex + "");
            }
        }));
    }
}
