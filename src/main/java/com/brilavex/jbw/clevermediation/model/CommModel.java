/*
 * Model layer for topic writing: publishing a topic, commenting on one, and uploading an image as
 * Base64. Each call forwards its arguments to one service method and returns getData's
 * Subscription so the presenter can cancel it.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.AddCommBase;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

/**
 * The three calls use different answer types: BaseBean for publishing, QustionCommBean (String
 * code, like counts) for comments, and UploadImg (imgUrl) for images.
 */
public class CommModel extends BrilaVexBaseModel implements AddCommBase.IModel {

    @Override
    public Subscription getPushTack(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        // Publishes a new topic.
        return getData(service.getWriteTalk(jwt, params), callback);
    }

    /**
     * comm_type and comm_content go to the server as given; the answer's code is a String, so
     * callers compare it with "200".
     */
    @Override
    public Subscription getList(int bbs_id, String jwt, int comm_type, String comm_content, ResponseCallback<QustionCommBean> callback) {
        // Comments on a topic.
        return getData(service.getDetailTCommInfo(bbs_id, jwt, comm_type, comm_content), callback);
    }

    /**
     * The image travels as a Base64 string inside the request; the server's storage path comes
     * back in UploadImg.imgUrl.
     */
    @Override
    public Subscription getImgUrl(String imgBase64, String jwt, ResponseCallback<UploadImg> callback) {
        // The presenter passes the image first, then the jwt.
        return getData(service.getImgUrl(imgBase64, jwt), callback);
    }
}
