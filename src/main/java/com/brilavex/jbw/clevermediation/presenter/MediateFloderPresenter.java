/*
 * Adds or updates a folder through MediateFolderModel, forwarding the token and body map
 * unchanged. Success passes the BaseBean to setMsg for the view to check; failure shows the error
 * text.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MediateFolderBase;
import com.brilavex.jbw.clevermediation.model.MediateFolderModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediateFloderPresenter extends BasePresenter implements MediateFolderBase.IPresenter {

    private MediateFolderBase.IModel mModel;
    private MediateFolderBase.IView mView;

    public MediateFloderPresenter(MediateFolderBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediateFolderModel();
    }

    //添加文件夹
    @Override
    public void getMediateFolder(String access_token, Map<String, Object> body) {

        // Uses addMediateFolder; any key checks are left to the model or server.
        addSubscription(mModel.addMediateFolder(access_token, body, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.setMsg(bean);
            }

            @Override
            public void onFaild(String error) {
                mView.showMsg(error);
            }
        }));
    }

    //更新文件夹
    @Override
    public void updateMediateFolder(String access_token, Map<String, Object> body) {

        // Mirrors the add path with updateMediateFolder.
        addSubscription(mModel.updateMediateFolder(access_token, body, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.setMsg(bean);
            }

            @Override
            public void onFaild(String error) {
                mView.showMsg(error);
            }
        }));
    }
}
