/*
 * Contracts for changing the head photo: the presenter builds a crop Intent from an image Uri,
 * writes a Bitmap to an output stream and uploads the encoded image with the jwt.
 */
package com.brilavex.jbw.clevermediation.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brilavex.jbw.clevermediation.bean.UserInforBean;

import java.io.FileOutputStream;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class SavePhotoBase {
    public interface IView extends BaseView{
        /**
         * Takes a UserInforBean, which no IModel method here yields; the upload reply is a
         * BaseBean.
         */
        void setMsg(UserInforBean bean);
        void showMsg(String msg);
        void diffToast(BaseBean bean);
    }
    public interface IPresenter{
        /**
         * photoData is the encoded image text that is uploaded with the jwt.
         */
        void saveHeadPhoto( String photoData,String jwt);
        void setPicToView(Bitmap mBitmap, String imgIdentity, FileOutputStream outStream);
        /**
         * Returns the Intent rather than launching it, so the caller decides how to start the
         * crop.
         */
        Intent cropHeadPhoto(Uri uri);
    }
    public interface IModel{
        Subscription saveHeadPhoto(  String photoData,String jwt, ResponseCallback<BaseBean> callback);
    }
}
