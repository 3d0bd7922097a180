/*
 * Loads the user's work list one page at a time through the service and returns getData's
 * Subscription so the caller can cancel the request.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MyWorkBase;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class MyWorkModel extends BrilaVexBaseModel implements MyWorkBase.IModel {

    @Override
    public Subscription getList(String jwt, int page, ResponseCallback<MyWorkBean> callback) {
        return getData(service.getWork(jwt, page), callback);
    }
}
