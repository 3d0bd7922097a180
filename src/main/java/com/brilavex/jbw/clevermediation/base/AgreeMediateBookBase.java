/*
 * MVP contract for the mediation agreement document: creating or updating it from a parameter map
 * and fetching a preview for a bbs_id. IModel calls return a cancellable Subscription and report
 * through ResponseCallback; IView receives either a BaseBean or an OperateBean, and IPresenter
 * mirrors the model calls without callbacks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:调解协议书
 */
public class AgreeMediateBookBase {
    /**
     * Create and update both return a plain BaseBean; only the preview call yields an OperateBean.
     */
    public interface IModel {
        //生成调解协议书
        Subscription addAgreeMediateBook(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //修改调解协议
        Subscription updateAgreeMediateBook(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //点击查看(点击预览)调解协议书
        Subscription addSeeAgreeMediateBook(String jwt, int bbs_id, ResponseCallback<OperateBean> responseCallback);



    }

    /**
     * setMsg1 and setMsg2 both take OperateBean, so the presenter chooses which one to call for
     * each request.
     */
    public interface IView extends BaseView {


        //查询调解协议
        void setMsg(BaseBean list);

        //生成调解协议书
        void setMsg1(OperateBean list);

        //点击查看(点击预览)调解协议书
        void setMsg2(OperateBean list);

        // 显示提示信息
        void showMsg(String msg);

    }

    /**
     * getShareAgreeMediateBook takes the same jwt and int bbs_id pair as the preview call.
     */
    public interface IPresenter {
        //查询调解协议
        void getAgreeMediateBook(String jwt, Map<String, Object> parameters);

        //生成调解协议书
        void getShareAgreeMediateBook(String jwt, int bbs_id);

        //修改调解协议
        void updateAgreeMediateBook(String jwt, Map<String, Object> parameters);

        //点击查看(点击预览)调解协议书
        void getSeeAgreeMediateBook(String jwt, int bbs_id);

    }
}
