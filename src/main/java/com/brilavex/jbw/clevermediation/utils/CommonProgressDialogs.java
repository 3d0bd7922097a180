/*
 * A ProgressDialog that sets only its title; style, maximum and progress are left to the caller.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress of the new version's download.
 */
public class CommonProgressDialogs extends ProgressDialog {

    public CommonProgressDialogs(Context context) {
        super(context);
        setTitle("正在下载新版本");
    }
}
