/*
 * MVP contract for loading and saving labels, listing areas, searching areas by text and page, and
 * reading the mediator certification progress list. None of its calls take a jwt. IModel returns a
 * cancellable Subscription per request, IView gets each result plus loading and message hooks, and
 * IPresenter mirrors the model calls without callbacks.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;

import java.util.List;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class BxLableBase {
    /**
     * ArealistBean is used without an import, so it resolves from this same package.
     */
    public interface IModel {
        // 标签
        Subscription getList(ResponseCallback<BxLableBean> callback);

        // 标签保存
        Subscription getlable(String lable, ResponseCallback<SaveLableBean> callback);

        // 地区列表
        Subscription getAreaList(ResponseCallback<ArealistBean> callback);

        //地图搜索列表
        Subscription getSeachAreaList(String content,int page, ResponseCallback<SeachAreaBean> callback);

        // 调解师认证进度获取
        Subscription getJudList(String content,int page, ResponseCallback<JudBean> callback);

    }

    public interface IView extends BaseView {


        /**
         * Takes the label list already unpacked from BxLableBean, unlike the other setters, which
         * take whole beans.
         */
        void setList(List<BxLableBean.ListBean> userInfor);

        void setLable(SaveLableBean list);

        void setAreaList(ArealistBean list);

        void setSearchAreaList(SeachAreaBean list);

        void setJudList(JudBean list);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    /**
     * setSeachAreaList and setJudList both take free text and a page number, in the same order as
     * the model's search calls.
     */
    public interface IPresenter {

        // 标签
        void setList();

        // 标签保存
        void setLabble(String lable);

        // 地区列表
        void setAreaList();

        //地区搜索
        void setSeachAreaList(String content,int page);

        // 调解师认证进度
        void setJudList(String content,int page);

    }
}
