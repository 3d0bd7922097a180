/*
 * Contracts for an update check: the view reports its own version code, and the view can then show
 * a dialog with a url and version name or go on to the home screen.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.UpdateBean;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class UpdateBase {
    public interface IView extends BaseView{
        int getVersonCode();
        void showDialog(String url,String versonName);
        void gotoHome();
        void showMsg(String msg);
    }
    public interface IPresenter{
        void isUpdate();
    }
    public interface IModel{
        Subscription getUpdate(ResponseCallback<UpdateBean> responseCallback);
    }
}
