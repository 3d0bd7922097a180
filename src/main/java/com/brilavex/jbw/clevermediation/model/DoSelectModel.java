/*
 * Model layer for collecting and un-collecting a topic; each call wraps one service method with
 * getData and returns its Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.DoSelectBase;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class DoSelectModel extends BrilaVexBaseModel implements DoSelectBase.IModel {

    @Override
    public Subscription getList(int bbs_id, String jwt, ResponseCallback<BaseBean> callback) {
        // Collects a topic.
        return getData(service.getDoTalkSelect(bbs_id, jwt), callback);
    }

    /**
     * The two calls differ in shape: here bbs_id is a String and comes after the jwt, whereas
     * getList takes an int id first.
     */
    @Override
    public Subscription getunList(String jwt, String bbs_id, ResponseCallback<BaseBean> callback) {
        // Un-collects a topic; the presenter passes the jwt first.
        return getData(service.getunCollect(jwt, bbs_id), callback);
    }
}
