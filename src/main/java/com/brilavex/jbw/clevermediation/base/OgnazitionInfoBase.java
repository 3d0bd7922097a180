package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Contracts for two requests on one screen: layer info for a company and organisation info, each
 * sent with an auth code.
 */
public class OgnazitionInfoBase {
   public interface IView extends BaseView{
       void setLayerInfo(LayersInfoBean bean);
       void setOrgnzitionInfo(OrgnizationInfoBean bean);
       void showMsg(String msg);
        void showLoading();
       void hideLoading();
   }
   public interface IPresenter{
       /**
        * Layer info also needs companyId; organisation info uses only the params and authCode.
        */
       void setLayerInfo(Map<String, Object> params, String companyId, String authCode);
       void setOrgnzitionInfo(Map<String, Object> params, String authCode);
   }
   public interface IModel{
       /**
        * Each call returns its own Subscription, so both requests can run at once and must be
        * unsubscribed separately.
        */
       Subscription getLayerInfo(Map<String, Object> params, final String companyId, final String authCode, ResponseCallback<LayersInfoBean> responseCallback);
       Subscription getOrgnzitionInfo(Map<String, Object> params, final String authCode, ResponseCallback<OrgnizationInfoBean> responseCallback);
   }
}
