// Stand-in for Google's flexbox-layout: the cross-axis alignment constants the app passes.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int FLEX_START = 0;
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
