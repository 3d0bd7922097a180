/*
 * MVP contract for the mediator statement: creating and updating it from a parameter map and
 * fetching a preview by a String bbs_id. IModel calls return a cancellable Subscription and report
 * through ResponseCallback, and IView takes BaseBean or OperateBean results plus text messages.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:调解之声
 */
public class MediatorSayBase {
    /**
     * Only the preview call yields an OperateBean; create and update return a plain BaseBean.
     */
    public interface IModel {
        //生成分享数据
        Subscription addMediatorSay(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //修改调解之声
        Subscription updateMediatorSay(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //点击查看(点击预览)调解之声
        Subscription addSeeMediatorSay(String jwt, String bbs_id, ResponseCallback<OperateBean> responseCallback);


    }

    public interface IView extends BaseView {


        //查询调解之声
        void setMsg(BaseBean list);

        //生成分享数据
        void setMsg1(OperateBean list);

        //点击查看(点击预览)调解之声
        void setMsg2(OperateBean list);

        // 显示提示信息
        void showMsg(String msg);

    }

    /**
     * getShareMediatorSay takes the same jwt and String bbs_id as the preview call.
     */
    public interface IPresenter {
        //查询调解之声
        void getMediatorSay(String jwt, Map<String, Object> parameters);

        //生成分享数据
        void getShareMediatorSay(String jwt, String bbs_id);

        //修改调解之声
        void updateMediatorSay(String jwt, Map<String, Object> parameters);

        //点击查看(点击预览)调解之声
        void getSeeMediatorSay(String jwt, String bbs_id);


    }
}
