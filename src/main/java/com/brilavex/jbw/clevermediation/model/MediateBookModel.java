/*
 * Saves a case's mediation book through the service, with one call to add it and one to update it.
 * Both pass the jwt and params map as given and return getData's Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediateBookBase;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MediateBookModel extends BrilaVexBaseModel implements MediateBookBase.IModel {

    @Override
    public Subscription addMediateBook(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addMediateBook(jwt, params), callback);
    }

    @Override
    public Subscription updateMediateBook(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateMediateBook(jwt, params), callback);
    }
}
