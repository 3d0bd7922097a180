/*
 * Builds a centred rating popup. The Builder collects size and outside-touch, the constructor
 * inflates give_mediator_remark_window and keeps its five views, and the caller fills them, sets
 * listeners through the accessors, then shows or hides the window. No listener is set here, so
 * close and send do nothing until the caller wires them.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;

/**
 * Centred popup to rate a case's mediator: head, name, stars, a close and a send button. The
 * caller fills the views and handles close and send (TalkFragment).
 */
public class GiveMediatorRemarkWindow {

    private PopupWindow popupWindow;
    private View closeImg;
    private TextView nameTxt;
    private ImageView headImg;
    private RatingBar ratingBar;
    private TextView sendTxt;

    /**
     * The constructor is private, so windows come only from Builder.build(), and each build
     * inflates a new layout.
     */
    private GiveMediatorRemarkWindow(Builder builder) {
        // The layout is inflated with a null root, so the popup's size comes from the builder's
        // values rather than the layout's root.
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.give_mediator_remark_window, null);
        closeImg = view.findViewById(R.id.remark_close);
        nameTxt = (TextView) view.findViewById(R.id.remark_name);
        headImg = (ImageView) view.findViewById(R.id.remark_head);
        ratingBar = (RatingBar) view.findViewById(R.id.remark_stars);
        sendTxt = (TextView) view.findViewById(R.id.remark_send);
        // Width and height are taken as given; a value never set on the builder stays 0.
        popupWindow = new PopupWindow(view, builder.mWidth, builder.mHeight);
        // Focusable, so the popup receives key input such as the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A fully transparent background, so only the layout's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public View closeImg() {
        return closeImg;
    }

    public TextView nameTxt() {
        return nameTxt;
    }

    public ImageView headImg() {
        return headImg;
    }

    public RatingBar ratingBar() {
        return ratingBar;
    }

    public TextView sendTxt() {
        return sendTxt;
    }

    /**
     * The anchor only supplies the window to attach to; the popup sits at the centre with no
     * offset.
     */
    public void showPopCenterWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    /**
     * Same builder form as SpinnerPopupWindow; this popup has no list, so the layout manager and
     * adapter (passed as null) are not used.
     */
    public static class Builder {
        private Activity activity;
        private int mHeight;
        private int mWidth;
        /**
         * outsideTouchable stays false when its setter is not called.
         */
        private boolean outsideTouchable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setmLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
            return this;
        }

        public Builder setmAdapter(RecyclerView.Adapter mAdapter) {
            return this;
        }

        public Builder setmHeight(int mHeight) {
            this.mHeight = mHeight;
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

        /**
         * Each build makes a new popup, so one Builder can produce several windows.
         */
        public GiveMediatorRemarkWindow build() {
            return new GiveMediatorRemarkWindow(this);
        }
    }
}
