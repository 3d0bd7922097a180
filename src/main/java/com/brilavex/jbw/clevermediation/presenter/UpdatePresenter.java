/*
 * Checks whether the server has a newer version than the installed app and sends the view either
 * to an update dialog or on to the home screen. The constructor attaches the view and builds the
 * model. isUpdate hands a callback to the model's request and registers the returned subscription
 * through addSubscription. Only the first entry of the result list is read.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.UpdateBase;
import com.brilavex.jbw.clevermediation.bean.UpdateBean;
import com.brilavex.jbw.clevermediation.model.UpdateModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class UpdatePresenter extends BasePresenter implements UpdateBase.IPresenter {
    private UpdateBase.IView mView;
    private UpdateBase.IModel mModel;
    public UpdatePresenter(UpdateBase.IView iView) {
        attachView(iView);
        mView = iView;
        mModel = new UpdateModel();
    }

    @Override
    public void isUpdate() {
        addSubscription(mModel.getUpdate(new ResponseCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean result) {
                Log.e("--main--","后台版本"+result.list.get(0).getVersionNum());
                Log.e("--main--","后台版本链接"+result.list.get(0).versionUrl+"手机版本"+mView.getVersonCode());
                // Only a strictly greater server versionNum opens the dialog: server 5 against
                // phone 4 shows it, while 4 against 4 goes home.
                if (result.list.get(0).versionNum>mView.getVersonCode()){
                    mView.showDialog(result.list.get(0).versionDesc,result.list.get(0).versionUrl);
                }else {

                    mView.gotoHome();

                }

            }

            @Override
            public void onFaild(String msg) {

                // On failure the message is shown and the flow still goes home, so a failed check
                // does not stop the user from going on.
                mView.showMsg(msg);
                mView.gotoHome();

            }
        }));
    }
}
