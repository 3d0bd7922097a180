/*
 * Model layer for the registration form: adding it, updating it, viewing it and uploading a file
 * for a case step. Every call sends the jwt first and returns getData's Subscription, with the
 * answer delivered to the callback.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.DealTableBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class DealTableModel extends BrilaVexBaseModel implements DealTableBase.IModel {

    @Override
    public Subscription addDealTable(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.addDealTable(jwt, params), callback);
    }

    @Override
    public Subscription updateDealTable(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.updateDealTable(jwt, params), callback);
    }

    /**
     * Unlike AgreeMediateBookModel's view call, the case and office ids travel here as Strings.
     */
    @Override
    public Subscription addSeeDealTable(String jwt, String bbs_id, String jud_id, ResponseCallback<OperateBean> callback) {
        return getData(service.getSeeDealTable(jwt, bbs_id, jud_id), callback);
    }

    /**
     * The upload parameters go in a map through commitFile; the answer is read only as a status.
     */
    @Override
    public Subscription upLoadFile(String jwt, Map<String, Object> params, ResponseCallback<BaseBean> callback) {
        return getData(service.commitFile(jwt, params), callback);
    }
}
