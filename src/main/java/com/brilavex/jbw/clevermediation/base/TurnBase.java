/*
 * Contracts for a transfer screen: the model loads a TurnBean list and submits a parameter map
 * with the jwt, returning a BaseBean.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class TurnBase {
    public interface IView extends BaseView{
        void setList(TurnBean bean);
        void setResult(BaseBean baseBean);
        void showMsg(String msg);
        void showLoading();
        void hideLoading();
    }
    public interface IPresenter{
        void setList();
        void setResult(String jwt,Map<String,Object> map);
    }
    public interface IModel{
        /**
         * Sends no jwt, unlike getResult, so the list is requested without the user's token.
         */
        Subscription getList(ResponseCallback<TurnBean> callback);
        Subscription getResult(String jwt,Map<String,Object> map,ResponseCallback<BaseBean> callback);
    }
}
