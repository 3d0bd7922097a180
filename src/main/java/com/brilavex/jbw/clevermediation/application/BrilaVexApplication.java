/*
 * Process-wide Application that keeps a static handle to itself, starts the push, sharing, image
 * and device-info libraries at launch, and runs one-shot Baidu location lookups. A caller invokes
 * requestLocationInfo, which applies the options, starts the LocationClient and asks for a fix.
 * The listener stores the fix's address parts and passes the city to sendBroadCast. sendBroadCast
 * stops the client before broadcasting, so each request yields one result and the next request has
 * to start the client again.
 */
package com.brilavex.jbw.clevermediation.application;

import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.brilavex.jbw.clevermediation.verupdate.SystemInfo;
import com.mob.MobSDK;

import rxfamily.application.RxApplication;

public class BrilaVexApplication extends RxApplication {


    /**
     * Set in onCreate; getInstance returns null until the system has created the Application.
     */
    private static BrilaVexApplication sInstance = null;
    public LocationClient mLocationClient=null;
    private MyLocationListener myListener = new MyLocationListener();
    private String addr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;


    @Override
    public void onCreate() {
        sInstance = this;
        // The client is created and given its listener at startup; requestLocationInfo and
        // setLocationOption rely on it being set before they are called.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        super.onCreate();
        SystemInfo.init(BrilaVexApplication.this);
        MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Fresco.initialize(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }

    public static synchronized BrilaVexApplication getInstance() {
        return sInstance;
    }

    /**
     * 停止定位
     */
    public void stopLocationClient(){
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();//停止LocationClient
            }
        }
    }

    /**
     * 请求定位信息
     */
    public void requestLocationInfo() {
        setLocationOption();
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            }
        }
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.requestLocation();//每次发送请求，都要调这个方法。
            }
        }
    }
    /**
     * 设置相关参数
     */
    private void setLocationOption() {
        // A fresh option object is built and applied on every request, so the client always runs
        // with exactly these settings.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setAddrType("all");
        option.disableCache(true);//禁止启用缓存定位
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }
    /**
     * 实现实位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null fix still ends the request: the failure text goes out through the same two
            // broadcasts a city would.
            if (null == location) {
                sendBroadCast("定位失败!");
            } else {
                // Each fix overwrites all six stored address fields.
                addr = location.getAddrStr();
                country = location.getCountry();
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                street = location.getStreet();
                // Builds a log line of the form address>>>>latitude>>>longitude<<<locType; with
                // latitude 30.5 and longitude 114.3 the middle part reads >>>>30.5>>>114.3<<<.
                final StringBuilder builder = new StringBuilder();
                builder.append(addr);
                builder.append(">>>>");
                builder.append(location.getLatitude());
                builder.append(">>>");
                builder.append(location.getLongitude());
                builder.append("<<<");
                builder.append(location.getLocType());
                Log.e("--main--", builder.toString());
                // Listeners get only the city, not the full address string.
                sendBroadCast(city);
            }
        }
    }

    /**
     * 发送广播
     *
     * @param msg 定位信息
     */
    public void sendBroadCast(String msg) {
        // Stopping first means no further fix is delivered until requestLocationInfo starts the
        // client again.
        stopLocationClient();
        // The same message goes out under two actions, each with the "address" extra, so listeners
        // for either action receive it; only this app's receivers get it.
        Intent intent = new Intent("location_bcr");
        intent.putExtra("address", msg);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        Intent intent1 = new Intent("location_bcr1");
        intent1.putExtra("address", msg);
        intent1.setPackage(getPackageName());
        sendBroadcast(intent1);
    }
}
