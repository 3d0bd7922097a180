/*
 * Stand-in for MobTech's MobSDK (share service core, not served): init only remembers the
 * context and keys; nothing is contacted.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }
}
