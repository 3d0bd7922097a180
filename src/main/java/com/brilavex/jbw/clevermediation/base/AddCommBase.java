/*
 * MVP contract for posting a comment, loading the comment list for a bbs_id and uploading a base64
 * image. IModel methods start a request and return its RxJava Subscription, delivering the parsed
 * bean to the ResponseCallback; IPresenter methods take the same arguments minus the callback, and
 * IView has one setter per result type plus two text hooks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Describe:给调解师评论
 */
public class AddCommBase {
    /**
     * Returning the Subscription lets the caller unsubscribe so the callback is not run after the
     * screen is gone.
     */
    public interface IModel {


        // 给调解师评论
        Subscription  getPushTack(String jwt, Map<String, Object> parameters, ResponseCallback<BaseBean> responseCallback);

        // 互动评论列表
        Subscription getList(int bbs_id, String jwt, int comm_type, String comm_content, ResponseCallback<QustionCommBean> callback);

        // 上传图片
        Subscription getImgUrl(String imgBase64, String jwt, ResponseCallback<UploadImg> callback);


    }

    /**
     * Each setter matches one IModel callback type: BaseBean, QustionCommBean and UploadImg.
     */
    public interface IView extends BaseView {
        // 给调解师评论

        void setPushTalk(BaseBean message);

        // 互动评论列表
        void setList(QustionCommBean list);


        // 上传图片
        void setImgUrl(UploadImg list);

        // 显示提示信息
        void showMsg(String msg);

        // 显示提示信息
        void showMsg1(String msg);
    }

    public interface IPresenter {
        // 给调解师评论
        void setPushTalk(String jwt, Map<String, Object> parameters);

        // 互动评论列表
        void setList(int bbs_id, String jwt, int comm_type, String comm_content);

        // 上传图片
        void setImgUrl(String imgBase64, String jwt);


    }
}
