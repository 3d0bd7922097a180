/*
 * Fetches the user's own talk list and collected list through the shared service. Each method
 * hands one request and the callback to getData and returns its Subscription, so the caller can
 * cancel the call.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MeTalkBase;
import com.brilavex.jbw.clevermediation.bean.MeTalk;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class MeTalkModel extends BrilaVexBaseModel implements MeTalkBase.IModel {

    @Override
    public Subscription getTalk(String jwt, int type, int page, ResponseCallback<MeTalk> callback) {
        // The presenter passes the list type, then the page.
        return getData(service.getMeTalk(jwt, type, page), callback);
    }

    @Override
    public Subscription getCollect(String jwt, int page, ResponseCallback<MeTalk> callback) {
        return getData(service.getCollect(jwt, page), callback);
    }
}
