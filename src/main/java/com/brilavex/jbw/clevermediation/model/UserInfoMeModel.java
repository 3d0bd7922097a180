/*
 * Fetches a user's profile by uuid through the service and returns the request's Subscription; no
 * jwt is sent.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.UserInfoMeBase;
import com.brilavex.jbw.clevermediation.bean.UserInfoBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class UserInfoMeModel extends BrilaVexBaseModel implements UserInfoMeBase.IModel {

    @Override
    public Subscription getInfor(String uuid, ResponseCallback<UserInfoBean> callback) {
        return getData(service.getUserInfo(uuid), callback);
    }
}
