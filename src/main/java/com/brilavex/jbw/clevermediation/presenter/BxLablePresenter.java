/*
 * Feeds a label-selection screen from BxLableModel. It loads the label list and the area list,
 * runs paged area and jud searches, and saves a new label. The label list and both searches wrap
 * their request in showLoading, and they call hideLoading on both success and failure, so the
 * indicator is cleared once a response arrives. The area list and the label save run without the
 * indicator. Every failure here is only logged.
 */
package com.brilavex.jbw.clevermediation.presenter;

import android.util.Log;

import com.brilavex.jbw.clevermediation.base.ArealistBean;
import com.brilavex.jbw.clevermediation.base.BxLableBase;
import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;
import com.brilavex.jbw.clevermediation.model.BxLableModel;

import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class BxLablePresenter extends BasePresenter implements BxLableBase.IPresenter {
    private BxLableBase.IView mView;
    private BxLableBase.IModel mModel;

    public BxLablePresenter(BxLableBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new BxLableModel();
    }

    @Override
    public void setList() {
        mView.showLoading();
        addSubscription(mModel.getList(new ResponseCallback<BxLableBean>() {
            @Override
            public void onSuccess(BxLableBean result) {
                // Only the list field of the bean is passed on, while the other methods hand over
                // the whole bean. hideLoading comes after, so the view is filled before the
                // indicator goes away.
                mView.setList(result.list);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setAreaList() {
        // No loading indicator is shown here, and the whole ArealistBean goes to the view.
        addSubscription(mModel.getAreaList(new ResponseCallback<ArealistBean>() {
            @Override
            public void onSuccess(ArealistBean result) {
                mView.setAreaList(result);
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
            }
        }));
    }

    /**
     * content is the search text and page is the page number. Both go to the model unchanged, so
     * the caller keeps track of which page to ask for next.
     */
    @Override
    public void setSeachAreaList(String content, int page) {
        mView.showLoading();
        addSubscription(mModel.getSeachAreaList(content, page, new ResponseCallback<SeachAreaBean>() {
            @Override
            public void onSuccess(SeachAreaBean result) {
                mView.setSearchAreaList(result);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }

    /**
     * This follows the same pattern as setSeachAreaList but delivers a JudBean to setJudList. Both
     * searches drive the same showLoading and hideLoading pair.
     */
    @Override
    public void setJudList(String content, int page) {
        mView.showLoading();
        addSubscription(mModel.getJudList(content, page, new ResponseCallback<JudBean>() {
            @Override
            public void onSuccess(JudBean result) {
                mView.setJudList(result);
                mView.hideLoading();
            }

            @Override
            public void onFaild(String msg) {
                Log.e("onFaild", msg + "");
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setLabble(String lable) {
        // Saves a label by its text. Errors are logged and the view gets no callback.
        addSubscription(
                mModel.getlable(lable, new ResponseCallback<SaveLableBean>() {
                    @Override
                    public void onSuccess(SaveLableBean result) {
                        mView.setLable(result);
                    }

                    @Override
                    public void onFaild(String msg) {
                        Log.e("onFaild", msg + "");
                    }
                }));
    }
}
