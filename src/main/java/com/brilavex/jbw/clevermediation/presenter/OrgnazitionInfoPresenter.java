/*
 * Presenter that loads organization info and layer info from OrgnazitionInfoModel and passes each
 * bean to its own view setter. Both methods show loading first, hide it in both callbacks, and
 * register the request with the base presenter through addSubscription. The two requests share one
 * view, so if both run at once, the first reply to arrive hides loading while the other is still
 * pending.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.OgnazitionInfoBase;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.model.OrgnazitionInfoModel;

import java.util.Map;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 获取数据
 */

public class OrgnazitionInfoPresenter extends BasePresenter implements OgnazitionInfoBase.IPresenter {
    private OgnazitionInfoBase.IModel mModel;
    private OgnazitionInfoBase.IView mView;

    public OrgnazitionInfoPresenter(OgnazitionInfoBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new OrgnazitionInfoModel();
    }

    @Override
    public void setOrgnzitionInfo(Map<String, Object> map, String jwt) {
        // The map of query values is passed through to the model along with the token; the caller
        // chooses its keys.
        mView.showLoading();
        addSubscription(mModel.getOrgnzitionInfo(map, jwt, new ResponseCallback<OrgnizationInfoBean>() {
            @Override
            public void onSuccess(OrgnizationInfoBean orgnizationInfoBea) {
                mView.setOrgnzitionInfo(orgnizationInfoBea);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                // Failures are shown to the user and also logged at debug level.
                mView.showMsg(ex);
                mView.hideLoading();
                Log.d("onFaild", ex + "");
            }
        }));
    }

    @Override
    public void setLayerInfo(Map<String, Object> map, String jwt, String user_uuid) {
        mView.showLoading();
        // user_uuid is sent as a separate argument beside the map, not inside it.
        addSubscription(mModel.getLayerInfo(map, jwt, user_uuid, new ResponseCallback<LayersInfoBean>() {
            @Override
            public void onSuccess(LayersInfoBean layerInfoBean) {
                mView.setLayerInfo(layerInfoBean);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                mView.showMsg(ex);
                mView.hideLoading();
                Log.d("onFaild", ex + "");
            }
        }));
    }

}
