/*
 * Implements the model by passing remove() straight to the UserDao given to the constructor.
 */
package com.brilavex.jbw.clevermediation.bean;

import com.brilavex.jbw.clevermediation.db.UserDao;

public class SettingModel implements SettingBase.IModel {
    private UserDao userDao;
    public SettingModel(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public void remove() {
        userDao.remove();
    }
}
