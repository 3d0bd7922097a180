// Stand-in for me.iwf PhotoPicker: builder() opens PhotoPickerActivity, which returns the chosen images as
// file paths (a String ArrayList under KEY_SELECTED_PHOTOS).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public final class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    private PhotoPicker() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int count = 9;
        private boolean showGif;

        public Builder setPhotoCount(int count) {
            this.count = count;
            return this;
        }

        /** Taking a new photo is left to the system picker, so this changes nothing here. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, count);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
