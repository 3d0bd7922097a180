/*
 * Backs the topic detail screen in two ways: local favourites kept in a MyCollectionDao, read and
 * written synchronously, and network calls for the topic, its talk, comment votes and
 * getDetailTToOther. Each local method opens its own dao and closes it before returning, so no
 * database handle is shared between calls.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.QuestionDetailBase;
import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.db.MyCollection;
import com.brilavex.jbw.clevermediation.db.MyCollectionDao;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class QuestionDetailModel extends BrilaVexBaseModel implements QuestionDetailBase.IModel {

    // The local favourites are keyed by the topic id as text.
    @Override
    public boolean remove(String bbsId) {
        // Each call builds a fresh dao on the application context, so it does not depend on a
        // screen's lifetime.
        MyCollectionDao dao = new MyCollectionDao(BrilaVexApplication.getInstance());
        boolean result = dao.remove(bbsId);
        dao.close();
        return result;
    }

    @Override
    public boolean addCollection(QuestionDetailBean bean) {
        // A reply without bbs yields false and writes nothing; this is the only false result.
        if (bean.bbs == null) {
            return false;
        }
        MyCollectionDao dao = new MyCollectionDao(BrilaVexApplication.getInstance());
        // The key is the id as text; for example, bbsId 42 gives "42", the same form that remove
        // and getCollectionById take.
        String uuid = String.valueOf(bean.bbs.bbsId);
        // A topic already saved is left as it is and the method still returns true, so adding
        // twice writes no second row.
        if (!dao.isMyCollection(uuid)) {
            MyCollection collection = new MyCollection();
            collection.setUuid(uuid);
            collection.setId(bean.bbs.bbsId);
            collection.setType("0");
            collection.setTitle(bean.bbs.bbsTitle);
            collection.setUsername(bean.bbs.name);
            collection.setTime(bean.bbs.releaseTime);
            dao.add(collection);
        }
        dao.close();
        return true;
    }

    @Override
    public Boolean getCollectionById(String bbsId) {
        // The dao's boolean is boxed, so the Boolean returned is never null.
        MyCollectionDao dao = new MyCollectionDao(BrilaVexApplication.getInstance());
        boolean result = dao.isMyCollection(bbsId);
        dao.close();
        return result;
    }

    @Override
    public Subscription getToOher(String jwt, int bbs_id, int jud_id, ResponseCallback<BaseBean> callback) {
        // Marks the case as 其他.
        return getData(service.getDetailTToOther(jwt, bbs_id, jud_id), callback);
    }

    @Override
    public Subscription getList(String jwt, int bbs_id, ResponseCallback<QuestionDetailBean> callback) {
        return getData(service.getDetailQuestion(jwt, bbs_id), callback);
    }

    @Override
    public Subscription getListTalk(String jwt, int bbs_id, int page, ResponseCallback<TalkBean> callback) {
        // The presenter passes the topic, then the page.
        return getData(service.getDetailQuestionTalk(jwt, bbs_id, page), callback);
    }

    /**
     * comm_id comes before the jwt here, unlike in the other calls.
     */
    @Override
    public Subscription getListComm(int comm_id, String jwt, int action, ResponseCallback<QustionCommBean> callback) {
        // Likes (0) or dislikes (1) a comment.
        return getData(service.getDetailQuestionTComm(comm_id, jwt, action), callback);
    }
}
