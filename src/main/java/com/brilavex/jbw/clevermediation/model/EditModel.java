/*
 * Model layer for profile editing: checking whether a nickname is taken, and saving the edited
 * fields.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.EditBase;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class EditModel extends BrilaVexBaseModel implements EditBase.IModel {

    /**
     * Sends no jwt; the nickname check runs on the name alone.
     */
    @Override
    public Subscription isNickname(String user_nickname, ResponseCallback<BaseBean> callback) {
        return getData(service.isNickname(user_nickname), callback);
    }

    /**
     * The profile fields travel in the map, with the jwt after it, matching saveUsers' parameter
     * order.
     */
    @Override
    public Subscription saveInfor(Map<String, Object> params, String jwt, ResponseCallback<BaseBean> callback) {
        return getData(service.saveUsers(params, jwt), callback);
    }
}
