/*
 * Handles the mediator screen: paged mediator search, viewing one mediator, adding, changing or
 * submitting a mediation, uploading images and a final commit. Every method forwards its arguments
 * to MediatorModel and registers the request through addSubscription. Only the search shows a
 * loader. Add, change and submit share the ChooseMediatorBean result and setMessage, so the view
 * cannot tell from the callback which of them answered. Failures are logged, and all but search
 * and view also show the error text.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MediatorBase;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.UplodImg;
import com.brilavex.jbw.clevermediation.model.MediatorModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class MediatorPresenter extends BasePresenter implements MediatorBase.IPresenter {

    private MediatorBase.IModel mModel;
    private MediatorBase.IView mView;

    public MediatorPresenter(MediatorBase.IView view) {
        attachView(view);
        this.mView = view;
        this.mModel = new MediatorModel();
    }

    @Override
    public void setMediatorSearch(String judId, int page) {
        // Search is the only call with a loader; it is hidden on success and on failure alike.
        mView.showLoading();
        addSubscription(mModel.getMediatorSearch(judId, page, new ResponseCallback<MediatorBean>() {
            @Override
            public void onSuccess(MediatorBean bean) {
                mView.setMediatorSearch(bean);
                mView.showMsg(bean.msg);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.hideLoading();

            }
        }));
    }

    //查看调解人
    @Override
    public void seeMediator(String access_token, int bbsId, int judId) {
        // No loader and nothing shown on failure; the view only hears of success, through
        // setMediator.
        addSubscription(mModel.getMediator(access_token, bbsId, judId, new ResponseCallback<SeeMediator>() {
            @Override
            public void onSuccess(SeeMediator bean) {
                mView.setMediator(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
            }
        }));
    }

    //添加调解人
    @Override
    public void addMediator(String access_token, Map<String, Object> params) {
        // add, change and submit all land in setMessage, so a screen that sends two of them gets
        // both results through the same method.
        addSubscription(mModel.addMediate(access_token, params, new ResponseCallback<ChooseMediatorBean>() {
            @Override
            public void onSuccess(ChooseMediatorBean bean) {
                mView.setMessage(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.showMsg(msg);
            }
        }));
    }

    //更换调解人
    @Override
    public void changeMediator(String access_token, Map<String, Object> params) {
        addSubscription(mModel.changeMediate(access_token, params, new ResponseCallback<ChooseMediatorBean>() {
            @Override
            public void onSuccess(ChooseMediatorBean bean) {
                mView.setMessage(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.showMsg(msg);
            }
        }));
    }

    //提交调解结果
    @Override
    public void commitMediator(String access_token, Map<String, Object> params) {
        addSubscription(mModel.commitMediate(access_token, params, new ResponseCallback<ChooseMediatorBean>() {
            @Override
            public void onSuccess(ChooseMediatorBean bean) {
                mView.setMessage(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.showMsg(msg);
            }
        }));
    }

    //上传图片
    @Override
    public void commitImage(String access_token, Map<String, Object> files) {
        // The files map is handed over as it is; the returned UplodImg goes to setUplodImg.
        addSubscription(mModel.commitImage(access_token, files, new ResponseCallback<UplodImg>() {
            @Override
            public void onSuccess(UplodImg bean) {
                mView.setUplodImg(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.showMsg(msg);
            }
        }));
    }

    //提交
    @Override
    public void commit(String access_token, Map<String, Object> result) {
        // setCommit receives the raw BaseBean, which leaves any success check to the view.
        addSubscription(mModel.commit(access_token, result, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.setCommit(bean);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", "" + msg);
                mView.showMsg(msg);
            }
        }));
    }

}
