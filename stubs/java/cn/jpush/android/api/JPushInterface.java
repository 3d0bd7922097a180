/*
 * Stand-in for the JPush SDK (push service, not served): no push connection. It keeps the
 * alias and tags the app sets in SharedPreferences ("jpush": "alias", "tags") and answers the
 * callback with 0 (success). A null alias or null tags leaves the stored value as it is.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", new HashSet<>(tags));
        }
        editor.apply();
        if (callback != null) {
            // The callback runs at once with 0 here; the JPush SDK answers asynchronously.
            callback.gotResult(0, alias, tags);
        }
    }
}
