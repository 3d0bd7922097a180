/*
 * Presenter for question lists: a region-filtered list, a keyword search and a label filter, each
 * requesting one page from QuestionModel. Each call shows loading, registers its subscription with
 * the base presenter, and on success passes the bean's list and msg to the view. The region and
 * label calls both fill setList, while search fills setListSeach.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.model.QuestionModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 这是问题的P
 */

public class QuestionPresenter  extends BasePresenter implements QuestionBase.IPresenter{
    private QuestionBase.IModel mModel;
    private QuestionBase.IView mView;
    public QuestionPresenter(QuestionBase.IView view){
        attachView(view);
        mView=view;
        mModel=new QuestionModel();
    }

    @Override
    public void setList(String jwt, int city_id, int county_id, int town_id, String content,int page) {
        mView.showLoading();
        // city_id, county_id, town_id and content go to the model unchanged, with the page number
        // as the last value before the callback.
        addSubscription(mModel.getList(jwt,city_id,county_id,town_id,content, page,new ResponseCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean questionBean) {
                mView.setList(questionBean.list);
                mView.showMsg(questionBean.msg);
                mView.hideLoading();
                // Logs the list's string form; if the list is null, the log shows null.
                Log.e("--mian", questionBean.list+"result.list");
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }
    @Override
    public void setListSeach(String jwt, int page,String content) {
        mView.showLoading();
        // Search results go to setListSeach, not setList, together with the server msg.
        addSubscription(mModel.getSearchList(jwt,page,content,new ResponseCallback<SeachBean>() {
            @Override
            public void onSuccess(SeachBean seachBean) {
                mView.setListSeach(seachBean.list);
                mView.showMsg(seachBean.msg);
                mView.hideLoading();
                Log.e("--mian", seachBean.list+"result.list");
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setLableQustion(String jwt, int lableId, int page) {
        mView.showLoading();
        // Results go to setList, the same setter the region-filtered list uses.
        addSubscription(mModel.getLableQustion(jwt, lableId, page, new ResponseCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean questionBean) {
                mView.hideLoading(); // first: the view's hideLoading hides the empty text setList shows
                mView.setList(questionBean.list);
                mView.showMsg(questionBean.msg);
                Log.e("--mian", questionBean.list+"result.list");
            }

            @Override
            public void onFaild(String ex) {
                // In every failure path in this class, the error is only logged and loading is
                // hidden.
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }
}
