/*
 * Stand-in for the maker's unpublished rxfamily base library: the installed app's version code.
 */
package rxfamily.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The app's versionCode, 0 when the package can't be read. */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
