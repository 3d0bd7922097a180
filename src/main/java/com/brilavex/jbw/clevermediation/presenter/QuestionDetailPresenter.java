/*
 * Presenter for a question detail screen that loads the question, its talk list and its comment
 * actions through QuestionDetailModel, and checks or changes the question's collection state. The
 * detail bean from the last successful setList is kept in a field, and addCollection reads it, so
 * setList must have succeeded before adding to the collection does anything. The collection calls
 * return their model result directly to checkCollection. The other calls are subscriptions that
 * report later through callbacks.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.QuestionDetailBase;
import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.model.QuestionDetailModel;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 问题详情
 */

public class QuestionDetailPresenter extends BasePresenter implements QuestionDetailBase.IPresenter {
    private QuestionDetailBase.IModel mModel;
    private QuestionDetailBase.IView mView;
   /**
    * Null until the first successful setList; each later success replaces it.
    */
   private QuestionDetailBean detail;

    public QuestionDetailPresenter(QuestionDetailBase.IView view) {
        attachView(view);
        mView = view;
        mModel = new QuestionDetailModel();
    }

    @Override
    public void setList(String jwt, int id) {
        addSubscription(mModel.getList(jwt, id, new ResponseCallback<QuestionDetailBean>() {
            @Override
            public void onSuccess(QuestionDetailBean questionDetailBean) {
                mView.setList(questionDetailBean);
                // Stored only on success, so calling addCollection before the first reply arrives
                // does nothing.
                detail=questionDetailBean;
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
            }
        }));
    }

    @Override
    public void setToOherk(String jwt, int bbs_id, int jud_id) {
        // Only the server msg is shown on success; a failure is logged and not shown.
        addSubscription(mModel.getToOher(jwt,bbs_id,jud_id, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mView.showMsg(baseBean.msg);
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
            }
        }));
    }

    @Override
    public void setListTalk(String jwt, int id, int page) {
        mView.showLoading();
        addSubscription(mModel.getListTalk(jwt, id, page, new ResponseCallback<TalkBean>() {
            @Override
            public void onSuccess(TalkBean otherTalkBean) {
                // Only the TalkBean's list reaches the view, and loading is hidden on both paths.
                mView.setListTalk(otherTalkBean.list);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setListComm(int id, String jwt, int action) {
        addSubscription(mModel.getListComm(id, jwt,action, new ResponseCallback<QustionCommBean>() {
            @Override
            public void onSuccess(QustionCommBean qustionCommBean) {
                // The same bean goes to setListComm and to showMsgZC, so one reply both refreshes
                // the comments and shows a message.
                mView.setListComm(qustionCommBean);
                mView.showMsgZC(qustionCommBean);
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
            }
        }));
    }

    @Override
    public void isCollection(String bbsId) {
        mView.checkCollection(mModel.getCollectionById(bbsId));

    }

    @Override
    public void addCollection() {
        // If no detail has been loaded, nothing happens and checkCollection is not called.
        if (detail!=null){
            mView.checkCollection(   mModel.addCollection(detail));
        }


    }

    @Override
    public void remove(String bbsId) {
        mView.checkCollection(   mModel.remove(bbsId));
    }


}
