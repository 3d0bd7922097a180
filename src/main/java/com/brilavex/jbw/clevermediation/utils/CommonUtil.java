package com.brilavex.jbw.clevermediation.utils;

import android.content.Context;

/**
 * 通用方法
 *
 */
public class CommonUtil {


    /**
     * 通用提示弹窗
     * @param context
     * @param title
     * @param showMsg
     * @param aProcedure
     * @param bProcedure
     */
    public static void confirm(final Context context, String title, final String showMsg, Runnable aProcedure, Runnable bProcedure){
        // The left button reads "否" and the right "是"; aProcedure and bProcedure are passed to the
        // dialog in that same order.
        DialogHandle appdialog = new DialogHandle();
        appdialog.Confirm(context,title,showMsg,"否","是",aProcedure,bProcedure);
    }


}
