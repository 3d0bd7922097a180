/*
 * Model layer for the home screen. It loads a filtered, paged case list and two talk counts over a
 * time range. Each call forwards its arguments to one service method and returns getData's
 * Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class HomeModel extends BrilaVexBaseModel implements HomeBase.IModel {

    @Override
    public Subscription getList(String jwt, int type, int city_id, int county_id, int town_id, int status, String content, int page,
                                ResponseCallback<HomeBean> callback) {
        // The presenter passes the filters in the API's order.
        return getData(service.getHomeMedia(jwt, type, city_id, county_id, town_id, status, content, page), callback);
    }

    /**
     * startTime and endTime are passed through as strings; the format is whatever the server
     * accepts, and nothing is checked here.
     */
    @Override
    public Subscription getAddTalk(String startTime, String endTime, ResponseCallback<AddTalkBean> callback) {
        return getData(service.getAddTalk(startTime, endTime), callback);
    }

    /**
     * Same range arguments as getAddTalk, but it calls getAccessTalk; both answers share the
     * AddTalkBean shape.
     */
    @Override
    public Subscription geAccessTalk(String startTime, String endTime, ResponseCallback<AddTalkBean> callback) {
        return getData(service.getAccessTalk(startTime, endTime), callback);
    }
}
