// Stand-in for youth Banner's ImageLoader: the app's loader draws one banner item (path, url or resource id)
// into the ImageView the banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
