/*
 * Caches the app's own version code and name in static fields: init reads this package's
 * PackageInfo and copies both, or sets 0 and "" if the package is not found; before init runs they
 * hold 0 and null.
 */
package com.brilavex.jbw.clevermediation.verupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read once when the application starts.
 */
public class SystemInfo {
    public static int versionCode;
    public static String versionName;

    public static void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            versionName = "";
        }
    }
}
