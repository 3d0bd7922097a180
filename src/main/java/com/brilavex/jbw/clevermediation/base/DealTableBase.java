/*
 * MVP contract for the mediation form: create and update from a parameter map, preview by case and
 * jud id, and file upload. IModel calls return a cancellable Subscription and report through
 * ResponseCallback; IView takes BaseBean or OperateBean results and text messages, and IPresenter
 * mirrors the calls without callbacks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.OperateBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class DealTableBase {
    /**
     * Only addSeeDealTable yields an OperateBean; the create, update and upload calls return a
     * plain BaseBean.
     */
    public interface IModel {
        //生成分享数据
        Subscription addDealTable(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //修改调解表单
        Subscription updateDealTable(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        //会谈纪要点击查看(点击预览)
        Subscription addSeeDealTable(String jwt, String bbs_id,String jud_id, ResponseCallback<OperateBean> responseCallback);

        /**
         * Upload fields travel in the same Map form as the create and update calls.
         */
        Subscription upLoadFile(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);



    }

    /**
     * setMsg1 and setMsg2 both take OperateBean, leaving the presenter to choose one per request.
     */
    public interface IView extends BaseView {


        //查询调解表单
        void setMsg(BaseBean list);

        //生成分享数据
        void setMsg1(OperateBean list);

        //会谈纪要点击查看(点击预览)
        void setMsg2(OperateBean list);

        // 显示提示信息
        void showMsg(String msg);

    }

    /**
     * Share and preview take the case id and the jud id as Strings, matching addSeeDealTable.
     */
    public interface IPresenter {
        //查询调解表单
        void getDealTable(String jwt, Map<String, Object> parameters);

        //生成分享数据
        void getShareDealTable(String jwt, String bbs_id,String jud_id);

        //修改调解表单
        void updateDealTable(String jwt, Map<String, Object> parameters);

        //会谈纪要点击查看(点击预览)
        void getSeeDealTable(String jwt, String bbs_id,String jud_id);

        void upLoadFile(String jwt, Map<String, Object> parameters);



    }
}
