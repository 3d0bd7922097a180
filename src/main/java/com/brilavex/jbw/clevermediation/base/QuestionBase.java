/*
 * Contracts for a question list reached three ways: by area filters and text, by keyword search,
 * or by label id, all paged and sent with the jwt. Search results use a separate SeachBean type
 * and reach the view through setListSeach, while the other two queries yield QuestionBean.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;

import java.util.List;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class QuestionBase {
    public interface IView extends BaseView{
        void setList(List<QuestionBean.ListBean> mListData);
        /**
         * Search entries are SeachBean.ListBean, a different type from the QuestionBean.ListBean
         * entries that setList takes.
         */
        void setListSeach(List<SeachBean.ListBean> mListData);
        void showLoading();
        void hideLoading();
        void showMsg(String msg);
    }
    public interface IPresenter{
        /**
         * The area ids and the text are filters passed through to the model as given.
         */
        void setList(String jwt, int city_id, int county_id,int town_id,String content,int page);
        void setListSeach(String jwt, int page, String keyword);
        /**
         * Takes a single label id in place of the area filters and text that setList uses.
         */
        void setLableQustion(String jwt,int lableId ,int page);
    }
    public interface IModel{
        Subscription getList(final String jwt, int city_id, final int county_id, final int town_id,String content,int page, ResponseCallback<QuestionBean> callback);
        Subscription getSearchList(final String jwt, int page, String keyword, ResponseCallback<SeachBean> callback);
        /**
         * Returns the same QuestionBean type as getList, not the SeachBean type used by search.
         */
        Subscription getLableQustion(String jwt,int lableId ,int page, ResponseCallback<QuestionBean> callback);
    }

}
