/*
 * MVP contract for the mediator flow: searching mediators by jud id and page, viewing a case's
 * mediator statement, choosing or changing a mediator, uploading and submitting images, and
 * submitting a story. Each IModel call returns a cancellable Subscription and reports through
 * ResponseCallback; IView has one setter per result type, and IPresenter mirrors the model calls
 * without callbacks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.UplodImg;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:调解师
 */
public class MediatorBase {
    /**
     * The jud id is a String in getMediatorSearch but an int in getMediator; addMediate,
     * changeMediate and commitMediate all report a ChooseMediatorBean.
     */
    public interface IModel {
        // 查询调解室列表
        Subscription getMediatorSearch(String judId, int page, ResponseCallback<MediatorBean> responseCallback);

        // 查看调解之声
        Subscription getMediator(String jwt, int bbsId, int judId, ResponseCallback<SeeMediator> responseCallback);

        //选择推荐调需
        Subscription addMediate(String jwt, Map<String, Object> parameters, ResponseCallback<ChooseMediatorBean> callback);

        //选择调解
        Subscription changeMediate(String jwt, Map<String, Object> parameters, ResponseCallback<ChooseMediatorBean> callback);

        // 上传图片提交
        Subscription commit(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        // 上传图片
        Subscription commitImage(String jwt, Map<String, Object> parameters, ResponseCallback<UplodImg> responseCallback);

        // 说说我的故事提交
        Subscription commitMediate(String jwt, Map<String, Object> parameters, ResponseCallback<ChooseMediatorBean> responseCallback);



    }

    /**
     * setMessage is the one setter that takes ChooseMediatorBean, the result type shared by
     * addMediate, changeMediate and commitMediate.
     */
    public interface IView extends BaseView {
        // 查询调解室列表

        void setMediatorSearch(MediatorBean list);

        // 查看调解之声
        void setMediator(SeeMediator list);

        //选择调解
        void setMessage(ChooseMediatorBean message);


        // 上传图片提交
        void setCommit(BaseBean list);

        // 上传图片
        void setUplodImg(UplodImg list);

        // 显示提示信息
        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    /**
     * commitMediator takes the same arguments as the model's commitMediate; the other methods
     * likewise share their model counterparts' parameters, except the callback.
     */
    public interface IPresenter {
        // 查询调解室列表
        void setMediatorSearch(String judId, int page);

        // 查看调解之声
        void seeMediator(String jwt, int bbsId, int judId);

        //选择调解
        void addMediator( String jwt, Map<String, Object> parameters);

        //选择调解
        void changeMediator( String jwt, Map<String, Object> parameters);

        // 上传图片提交
        void commit(String jwt, Map<String, Object> parameters);

        // 上传图片
        void commitImage(String jwt, Map<String, Object> parameters);

        //选择推荐调需
        void commitMediator(String jwt, Map<String, Object> parameters);


    }
}
