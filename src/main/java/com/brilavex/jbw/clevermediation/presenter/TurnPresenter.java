/*
 * Presenter for a turn screen that loads a TurnBean list through TurnModel and submits a result
 * map, passing each reply to the view.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.TurnBase;
import com.brilavex.jbw.clevermediation.bean.TurnBean;
import com.brilavex.jbw.clevermediation.model.TurnModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class TurnPresenter extends BasePresenter implements TurnBase.IPresenter {
    private TurnBase.IModel mModel;
    private TurnBase.IView mView;
    public TurnPresenter(TurnBase.IView view){
        attachView(view);
        mView=view;
        mModel=new TurnModel();
    }

    @Override
    public void setList() {
        mView.showLoading();
        // The list request takes no token or other parameters, and loading is hidden on both
        // success and failure.
        addSubscription(mModel.getList(new ResponseCallback<TurnBean>() {
            @Override
            public void onSuccess(TurnBean turnBean) {
                mView.setList(turnBean);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setResult(String jwt, Map<String, Object> map) {
        // No loading state is shown for this request. A failure is only logged, so the view
        // receives setResult only on success.
        addSubscription(mModel.getResult(jwt, map, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mView.setResult(baseBean);
            }

            @Override
            public void onFaild(String ex) {
                Log.e("onFaild", ex+"");
            }
        }));
    }


}
