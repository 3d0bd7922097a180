/*
 * Model layer for signing in. It requests SMS or mail codes, logs in by mobile and code or by
 * account and password, and stores the session. The presenter calls saveUser with the LoginBean
 * that a login callback received; only then is the jwt kept locally for later requests.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.LoginBase;
import com.brilavex.jbw.clevermediation.bean.LoginBean;
import com.brilavex.jbw.clevermediation.bean.ValideCodeBean;
import com.brilavex.jbw.clevermediation.db.User;
import com.brilavex.jbw.clevermediation.db.UserDao;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.net.ResponseCallback;

public class LoginModel extends BrilaVexBaseModel implements LoginBase.IModel {

    /**
     * The answer type is ValideCodeBean, while the mail code returns a plain BaseBean.
     */
    @Override
    public Subscription getCode(String mobile, ResponseCallback<ValideCodeBean> callback) {
        return getData(service.getCode(mobile), callback);
    }

    @Override
    public Subscription getMailCode(String mail, ResponseCallback<BaseBean> callback) {
        return getData(service.getMailCode(mail), callback);
    }

    /**
     * from travels with the mobile and code to the server unchanged.
     */
    @Override
    public Subscription login(String mobile, String vali_code, String from, ResponseCallback<LoginBean> callback) {
        return getData(service.login(mobile, vali_code, from), callback);
    }

    @Override
    public Subscription loginJg(String user_accountNum, String user_password, ResponseCallback<LoginBean> callback) {
        // The presenter passes account and password.
        return getData(service.loginJg(user_accountNum, user_password), callback);
    }

    @Override
    public void saveUser(LoginBean loginBean) {
        // Keeps the jwt as the session's User.uuid; a failed login keeps the old session.
        if (loginBean == null || loginBean.code != 200 || loginBean.jwt == null) {
            return;
        }
        // Opened fresh on every save with the application context, so it does not depend on an
        // activity's lifetime.
        UserDao userDao = new UserDao(BrilaVexApplication.getInstance());
        // The old row is removed first so the store holds a single session; a second login
        // replaces the jwt rather than adding a user.
        userDao.remove();
        User user = new User();
        user.setUuid(loginBean.jwt);
        userDao.save(user);
        // Closed right after the save because the DAO is local to this call.
        userDao.close();
    }
}
