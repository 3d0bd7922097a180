/*
 * Adds or updates a note through MediateBackNotesModel, sending the caller's token and body map on
 * unchanged. Success hands the whole BaseBean to setMsg, so the view decides how to read the
 * result; failure shows the error text.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MediateBackNoteBase;
import com.brilavex.jbw.clevermediation.model.MediateBackNotesModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediateBackNotePresenter extends BasePresenter implements MediateBackNoteBase.IPresenter {

    private MediateBackNoteBase.IModel mModel;
    private MediateBackNoteBase.IView mView;

    public MediateBackNotePresenter(MediateBackNoteBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediateBackNotesModel();
    }


    //添加札记
    @Override
    public void getMediateBackNote(String access_token, Map<String, Object> body) {
        // Calls addMediateBackNote; the body map is passed as given, with no checks on its keys.
        addSubscription(mModel.addMediateBackNote(access_token, body, new ResponseCallback<BaseBean>() {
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

    //更新札记
    @Override
    public void updateMediateBackNote(String access_token, Map<String, Object> body) {
        // Same callback shape as the add path; only the model method differs.
        addSubscription(mModel.updateMediateBackNote(access_token, body, new ResponseCallback<BaseBean>() {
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
