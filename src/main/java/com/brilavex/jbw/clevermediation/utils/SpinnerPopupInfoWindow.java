package com.brilavex.jbw.clevermediation.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;

/**
 * A drop-down popup showing a text (the case's notes); the caller closes it on a tap on getInfo().
 */
public class SpinnerPopupInfoWindow {

    private PopupWindow popupWindow;
    private TextView info;

    private SpinnerPopupInfoWindow(Builder builder) {
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.spinner_popup_info_window, null);
        info = (TextView) view.findViewById(R.id.info_txt);
        info.setText(builder.info);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public View getInfo() {
        return info;
    }

    public void showPopWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Activity activity;
        private String info;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public SpinnerPopupInfoWindow build() {
            return new SpinnerPopupInfoWindow(this);
        }
    }
}
