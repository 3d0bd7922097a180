/*
 * Reads login state from the injected UserDao; being logged in simply means at least one User is
 * stored.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.base.MyBase;
import com.brilavex.jbw.clevermediation.db.User;
import com.brilavex.jbw.clevermediation.db.UserDao;

public class MyModel implements MyBase.IModel {

    private UserDao userDao;

    public MyModel(UserDao dao) {
        userDao = dao;
    }

    @Override
    public User getUser() {
        return userDao.get();
    }

    @Override
    public boolean isLogin(){
        // Same result as userDao.exist().
        long count = userDao.exist()?1:0;
        return count > 0;
    }
}
