/*
 * Stand-in for Fresco's entry point (the served Fresco can't start under the host: its SoLoader
 * needs native libraries). No Fresco view is used by the app; initialize only remembers it ran.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static boolean initialized;

    public static void initialize(Context context) {
        // This only records the call, while Fresco builds its image pipeline.
        initialized = true;
    }
}
