/*
 * Saves a note through MediateNotesModel.addMediateNote, even though the interface method is named
 * updateMediateNote. Success passes the BaseBean to setMsg and failure shows the error.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MediateNoteBase;
import com.brilavex.jbw.clevermediation.model.MediateNotesModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediateNotesPresenter extends BasePresenter implements MediateNoteBase.IPresenter {

    private MediateNoteBase.IModel mModel;
    private MediateNoteBase.IView mView;

    public MediateNotesPresenter(MediateNoteBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediateNotesModel();
    }

    //添加笔记
    @Override
    public void updateMediateNote(String access_token, Map<String, Object> body) {

        // The only operation here; the token and body go to the model unchanged.
        addSubscription(mModel.addMediateNote(access_token, body, new ResponseCallback<BaseBean>() {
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
