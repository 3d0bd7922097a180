/*
 * Sends a case's back-note form to the service in two ways, add and update. Each passes the jwt
 * and the caller's params map through unchanged, the callback receives a BaseBean, and the
 * returned Subscription lets the caller cancel.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediateBackNoteBase;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class MediateBackNotesModel extends BrilaVexBaseModel implements MediateBackNoteBase.IModel {

    @Override
    public Subscription addMediateBackNote(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addMediateBackNote(jwt, params), callback);
    }

    @Override
    public Subscription updateMediateBackNote(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateMediateBackNote(jwt, params), callback);
    }
}
