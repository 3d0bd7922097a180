/*
 * Adds or updates an entry through MediateBookModel, passing the token and body map straight
 * through. A success gives the raw BaseBean to setMsg and a failure shows the error string.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MediateBookBase;
import com.brilavex.jbw.clevermediation.model.MediateBookModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediateBookPresenter extends BasePresenter implements MediateBookBase.IPresenter {

    private MediateBookBase.IModel mModel;
    private MediateBookBase.IView mView;

    public MediateBookPresenter(MediateBookBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediateBookModel();
    }


    //添加心得
    @Override
    public void getMediateBook(String access_token, Map<String, Object> body) {
        // Goes to addMediateBook; the map's contents are not checked here.
        addSubscription(mModel.addMediateBook(access_token, body, new ResponseCallback<BaseBean>() {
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

    //更新心得
    @Override
    public void updateMediateBook(String access_token, Map<String, Object> body) {
        // Identical handling to the add call; only updateMediateBook differs.
        addSubscription(mModel.updateMediateBook(access_token, body, new ResponseCallback<BaseBean>() {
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
