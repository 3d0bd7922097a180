/*
 * MVP contract for querying party participation in a case by case_id plus extra parameters,
 * delivered as MediateMark through a cancellable Subscription to setList.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.MediateMark;

import java.util.Map;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class MediateGiveMarkBase {
    public interface IModel {
        //查询当事人人员参与情况
        Subscription getList(String jwt, int case_id, Map<String, Object> parameters, ResponseCallback<MediateMark> responseCallback);


    }

    public interface IView extends BaseView {
        //查询当事人人员参与情况
        void setList(MediateMark list);

        // 显示提示信息
        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    /**
     * The case_id travels as its own argument, apart from the parameter map.
     */
    public interface IPresenter {
        //查询当事人人员参与情况
        void setList(String jwt, int case_id, Map<String, Object> parameters);


    }
}
