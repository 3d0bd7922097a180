/*
 * Adds or updates a case's mediation folder through the service. Both methods forward the jwt and
 * params map unchanged, deliver a BaseBean to the callback and return the Subscription from
 * getData.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediateFolderBase;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MediateFolderModel extends BrilaVexBaseModel implements MediateFolderBase.IModel {

    @Override
    public Subscription addMediateFolder(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addMediateFolder(jwt, params), callback);
    }

    @Override
    public Subscription updateMediateFolder(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateMediateFolder(jwt, params), callback);
    }
}
