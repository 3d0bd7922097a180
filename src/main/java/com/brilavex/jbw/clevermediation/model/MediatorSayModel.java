/*
 * Adds, updates and reads back the mediator's statement on a topic through the service. Each
 * method forwards its arguments to one service call and returns getData's Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediatorSayBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MediatorSayModel extends BrilaVexBaseModel implements MediatorSayBase.IModel {

    @Override
    public Subscription addMediatorSay(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addMediatorSay(jwt, params), callback);
    }

    @Override
    public Subscription updateMediatorSay(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateMediatorSay(jwt, params), callback);
    }

    @Override
    public Subscription addSeeMediatorSay(String jwt, String bbs_id, ResponseCallback<OperateBean> callback) {
        // Despite the name, addSeeMediatorSay only fetches: it calls getSeeMediatorSay with the
        // topic id as text and gives an OperateBean to the callback.
        return getData(service.getSeeMediatorSay(jwt, bbs_id), callback);
    }
}
