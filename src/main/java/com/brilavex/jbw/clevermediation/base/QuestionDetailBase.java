/*
 * Contracts for one question's detail screen: the detail itself, its paged talk list, comment
 * actions and a hand-off to another jud id go through the network with the jwt, while bookmarking
 * is handled locally. The model's remove, addCollection and getCollectionById return their results
 * directly with no Subscription or callback.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.TalkBean;

import java.util.List;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class QuestionDetailBase {
    public interface IView extends BaseView{
        void setList(QuestionDetailBean bean);
        void setListComm(QustionCommBean bean);
        void setListTalk(List<TalkBean.ListBean> mListData);
        void showMsg(String msg);
        /**
         * Takes the same QustionCommBean as setListComm, so a comment reply can be shown as a
         * message instead of as data.
         */
        void showMsgZC(QustionCommBean bean);
        void showLoading();
        void hideLoading();
        void checkCollection(boolean isCollection);
    }
    public interface IPresenter{
        void remove(String bbsId);
        /**
         * Takes no argument, though the model's addCollection needs a QuestionDetailBean, so the
         * presenter has to supply one it already holds.
         */
        void addCollection();
        void setList(String jwt, int bbs_id);
        void setListTalk(String jwt, int bbs_id, int page);
        /**
         * Puts comm_id before the jwt, unlike the other methods here where the jwt comes first.
         */
        void setListComm(int comm_id, String jwt, int action);
        void setToOherk(String jwt, int bbs_id, int jud_id);
        void isCollection(String bbsId);
    }
    public interface IModel{
        boolean remove(String bbsId);
        boolean addCollection(QuestionDetailBean bean);
        /**
         * Returns a boxed Boolean, unlike the primitive results of remove and addCollection, so a
         * caller that unboxes it must allow for null.
         */
        Boolean getCollectionById(String id);
        /**
         * Carries the jud id and returns only a BaseBean, so the caller sees success or failure
         * and no data.
         */
        Subscription getToOher(String jwt, int bbs_id, int jud_id, ResponseCallback<BaseBean> callback);
        Subscription getList(String jwt, int bbs_id, ResponseCallback<QuestionDetailBean> callback);

        /**
         * The view's setListTalk receives only the TalkBean entries, not the whole TalkBean given
         * here.
         */
        Subscription getListTalk(String jwt, int bbs_id, int page, ResponseCallback<TalkBean> callback);

        Subscription getListComm(int comm_id, String jwt, int action, ResponseCallback<QustionCommBean> callback);
    }
}
