/*
 * Wraps the mediator calls of the service: a paged search of an office's mediators, a look at a
 * topic's mediator, and the add, change and commit calls for a case. Each method hands one service
 * request and the callback to getData and returns the Subscription, so the caller can cancel it
 * when it is no longer wanted.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediatorBase;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.UplodImg;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MediatorModel extends BrilaVexBaseModel implements MediatorBase.IModel {

    /**
     * Unlike the other calls, the search sends no jwt, only the office id and the page.
     */
    @Override
    public Subscription getMediatorSearch(String judId, int page, ResponseCallback<MediatorBean> callback) {
        // The presenter passes the office's judId and the page.
        return getData(service.getMediatorSearch(judId, page), callback);
    }

    @Override
    public Subscription getMediator(String jwt, int bbs_id, int jud_id, ResponseCallback<SeeMediator> callback) {
        // getMediator maps to seeMediate, with the topic id and then the office id.
        return getData(service.seeMediate(jwt, bbs_id, jud_id), callback);
    }

    @Override
    public Subscription addMediate(String jwt, Map<String, Object> params, ResponseCallback<ChooseMediatorBean> callback) {
        // addMediate, changeMediate and commitMediate share the ChooseMediatorBean reply, while
        // commit answers only a BaseBean and commitImage an UplodImg.
        return getData(service.addMediate(jwt, params), callback);
    }

    @Override
    public Subscription changeMediate(String jwt, Map<String, Object> params, ResponseCallback<ChooseMediatorBean> callback) {
        return getData(service.changeMediate(jwt, params), callback);
    }

    @Override
    public Subscription commit(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.commit(jwt, params), callback);
    }

    @Override
    public Subscription commitImage(String jwt, Map<String, Object> params, ResponseCallback<UplodImg> callback) {
        // The presenter passes the jwt first.
        return getData(service.commitImage(jwt, params), callback);
    }

    @Override
    public Subscription commitMediate(String jwt, Map<String, Object> params, ResponseCallback<ChooseMediatorBean> callback) {
        return getData(service.commitMediate(jwt, params), callback);
    }
}
