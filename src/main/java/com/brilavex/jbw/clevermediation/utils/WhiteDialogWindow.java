package com.brilavex.jbw.clevermediation.utils;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brilavex.jbw.clevermediation.R;

/**
 * Centred white popup of a step's image upload: the picked images in a grid, an add button
 * (getImage), a close area (getRv) and a send button (getBtnSend); the caller handles the clicks.
 */
public class WhiteDialogWindow {

    private PopupWindow popupWindow;
    private View image;
    private View rv;
    private View btnSend;

    private WhiteDialogWindow(Builder builder) {
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.white_dialog_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.white_rv);
        // No layout manager given: three thumbnails a row.
        recyclerView.setLayoutManager(builder.mLayoutManager != null ? builder.mLayoutManager
                : new GridLayoutManager(builder.activity, 3));
        recyclerView.setAdapter(builder.mAdapter);
        image = view.findViewById(R.id.white_image);
        rv = view.findViewById(R.id.white_close);
        btnSend = view.findViewById(R.id.white_send);
        popupWindow = new PopupWindow(view, builder.mWidth, builder.mHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
    }

    public View getImage() {
        return image;
    }

    public View getRv() {
        return rv;
    }

    public View getBtnSend() {
        return btnSend;
    }

    public void showPopWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Activity activity;
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.Adapter mAdapter;
        private int mHeight;
        private int mWidth;
        private boolean outsideTouchable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setmLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
            this.mLayoutManager = mLayoutManager;
            return this;
        }

        public Builder setmAdapter(RecyclerView.Adapter mAdapter) {
            this.mAdapter = mAdapter;
            return this;
        }

        public Builder setmHeight(int mHeight) {
            this.mHeight = mHeight;
            return this;
        }

        /**
         * Only the image-upload form (type 3) exists, so the type changes nothing.
         */
        public Builder setType(int type) {
            return this;
        }

        public Builder setmWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public WhiteDialogWindow build() {
            return new WhiteDialogWindow(this);
        }
    }
}
