package com.brilavex.jbw.clevermediation.base;

import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;

import java.util.Map;

import rx.Subscription;

import rxfamily.mvp.BaseView;
import rxfamily.net.ResponseCallback;

/**
 * Contracts for two requests on one screen: layer info for a lawyer and organisation info, each
 * sent with the jwt.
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
        * Layer info also needs the lawyer's user_uuid; organisation info uses only the params and
        * the jwt.
        */
       void setLayerInfo(Map<String, Object> params, String jwt, String user_uuid);
       void setOrgnzitionInfo(Map<String, Object> params, String jwt);
   }
   public interface IModel{
       /**
        * Each call returns its own Subscription, so both requests can run at once and must be
        * unsubscribed separately.
        */
       Subscription getLayerInfo(Map<String, Object> params, final String jwt, final String user_uuid, ResponseCallback<LayersInfoBean> responseCallback);
       Subscription getOrgnzitionInfo(Map<String, Object> params, final String jwt, ResponseCallback<OrgnizationInfoBean> responseCallback);
   }
}
