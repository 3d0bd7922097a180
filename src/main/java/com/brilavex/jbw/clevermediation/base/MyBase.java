/*
 * Contracts for showing the current user: the model hands back a User and a login flag directly,
 * with no Subscription or callback, and the view takes the user's name, photo, sex and id through
 * separate setters.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.db.User;

import rxfamily.mvp.BaseView;

public class MyBase {
    public interface IView extends BaseView{
        void setUserName(String name);
        void setUserPhoto(String photo);
        void setUserSex(int sex);
        void setUserId(String userId);
    }
    public interface IPresenter{
        void setUser();
        boolean isLogin();
    }
    public interface IModel{
        User getUser();
        boolean isLogin();
    }
}
