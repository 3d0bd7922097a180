/*
 * Sends the user's feedback text through the service. saveOpinion forwards the text as given, a
 * BaseBean is delivered to the callback, and the Subscription is returned.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.OpinionBackBase;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class OpinionBackModel extends BrilaVexBaseModel implements OpinionBackBase.IModel {

    @Override
    public Subscription saveOpinion(String jwt, String comm, ResponseCallback<BaseBean> callback) {
        // The presenter passes the jwt, then the text.
        return getData(service.saveOpinion(jwt, comm), callback);
    }
}
