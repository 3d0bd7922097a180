/*
 * Each method forwards its arguments unchanged to the matching APIService call. It hands that
 * request and the callback to the inherited getData, and returns the Subscription so the caller
 * can later unsubscribe.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.api.APIService;
import com.brilavex.jbw.clevermediation.base.ChirdResponseBase;
import com.brilavex.jbw.clevermediation.bean.ChirdResponseBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.HttpService;
import rxfamily.net.ResponseCallback;

public class ChildResponseModel extends BrilaVexBaseModel implements ChirdResponseBase.IModel {

    /**
     * These fields hide the service inherited from BrilaVexBaseModel, so the calls here go through
     * this HttpService instance.
     */
    public HttpService httpService = HttpService.getInstance("https://media-api.example/v1/", false);
    public APIService service = httpService.getHttpService().create(APIService.class);

    @Override
    public Subscription getChirlResponse(String jwt, int replay_comm_id, String replay_model,
                                         int page, ResponseCallback<ChirdResponseBean> listener) {
        // Arguments reach the request in the order jwt, comment id, model, page.
        return getData(service.getChirdResponse(jwt,replay_comm_id,replay_model,page),listener);
    }

    @Override
    public Subscription addChirlResponse(Map<String, Object> data, String jwt, ResponseCallback<BaseBean> listener) {
        // data is passed through as the caller built it; nothing here adds or checks keys.
        return getData(service.addChirdResponse(data,jwt),listener);
    }
}
