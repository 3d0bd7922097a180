/*
 * Connects a comment-posting screen to CommModel. Each of the three methods passes its arguments
 * straight to one model call and registers the returned subscription through addSubscription. On
 * success the result bean and its msg go to the view. Failures are only logged, so the view is
 * told nothing when a request fails. The view and model are set once in the constructor and shared
 * by every callback.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.AddCommBase;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;
import com.brilavex.jbw.clevermediation.model.CommModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class AddCommPresenter extends BasePresenter implements AddCommBase.IPresenter {
    private AddCommBase.IView mView;
    private AddCommBase.IModel mModel;

    public AddCommPresenter(AddCommBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        // The presenter builds its own CommModel rather than receiving one, so each presenter
        // instance has a separate model.
        mModel = new CommModel();
    }

    @Override
    public void setList(int bbs_id,String jwt, int comm_type, String comm_content) {
        addSubscription(mModel.getList(bbs_id,jwt,comm_type, comm_content, new ResponseCallback<QustionCommBean>() {
            @Override
            public void onSuccess(QustionCommBean result) {
                mView.setList(result);
                // setList shows its message through showMsg1, while setPushTalk and setImgUrl use
                // showMsg. A comment-list message therefore reaches a different view method from
                // the other two.
                mView.showMsg1(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));
    }

    @Override
    public void setPushTalk(String jwt,Map<String, Object> param) {
        // The jwt goes to the model separately from param, so the caller does not need to
        // put it in the map.
        addSubscription(mModel.getPushTack(jwt,param,new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.setPushTalk(result);
                mView.showMsg(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));
    }

    @Override
    public void setImgUrl(String imgBase64, String jwt) {
        // The image travels as a Base64 string, and the returned UploadImg bean goes to the view
        // whole.
        addSubscription(mModel.getImgUrl(imgBase64,jwt,new ResponseCallback<UploadImg>() {
            @Override
            public void onSuccess(UploadImg result) {
                mView.setImgUrl(result);
                mView.showMsg(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));
    }
}
