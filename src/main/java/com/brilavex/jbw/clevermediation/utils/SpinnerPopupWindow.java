package com.brilavex.jbw.clevermediation.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brilavex.jbw.clevermediation.R;

/**
 * A drop-down popup holding a list (the case's step progress); the caller handles the rows'
 * clicks through its adapter and closes the popup with dismissPopWindow().
 */
public class SpinnerPopupWindow {

    private PopupWindow popupWindow;

    private SpinnerPopupWindow(Builder builder) {
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.spinner_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.popup_rv);
        // No layout manager given: a vertical list.
        recyclerView.setLayoutManager(builder.mLayoutManager != null ? builder.mLayoutManager
                : new LinearLayoutManager(builder.activity));
        recyclerView.setAdapter(builder.mAdapter);
        popupWindow = new PopupWindow(view, builder.mWidth, builder.mHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void showPopWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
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

        public Builder setmWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public SpinnerPopupWindow build() {
            return new SpinnerPopupWindow(this);
        }
    }
}
