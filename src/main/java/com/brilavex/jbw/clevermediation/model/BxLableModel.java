/*
 * Model layer for labels and places. It fetches the label list, saves a new label, loads the area
 * list, and runs paged searches for areas and judicial offices. Each method forwards its arguments
 * to one service call and hands the Observable to getData with the caller's callback.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.ArealistBean;
import com.brilavex.jbw.clevermediation.base.BxLableBase;
import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class BxLableModel extends BrilaVexBaseModel implements BxLableBase.IModel {

    @Override
    public Subscription getList(ResponseCallback<BxLableBean> callback) {
        // Needs no jwt; the label list is requested without a session token.
        return getData(service.getBxLabel(), callback);
    }

    @Override
    public Subscription getlable(String lable, ResponseCallback<SaveLableBean> callback) {
        // The presenter hands over the label text.
        return getData(service.getLable(lable), callback);
    }

    /**
     * ArealistBean carries only code and msg, so this call yields a status and no area rows.
     */
    @Override
    public Subscription getAreaList(ResponseCallback<ArealistBean> callback) {
        return getData(service.getArea(), callback);
    }

    @Override
    public Subscription getSeachAreaList(String content, int page, ResponseCallback<SeachAreaBean> callback) {
        // The search text and page number go to the server unchanged; SeachAreaBean.list holds the
        // matching areas for that page.
        return getData(service.getSeachArea(content, page), callback);
    }

    @Override
    public Subscription getJudList(String content, int page, ResponseCallback<JudBean> callback) {
        // Same content-plus-page shape as the area search; the rows come back as JudBean.ListBean
        // for JudSeachAdapter.
        return getData(service.getJud(content, page), callback);
    }
}
