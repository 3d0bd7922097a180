package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.api.APIService;
import com.brilavex.jbw.clevermediation.base.OgnazitionInfoBase;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.net.HttpService;
import rxfamily.net.ResponseCallback;

public class OrgnazitionInfoModel extends BrilaVexBaseModel implements OgnazitionInfoBase.IModel {

    /**
     * These fields hide the inherited service, so the calls below use this HttpService instance
     * instead.
     */
    public HttpService httpService = HttpService.getInstance("https://media-api.example/v1/", false);
    public APIService service = httpService.getHttpService().create(APIService.class);


    @Override
    public Subscription getOrgnzitionInfo(Map<String, Object> data, String uuid, ResponseCallback<OrgnizationInfoBean> callback) {
        // uuid names the organization. The data map is sent along as request parameters.
        return getData(service.getOrgnaztionInfo(data,uuid),callback);
    }

    @Override
    public Subscription getLayerInfo(Map<String, Object> data, String uuid, String user_uuid, ResponseCallback<LayersInfoBean> callback) {
        // user_uuid is sent alongside the organization uuid, so the result can be specific to that
        // user.
        return getData(service.getLayerInfo(data,uuid,user_uuid),callback);
    }
}
