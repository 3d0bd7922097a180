/*
 * Loads one mediator's paged topic list, filtered by type and bbsType, through the service and
 * returns the request's Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediatorTypeBase;
import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class MediatorTypeModel extends BrilaVexBaseModel implements MediatorTypeBase.IModel {

    /**
     * All five arguments are forwarded to getMediatorType in the same order.
     */
    @Override
    public Subscription getList(String jwt, String mediator_id, int type, int bbsType, int page,
                                ResponseCallback<MediatorDetleBean> callback) {
        // The screens pass the jwt first, then the mediator.
        return getData(service.getMediatorType(jwt, mediator_id, type, bbsType, page), callback);
    }
}
