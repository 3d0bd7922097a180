/*
 * Feeds the home screen from HomeModel. setList loads a filtered, paged list, while setAddTalk and
 * setAccessTalk fetch lists for a time range. Only setList calls showLoading; on success it passes
 * result.list and result.msg to the view before hiding the indicator. The two time-range calls
 * take startTime and endTime as strings and pass only the bean's list to the view. Each failure is
 * logged.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.model.HomeModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class HomePresenter extends BasePresenter implements HomeBase.IPresenter {

    private HomeBase.IView mView;
    private HomeBase.IModel mModel;

    public HomePresenter(HomeBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new HomeModel();
    }

    /**
     * Every filter goes to the model unchanged: type, the three region ids from city down to town,
     * status, the search text and page. The caller therefore chooses the values that mean no
     * filter.
     */
    @Override
    public void setList(String jwt, int type, int city_id, int county_id, int town_id, int status, String content, int page) {
        mView.showLoading();
        addSubscription(mModel.getList(jwt, type, city_id, county_id, town_id, status, content, page, new ResponseCallback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean result) {
                mView.setMediateList(result.list);
                mView.showMsg(result.msg);
                mView.hideLoading();
                Log.e("--mian", result.list + "result.list");
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setAddTalk(String startTime, String endTime) {
        addSubscription(mModel.getAddTalk(startTime, endTime, new ResponseCallback<AddTalkBean>() {
            @Override
            public void onSuccess(AddTalkBean result) {
                mView.setAddTalk(result.list);
                Log.e("--mian", result.list + "result.list");
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setAccessTalk(String startTime, String endTime) {
        // This has the same shape as setAddTalk but calls geAccessTalk and delivers to
        // setAccessTalk. Both methods use AddTalkBean as the result type.
        addSubscription(mModel.geAccessTalk(startTime, endTime, new ResponseCallback<AddTalkBean>() {
            @Override
            public void onSuccess(AddTalkBean result) {
                mView.setAccessTalk(result.list);
                Log.e("--mian", result.list + "result.list");
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }
}
