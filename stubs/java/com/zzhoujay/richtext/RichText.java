// Stand-in for zzhoujay's RichText: the app only prepares and frees its image cache, so these keep a cache
// folder under the app's cache dir and empty it on recycle.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {
    private static File cacheDir;

    private RichText() {
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static void recycle() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
