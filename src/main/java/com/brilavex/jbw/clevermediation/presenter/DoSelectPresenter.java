/*
 * Selects and deselects an item through DoSelectModel. Each request forwards the BaseBean to a
 * view callback and then shows its msg. Failures are only logged, so the view gets no signal when
 * a request fails.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.DoSelectBase;
import com.brilavex.jbw.clevermediation.model.DoSelectModel;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class DoSelectPresenter extends BasePresenter implements DoSelectBase.IPresenter {
    private DoSelectBase.IView mView;
    private DoSelectBase.IModel mModel;

    public DoSelectPresenter(DoSelectBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new DoSelectModel();
    }

    @Override
    public void setList(int bbs_id,String jwt) {
        // Note the order: selecting takes bbs_id then jwt, while deselecting takes jwt
        // then a String bbs_id.
        addSubscription(mModel.getList(bbs_id,jwt, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The result reaches the view before showMsg, so the view updates its state first
                // and then shows the server message.
                mView.setList(result);
                mView.showMsg(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));


    }

    @Override
    public void setunList(String jwt, String bbs_id) {
        addSubscription(mModel.getunList(jwt,bbs_id, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // Deselection reports to setunSelect, a different callback from setList, so the
                // view can handle the two outcomes separately.
                mView.setunSelect(result);
                mView.showMsg(result.msg);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));
    }
}
