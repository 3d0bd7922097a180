/*
 * Loads replies to a comment and posts new ones through ChildResponseModel. setList fetches one
 * page of replies for replay_comm_id and replay_model under a loading indicator. addChidResponse
 * posts a reply built in param. Failures are shown to the user and also logged at debug level.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.ChirdResponseBase;
import com.brilavex.jbw.clevermediation.bean.ChirdResponseBean;
import com.brilavex.jbw.clevermediation.model.ChildResponseModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class ChirdResponsePresenter extends BasePresenter implements ChirdResponseBase.IPresenter {

    private ChirdResponseBase.IView mView;
    private ChirdResponseBase.IModel mModel;

    public ChirdResponsePresenter(ChirdResponseBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new ChildResponseModel();
    }

    @Override
    public void setList(String jwt,int replay_comm_id,String replay_model,int page) {
        mView.showLoading();

        addSubscription(mModel.getChirlResponse(jwt,replay_comm_id,replay_model,page, new ResponseCallback<ChirdResponseBean>() {
            @Override
            public void onSuccess(ChirdResponseBean result) {
                mView.setList(result);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                // The failure text goes to showMsg here, while addChidResponse uses showMsg1, so
                // list errors and post errors reach different view methods.
                mView.showMsg(msg);
                mView.hideLoading();
                Log.d("onFaild", msg + "");

            }
        }));
    }

    @Override
    public void addChidResponse(Map<String, Object> param,String jwt) {
        addSubscription(mModel.addChirlResponse(param,jwt, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

                // Success and failure both end in showMsg1, so the view gets one message whichever
                // way the post ends. No refreshed reply list is requested here.
                mView.showMsg1(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg1(msg);

                Log.d("onFaild", msg + "");
            }
        }));
    }
}
