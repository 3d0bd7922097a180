/*
 * Loads one user's profile through the model and passes it to the view. The constructor attaches
 * the view and builds the model. getInfor registers the request's subscription with
 * addSubscription, and the callback routes the result to setMsg or the error to showMsg.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.UserInfoMeBase;
import com.brilavex.jbw.clevermediation.bean.UserInfoBean;
import com.brilavex.jbw.clevermediation.model.UserInfoMeModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class UserInfoMePresenter extends BasePresenter implements UserInfoMeBase.IPresenter {
    private UserInfoMeBase.IView mView;
    private UserInfoMeBase.IModel mModel;
    public UserInfoMePresenter(UserInfoMeBase.IView iView) {
        attachView(iView);
        mView = iView;
        mModel = new UserInfoMeModel();
    }

    @Override
    public void getInfor(String user_id) {
        // The user_id is passed through unchanged; success hands the whole bean to setMsg, and
        // failure only shows the message, with no retry.
        addSubscription(mModel.getInfor(user_id,new ResponseCallback<UserInfoBean>() {

            @Override
            public void onSuccess(UserInfoBean result) {
                mView.setMsg(result);
                Log.e("个人信息",result.toString());
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
                Log.e("onFaild",""+msg);
            }
        }));
    }

}
