/*
 * Saves edited user information and checks a nickname through EditModel. saveInfor passes the
 * result to diffToast, and on failure it both shows and logs the message. isNickname passes the
 * result to showNickMsg and ignores failures.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.EditBase;
import com.brilavex.jbw.clevermediation.model.EditModel;

import java.util.Map;

import retrofit2.http.Path;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class EditPresenter extends BasePresenter implements EditBase.IPresenter {
    private EditBase.IView mView;
    private EditBase.IModel mModel;

    public EditPresenter(EditBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new EditModel();
    }

    @Override
    public void saveInfor(Map<String, Object> params, @Path("jwt") String jwt) {

        // params holds the edited fields, and jwt is passed beside it rather than inside the map.
        addSubscription(mModel.saveInfor(params, jwt, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.diffToast(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
                Log.e("onFaild", msg + "");
            }
        }));
    }

    @Override
    public void isNickname(@Path("user_nickname") String user_nickname) {
        addSubscription(mModel.isNickname(user_nickname, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.showNickMsg(result);
            }

            // A failed nickname check reaches neither the view nor the log, so no view method is
            // called in that case.
            @Override
            public void onFaild(String msg) {

            }
        }));


    }
}
