package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MediateNoteBase;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

/**
 * Saves the mediation record step. There is no separate update call on this model.
 */
public class MediateNotesModel extends BrilaVexBaseModel implements MediateNoteBase.IModel {

    @Override
    public Subscription addMediateNote(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        // The 调解记录 step has a single route, which both saves and updates.
        return getData(service.updateMediateNote(jwt, params), callback);
    }
}
