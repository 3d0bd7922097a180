/*
 * Shows a two-button AlertDialog that is built fresh on each call; each button runs its Runnable
 * if one was given.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button confirm dialog: the left button runs aProcedure, the right one bProcedure.
 */
public class DialogHandle {

    /**
     * Nothing is kept after the call, so the caller cannot close the dialog itself; AlertDialog
     * closes it after either button's listener runs.
     */
    public void Confirm(Context context, String title, String msg, String leftText, String rightText,
                        final Runnable aProcedure, final Runnable bProcedure) {
        // Pressing back closes the dialog without running either Runnable, since the dialog stays
        // cancelable by default.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null Runnable, the button only closes the dialog.
                        if (aProcedure != null) {
                            aProcedure.run();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (bProcedure != null) {
                            bProcedure.run();
                        }
                    }
                })
                .show();
    }
}
