/*
 * Loads the user's profile through EditProfileModel under a loading indicator and hands the
 * UserInforBean to the view's setMsg. Failures are shown to the user and logged. The indicator is
 * hidden on both paths.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.model.EditProfileModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class EditProfilePresenter extends BasePresenter implements EditProfileBase.IPresenter {
    private EditProfileBase.IView mView;
    private EditProfileBase.IModel mModel;

    public EditProfilePresenter(EditProfileBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new EditProfileModel();
    }

    @Override
    public void getInfor(String jwt) {
        mView.showLoading();
        addSubscription(mModel.getInfor(jwt, new ResponseCallback<UserInforBean>() {
            @Override
            public void onSuccess(UserInforBean result) {
                mView.setMsg(result);
                mView.hideLoading();
                // This logs the whole bean through its toString after the view has it, so what is
                // printed depends on UserInforBean's toString.
                Log.e("个人信息",result.toString());
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
                Log.e("onFaild",  msg+ "");
                mView.hideLoading();
            }
        }));
    }
}
