/*
 * Sends four kinds of request through AgreeMediateBookModel. Add and update submit a field map
 * with the jwt, while see and share fetch by an int bbs_id. Results come back through three view
 * methods: setMsg for add and update, setMsg1 for see and setMsg2 for share. Every failure message
 * is shown to the user through showMsg rather than logged.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.AgreeMediateBookBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.model.AgreeMediateBookModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class AgreeMediateBookPresenter extends BasePresenter implements AgreeMediateBookBase.IPresenter{
    private AgreeMediateBookBase.IView mView;
    private AgreeMediateBookBase.IModel mModel;
    public AgreeMediateBookPresenter(AgreeMediateBookBase.IView iView){
        super.attachView(iView);
        mView=iView;
        mModel=new AgreeMediateBookModel();
    }

    @Override
    public void getAgreeMediateBook(String jwt, Map<String, Object> fields) {
        // The public name starts with get, but the model call adds a record built from fields. The
        // jwt is passed beside the map, not inside it.
        addSubscription(mModel.addAgreeMediateBook(jwt, fields, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.setMsg(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);

            }
        }));
    }

    @Override
    public void updateAgreeMediateBook(String jwt, Map<String, Object> fields) {
        // This uses the same BaseBean success path as the add call, so the view receives both
        // results through setMsg and cannot tell them apart by callback alone.
        addSubscription(mModel.updateAgreeMediateBook(jwt, fields, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
        mView.setMsg(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);

            }
        }));
    }

    @Override
    public void getSeeAgreeMediateBook(String jwt, int bbs_id) {
        addSubscription(mModel.addSeeAgreeMediateBook(jwt, bbs_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean result) {
                mView.setMsg1(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);

            }
        }));
    }

    @Override
    public void getShareAgreeMediateBook(String jwt, int bbs_id) {
        // This sends the same model request as getSeeAgreeMediateBook with the same arguments.
        // Only the success callback differs, routing the OperateBean to setMsg2 instead of
        // setMsg1.
        addSubscription(mModel.addSeeAgreeMediateBook(jwt, bbs_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean result) {
                mView.setMsg2(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);

            }
        }));
    }

}
