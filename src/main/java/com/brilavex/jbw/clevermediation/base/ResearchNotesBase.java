/*
 * Contracts for adding, viewing and updating research notes with the jwt; add and update send a
 * parameter map and get back a BaseBean, while viewing uses a bbs_id and returns an OperateBean.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class ResearchNotesBase {
    public interface IView extends BaseView{
            /**
             * Receives the BaseBean replies from add and update; setMsg1 and setMsg2 both take
             * OperateBean.
             */
            void setMsg(BaseBean bean);
            void setMsg1(OperateBean bean);
            void setMsg2(OperateBean bean);
            void showMsg(String msg);
    }
    public interface IPresenter{
        void getResearchNotes(String jwt, Map<String,Object> param);
        void getSeeResearchNotes(String jwt, int bbs_id);
        void updateResearchNotes(String jwt, Map<String,Object> param);
        /**
         * Has no matching method in IModel, which declares three methods against the four here.
         */
        void getShareResearchNotes(String jwt,int bbs_id);
    }
    public interface IModel{
        Subscription addResearchNotes(String jwt, Map<String,Object> param, ResponseCallback<BaseBean> callback);
        Subscription updateResearchNotes(String jwt, Map<String,Object> param, ResponseCallback<BaseBean> callback);
        Subscription addSeeResearchNotes(String jwt, int bbs_id, ResponseCallback<OperateBean> callback);
    }
}
