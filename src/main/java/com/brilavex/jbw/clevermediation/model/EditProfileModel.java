/*
 * Fetches the logged-in user's profile for the jwt and delivers it as a UserInforBean to the
 * callback.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class EditProfileModel extends BrilaVexBaseModel implements EditProfileBase.IModel {

    @Override
    public Subscription getInfor(String jwt, ResponseCallback<UserInforBean> callback) {
        return getData(service.getUsers(jwt), callback);
    }
}
