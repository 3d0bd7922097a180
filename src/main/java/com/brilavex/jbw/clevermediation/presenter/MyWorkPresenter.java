/*
 * Presenter for the home work list. setList shows loading, asks MyWorkModel for one page with the
 * given token, and passes the whole MyWorkBean to the view. Loading is hidden on both success and
 * failure, so a reply of either kind takes the loading state down.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.MyWorkBase;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;
import com.brilavex.jbw.clevermediation.model.MyWorkModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

/**
 * 我的首页
 */

public class MyWorkPresenter extends BasePresenter  implements MyWorkBase.IPresenter{
    private MyWorkBase.IModel mModel;
    private MyWorkBase.IView mView;
    public MyWorkPresenter(MyWorkBase.IView view){
        attachView(view);
        mView=view;
        mModel=new MyWorkModel();
    }

    @Override
    public void setList(String jwt,int page) {
        mView.showLoading();
        addSubscription(mModel.getList(jwt,page,new ResponseCallback<MyWorkBean>() {
            @Override
            public void onSuccess(MyWorkBean myWorkBean) {
                mView.setList(myWorkBean);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                // The error text is only logged here and is not shown to the user.
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }
}
