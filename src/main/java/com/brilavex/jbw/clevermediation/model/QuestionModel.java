/*
 * Runs three topic list queries of the service: the area-filtered list with search text, a paged
 * free-text search, and the list for one label. Each forwards its arguments and returns getData's
 * Subscription.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;

import rx.Subscription;

import rxfamily.net.ResponseCallback;

public class QuestionModel extends BrilaVexBaseModel implements QuestionBase.IModel {

    @Override
    public Subscription getList(String jwt, int city_id, int county_id, int town_id, String content, int page,
                                ResponseCallback<QuestionBean> callback) {
        // The presenter passes the area filters and the text.
        return getData(service.getQuestion(jwt, city_id, county_id, town_id, content, page), callback);
    }

    @Override
    public Subscription getSearchList(String jwt, int page, String content, ResponseCallback<SeachBean> callback) {
        // The argument order differs here: page comes before content, and the reply is a SeachBean
        // rather than a QuestionBean.
        return getData(service.getQuestionSerch(jwt, page, content), callback);
    }

    @Override
    public Subscription getLableQustion(String jwt, int labelId, int page, ResponseCallback<QuestionBean> callback) {
        // The presenter passes the label, then the page.
        return getData(service.lableQuestion(jwt, labelId, page), callback);
    }
}
