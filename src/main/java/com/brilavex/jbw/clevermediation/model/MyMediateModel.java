/*
 * Loads the user's own mediation cases page by page through the service and returns the request's
 * Subscription for cancelling.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MyMediateBase;
import com.brilavex.jbw.clevermediation.bean.MyMediateBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class MyMediateModel extends BrilaVexBaseModel implements MyMediateBase.IModel {

    /**
     * type and page reach getMyMediate unchanged.
     */
    @Override
    public Subscription getList(String jwt, int type, int page, ResponseCallback<MyMediateBean> callback) {
        // The screen passes the status tab, then the page.
        return getData(service.getMyMediate(jwt, type, page), callback);
    }
}
