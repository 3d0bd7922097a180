/*
 * Fetches a TurnBean list and sends a case's forward request, each through one service call whose
 * Subscription is returned.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.TurnBase;
import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class TurnModel extends BrilaVexBaseModel implements TurnBase.IModel {

    @Override
    public Subscription getList(ResponseCallback<TurnBean> callback) {
        // getTurn takes neither a jwt nor params, so this list is requested without the user's
        // token.
        return getData(service.getTurn(), callback);
    }

    @Override
    public Subscription getResult(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        // Forwards a case to another judicial office.
        return getData(service.getToTurn(jwt, params), callback);
    }
}
