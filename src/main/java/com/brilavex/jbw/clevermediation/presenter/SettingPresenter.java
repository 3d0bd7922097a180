/*
 * Presenter for settings whose only action, remove, delegates to a SettingModel built over the
 * given UserDao; it makes no network request and sends nothing back to the view.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.bean.SettingBase;
import com.brilavex.jbw.clevermediation.bean.SettingModel;
import com.brilavex.jbw.clevermediation.db.UserDao;

import rxfamily.mvp.BasePresenter;

/**
 * 设置的P
 */

public class SettingPresenter extends BasePresenter implements SettingBase.IPresenter {
    private SettingBase.IModel mModel;
    private SettingBase.IView mView;

    public SettingPresenter(SettingBase.IView view,UserDao userDao) {
        attachView(view);
        mView = view;
        mModel = new SettingModel(userDao);
    }

    @Override
    public void remove() {

        mModel.remove();
    }
}
