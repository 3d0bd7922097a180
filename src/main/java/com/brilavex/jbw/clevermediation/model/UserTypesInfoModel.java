/*
 * Sends the caller's data map and jwt straight to APIService.getUserTypeInfo, and getData delivers
 * the UserTypeInfos result to the callback.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.api.APIService;
import com.brilavex.jbw.clevermediation.base.UserTypesInfoBase;
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;

import java.util.Map;

import rx.Subscription;

import rxfamily.net.HttpService;
import rxfamily.net.ResponseCallback;

public class UserTypesInfoModel extends BrilaVexBaseModel implements UserTypesInfoBase.IModel {


    /**
     * As in ChildResponseModel, these fields hide the inherited service, so requests go through
     * this HttpService's client.
     */
    public HttpService httpService = HttpService.getInstance("https://media-api.example/v1/", false);
    public APIService service = httpService.getHttpService().create(APIService.class);
    @Override
    public Subscription getUserInfo(Map<String, Object> data, String jwt, ResponseCallback<UserTypeInfos> callback) {
        return getData(service.getUserTypeInfo(data,jwt),callback);
    }
}
