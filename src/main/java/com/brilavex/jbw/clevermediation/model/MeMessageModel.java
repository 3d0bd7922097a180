/*
 * Model layer for the message list: it loads a page of the user's messages and sends an update for
 * one message by its newsId.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MeMessageBase;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MeMessageModel extends BrilaVexBaseModel implements MeMessageBase.IModel {

    @Override
    public Subscription getMessage(String jwt, int page, ResponseCallback<MeMessageBean> callback) {
        return getData(service.getMessage(jwt, page), callback);
    }

    /**
     * Sends no jwt; the update is keyed only by newsId, and only the status of the answer is
     * returned.
     */
    @Override
    public Subscription getUpdate(int newsId, ResponseCallback<BaseBean> callback) {
        return getData(service.getUpdate(newsId), callback);
    }
}
