/*
 * Presenter that forwards mediator-say actions from the view to a MediatorSayModel and hands each
 * network result back to the view. Each method builds a ResponseCallback, passes it to a model
 * call, and registers the returned subscription with addSubscription from the base presenter. Add
 * and update results go to setMsg, the see call's result to setMsg1 and the share call's result to
 * setMsg2. Every failure string goes to showMsg.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MediatorSayBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.model.MediatorSayModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 我在调解说
 */

public class MediatorSayPresenter extends BasePresenter implements MediatorSayBase.IPresenter {
    private MediatorSayBase.IModel mModel;
    private MediatorSayBase.IView mView;

    /**
     * attachView runs before the fields are set, so the base presenter has the view before any
     * request starts. Each presenter creates its own model here.
     */
    public MediatorSayPresenter(MediatorSayBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new MediatorSayModel();
    }

    @Override
    public void getMediatorSay(String jwt, Map<String, Object> map) {
        // The caller builds the map, and it is passed through unchanged as the request data for
        // the model's add call.
        addSubscription(mModel.addMediatorSay(jwt, map, new ResponseCallback<BaseBean>() {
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
    public void updateMediatorSay(String jwt, Map<String, Object> map) {
        // Same flow as the add request but through the model's update call. Both report to setMsg,
        // so the callback alone does not tell the view which request finished.
        addSubscription(mModel.updateMediatorSay(jwt, map, new ResponseCallback<BaseBean>() {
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
    public void getSeeMediatorSay(String jwt, String bbs_id) {
        addSubscription(mModel.addSeeMediatorSay(jwt, bbs_id, new ResponseCallback<OperateBean>() {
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
    public void getShareMediatorSay(String jwt, String bbs_id) {
        // The result goes to setMsg2 rather than setMsg1, so the view can tell this reply apart
        // from the one from getSeeMediatorSay.
        addSubscription(mModel.addSeeMediatorSay(jwt, bbs_id, new ResponseCallback<OperateBean>() {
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
