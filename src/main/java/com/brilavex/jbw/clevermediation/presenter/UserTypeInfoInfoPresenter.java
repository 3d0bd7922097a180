/*
 * Sends the given parameter map and jwt to the model and shows the returned user type info on the
 * view, with a loading indicator around the request. The constructor attaches the view and builds
 * the model. setUserInfo registers the request's subscription through addSubscription.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.UserTypesInfoBase;
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;
import com.brilavex.jbw.clevermediation.model.UserTypesInfoModel;

import java.util.Map;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class UserTypeInfoInfoPresenter extends BasePresenter implements UserTypesInfoBase.IPresenter {
    private UserTypesInfoBase.IView mView;
    private UserTypesInfoBase.IModel mModel;
    public UserTypeInfoInfoPresenter(UserTypesInfoBase.IView iView) {
        attachView(iView);
        mView = iView;
        mModel = new UserTypesInfoModel();
    }

    @Override
    public void setUserInfo(Map<String, Object> param, String jwt) {

        // Loading is shown before the request starts, so each callback calls hideLoading after
        // updating the view.
        mView.showLoading();
        addSubscription(mModel.getUserInfo(param,jwt,new ResponseCallback<UserTypeInfos>() {
            @Override
            public void onSuccess(UserTypeInfos result) {
                mView.setUserInfo(result);
                mView.hideLoading();

            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
                mView.hideLoading();
                Log.d("onFaild",""+msg);
            }
        }));

    }
}
