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
    public Subscription getOrgnzitionInfo(Map<String, Object> data, String jwt, ResponseCallback<OrgnizationInfoBean> callback) {
        // The data map, which names the organization, is sent along as request parameters.
        return getData(service.getOrgnaztionInfo(data,jwt),callback);
    }

    @Override
    public Subscription getLayerInfo(Map<String, Object> data, String jwt, String user_uuid, ResponseCallback<LayersInfoBean> callback) {
        // user_uuid names the lawyer whose page is shown; it is sent alongside the jwt.
        return getData(service.getLayerInfo(data,jwt,user_uuid),callback);
    }
}
