/*
 * Adds, updates and reads back a topic's research notes through the service. Each method forwards
 * its arguments to one service call and returns the Subscription from getData.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.ResearchNotesBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class ResearchNotesModel extends BrilaVexBaseModel implements ResearchNotesBase.IModel {

    @Override
    public Subscription addResearchNotes(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addResearchNotes(jwt, params), callback);
    }

    @Override
    public Subscription updateResearchNotes(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateResearchNotes(jwt, params), callback);
    }

    @Override
    public Subscription addSeeResearchNotes(String jwt, int bbs_id, ResponseCallback<OperateBean> callback) {
        // addSeeResearchNotes only fetches: it calls getSeeResearchNotes with the numeric topic
        // id, and the callback gets an OperateBean.
        return getData(service.getSeeResearchNotes(jwt, bbs_id), callback);
    }
}
