/*
 * Groups view, model and presenter interfaces; model and presenter each declare one remove()
 * method.
 */
package com.brilavex.jbw.clevermediation.bean;

import rxfamily.mvp.BaseView;

public class SettingBase {
    public interface IView extends BaseView {

    }

    public interface IModel {
        void remove();
    }

    public static interface IPresenter {
        void remove();

    }
}
