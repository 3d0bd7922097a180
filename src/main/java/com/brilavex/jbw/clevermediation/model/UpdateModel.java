/*
 * Requests update information from the parameterless checkUpdate endpoint, using the service
 * inherited from BrilaVexBaseModel, which this class does not hide.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.UpdateBase;
import com.brilavex.jbw.clevermediation.bean.UpdateBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class UpdateModel extends BrilaVexBaseModel implements UpdateBase.IModel {

    @Override
    public Subscription getUpdate(ResponseCallback<UpdateBean> responseCallback) {
        return getData(service.checkUpdate(),responseCallback);
    }
}
