/*
 * Presenter for the account screen that reads login state and the stored user through a MyModel
 * built over the given UserDao; it makes no network request.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.MyBase;
import com.brilavex.jbw.clevermediation.db.User;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.model.MyModel;

import rxfamily.mvp.BasePresenter;

/**
 * 我的P
 */

public class MyPresenter extends BasePresenter implements MyBase.IPresenter {
    private MyBase.IModel mModel;
    private MyBase.IView mView;
    private User user;


    public MyPresenter(MyBase.IView view,UserDao userDao) {
        attachView(view);
        mView = view;
        mModel = new MyModel(userDao);
    }

    @Override
    public boolean isLogin() {
        return mModel.isLogin();
    }

    /**
     * Stores the model's current user in the user field. isLogin asks the model directly and does
     * not read this field.
     */
    @Override
    public void setUser() {

        user=mModel.getUser();
    }

}
