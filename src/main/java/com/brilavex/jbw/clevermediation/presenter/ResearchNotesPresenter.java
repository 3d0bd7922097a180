/*
 * Presenter for research notes that sends add, update, see and share requests through
 * ResearchNotesModel and reports each reply to the view. Add and update replies go to setMsg, the
 * see reply to setMsg1 and the share reply to setMsg2, and every failure string goes to showMsg.
 * Each request is registered with the base presenter through addSubscription.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.ResearchNotesBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.model.ResearchNotesModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 研究笔记
 */

public class ResearchNotesPresenter extends BasePresenter implements ResearchNotesBase.IPresenter {
    private ResearchNotesBase.IModel mModel;
    private ResearchNotesBase.IView mView;

    public ResearchNotesPresenter(ResearchNotesBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new ResearchNotesModel();
    }

    @Override
    public void getResearchNotes(String jwt, Map<String, Object> map) {
        // The caller builds the map, and it is passed unchanged to the model's add call as the
        // request data.
        addSubscription(mModel.addResearchNotes(jwt,  map, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mView.setMsg(baseBean);
            }

            @Override
            public void onFaild(String ex) {
                mView.showMsg(ex);
            }
        }));
    }

    @Override
    public void updateResearchNotes(String jwt, Map<String, Object> map) {
        // Uses the model's update call. The reply reaches setMsg just as the add reply does, so
        // the callback alone does not separate the two.
        addSubscription(mModel.updateResearchNotes(jwt,  map, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mView.setMsg(baseBean);
            }

            @Override
            public void onFaild(String ex) {
                mView.showMsg(ex);
            }
        }));
    }

    @Override
    public void getSeeResearchNotes(String jwt, int bbs_id) {
        // bbs_id is an int here, and the OperateBean reply goes to setMsg1.
        addSubscription(mModel.addSeeResearchNotes(jwt, bbs_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean operateBean) {
                mView.setMsg1(operateBean);
            }

            @Override
            public void onFaild(String ex) {
                mView.showMsg(ex);
            }
        }));
    }

    @Override
    public void getShareResearchNotes(String jwt, int bbs_id) {
        // The reply goes to setMsg2, which keeps it apart from the setMsg1 reply of
        // getSeeResearchNotes.
        addSubscription(mModel.addSeeResearchNotes(jwt, bbs_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean operateBean) {
                mView.setMsg2(operateBean);
            }

            @Override
            public void onFaild(String ex) {
                mView.showMsg(ex);
            }
        }));
    }
}
