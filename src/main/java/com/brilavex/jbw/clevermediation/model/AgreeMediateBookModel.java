/*
 * Model layer for the mediation-agreement form. Each method passes the jwt and the form data to
 * the matching service call and hands the resulting Observable to the base model's getData, which
 * delivers the answer to the callback. The Subscription is returned so the presenter can cancel
 * the request.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.AgreeMediateBookBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class AgreeMediateBookModel extends BrilaVexBaseModel implements AgreeMediateBookBase.IModel {

    @Override
    public Subscription addAgreeMediateBook(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addAgreeMediateBook(jwt, params), callback);
    }

    @Override
    public Subscription updateAgreeMediateBook(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateAgreeMediateBook(jwt, params), callback);
    }

    @Override
    public Subscription addSeeAgreeMediateBook(String jwt, int bbs_id, ResponseCallback<OperateBean> callback) {
        // The method name says add, but it wraps the view call getSeeAgreeMediateBook; here the
        // case id is an int.
        return getData(service.getSeeAgreeMediateBook(jwt, bbs_id), callback);
    }
}
