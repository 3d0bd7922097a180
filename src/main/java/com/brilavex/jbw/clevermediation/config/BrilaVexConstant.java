/*
 * Shared compile-time constants: the Realm file name that both DAOs open, the update package and
 * app package names, the service base URLs, two location keys, two search parameters and two type
 * codes. BASE_URL and H5URL hold the same value, so changing one does not change the other.
 */
package com.brilavex.jbw.clevermediation.config;

public class BrilaVexConstant {
    //缓存表名
    public static final String DB_NAME="brilavex.realm";
    public static final String APKNAME = "app-release.apk";
    public static final String PACKGE = "com.brilavex.jbw.clevermediation";//当前应用的包名

    public static final String BASE_URL = "https://api.service.example/v1/";

    public static final String H5URL="https://api.service.example/v1/";//正确的网址链接--线上


    public static final String  LOCATION_BCR="location_bcr";//获取到的区域
    public static final String  LOCATION_BCR1="location_bcr1";//获取到的当前区


    //获取bbs-list-address时需要的参数
    public static final String SEARCHADDRMEDIATE="mediate";
    public static final String SEARCHADDRQUESTION="question";

    public static final int TYPEHOME=1;//主页
    public static final int TYPEHELP=2;//求助


}
