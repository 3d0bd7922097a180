/*
 * Sends a mark for a mediation topic through the service and returns the request's Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediateGiveMarkBase;
import com.brilavex.jbw.clevermediation.bean.MediateMark;

import java.util.Map;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class MediateGiveMarkModel extends BrilaVexBaseModel implements MediateGiveMarkBase.IModel {

    @Override
    public Subscription getList(String jwt, int bbs_id, Map<String, Object> params, ResponseCallback<MediateMark> callback) {
        // getList does not list anything: it calls giveMediateMark with bbs_id and the params, and
        // the callback gets a MediateMark.
        return getData(service.giveMediateMark(jwt, bbs_id, params), callback);
    }
}
