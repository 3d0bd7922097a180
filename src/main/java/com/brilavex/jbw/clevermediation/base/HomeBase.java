/*
 * MVP contract for the home screen: a filtered, paged mediation list and two lists of recent
 * activity bounded by a start and an end time. The model calls return a cancellable Subscription
 * and report whole beans, while the view setters take the ListBean lists inside them, so the
 * presenter unpacks each bean before passing it on.
 */
package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;

import java.util.List;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

public class HomeBase {
    /**
     * getList filters by type, three area ids (city, county, town), status and search text, then
     * the page; the presenter's setList keeps the same order.
     */
    public interface IModel {


        // 调解列表
        Subscription getList(String jwt, int type, int city_id, int county_id, int town_id, int status, String content, int page, ResponseCallback<HomeBean> callback);

        // 当事人添加感兴趣's
        Subscription getAddTalk(String startTime, String endTime,ResponseCallback<AddTalkBean> callback);

        // 调解师接受调解's
        Subscription geAccessTalk(String startTime, String endTime,ResponseCallback<AddTalkBean> callback);
    }

    public interface IView extends BaseView {


        // 调解列表

        void setMediateList(List<HomeBean.ListBean> userInfor);

        // 当事人添加感兴趣's
        void setAddTalk( List<AddTalkBean.ListBean> userInfor);

        // 调解师接受调解's
        void setAccessTalk( List<AddTalkBean.ListBean> userInfor);

        void showMsg(String msg);

        void showLoading();

        void hideLoading();
    }

    public interface IPresenter {

        // 调解列表

        void setList(String jwt, int type, int city_id, int county_id, int town_id, int status, String content, int page);

        // 当事人添加感兴趣's
        void setAddTalk(String startTime, String endTime);

        // 调解师接受调解's
        void setAccessTalk(String startTime, String endTime);
    }
}
