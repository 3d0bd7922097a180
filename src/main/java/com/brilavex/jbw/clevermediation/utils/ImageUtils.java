package com.brilavex.jbw.clevermediation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image file decoding.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down by a power of two so it is not much larger than reqWidth x
     * reqHeight; null when the file is not an image.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, so no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while both sides stay at or above the request. Example: 4000x3000 with a
        // 1000x750 request gives 4, which decodes to 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
