/*
 * Drives a deal-table screen through DealTableModel. Add, update and file upload each send a field
 * map with the jwt and report a BaseBean to setMsg. See and share both fetch an OperateBean by
 * bbs_id and jud_id; see delivers to setMsg1 and share to setMsg2. Every failure message is passed
 * to showMsg, and no method shows a loading indicator.
 */
package com.brilavex.jbw.clevermediation.presenter;

import com.brilavex.jbw.clevermediation.base.DealTableBase;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.model.DealTableModel;

import java.util.Map;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;

public class DealTablePresenter extends BasePresenter implements DealTableBase.IPresenter {
    private DealTableBase.IView mView;
    private DealTableBase.IModel mModel;

    public DealTablePresenter(DealTableBase.IView iView) {
        super.attachView(iView);
        mView = iView;
        mModel = new DealTableModel();
    }

    //添加处理清单
    @Override
    public void getDealTable(String jwt, Map<String, Object> fields) {
        addSubscription(mModel.addDealTable(jwt, fields, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.setMsg(result);
            }

            @Override
            public void onFaild(String msg) {

                mView.showMsg(msg);

            }
        }));
    }

    //修改处理清单
    @Override
    public void updateDealTable(String jwt, Map<String, Object> fields) {
        addSubscription(mModel.updateDealTable(jwt, fields, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.setMsg(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
            }
        }));
    }

    /**
     * The file goes to the model inside fields like any other value. The upload result shares
     * setMsg with add and update, so the view cannot tell by callback which of the three finished.
     */
    @Override
    public void upLoadFile(String jwt, Map<String, Object> fields) {

        addSubscription(mModel.upLoadFile(jwt, fields, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                mView.setMsg(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
            }
        }));

    }

    @Override
    public void getSeeDealTable(String jwt, String bbs_id, String jud_id) {
        // bbs_id and jud_id are Strings here, and they go to the model unchanged, so any parsing
        // happens beyond this presenter.
        addSubscription(mModel.addSeeDealTable(jwt, bbs_id, jud_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean result) {
                mView.setMsg1(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
            }
        }));
    }

    @Override
    public void getShareDealTable(String jwt, String bbs_id, String jud_id) {
        // This issues the same addSeeDealTable request as getSeeDealTable. Only the success
        // target, setMsg2, differs.
        addSubscription(mModel.addSeeDealTable(jwt, bbs_id, jud_id, new ResponseCallback<OperateBean>() {
            @Override
            public void onSuccess(OperateBean result) {
                mView.setMsg2(result);
            }

            @Override
            public void onFaild(String msg) {
                mView.showMsg(msg);
            }
        }));
    }
}
