// Stand-in for Google's flexbox-layout: the flex direction constant the app passes.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
