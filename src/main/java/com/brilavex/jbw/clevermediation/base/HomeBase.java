package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;

import java.util.List;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Contract for the home mediation list and the two case actions.
 */
public class HomeBase {
    public interface IModel {


        // 调解列表
        Subscription getList(String token, int page, int user_id, int type, int page_size, int sort, String keyword, int mediate_case_status, ResponseCallback<HomeBean> callback);

        // 当事人添加感兴趣's
        Subscription getAddTalk(String token, String case_id,ResponseCallback<AddTalkBean> callback);

        // 调解师接受调解's
        Subscription geAccessTalk(String token, String case_id,ResponseCallback<AddTalkBean> callback);
    }

    /**
     * The list callbacks receive the inner ListBean lists, not the whole beans.
     */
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

    /**
     * Same arguments as the model without the callback.
     */
    public interface IPresenter {

        // 调解列表

        void setList(String token, int page, int user_id, int type, int page_size, int sort, String keyword, int mediate_case_status);

        // 当事人添加感兴趣's
        void setAddTalk(String token, String case_id);

        // 调解师接受调解's
        void setAccessTalk(String token, String case_id);
    }
}
