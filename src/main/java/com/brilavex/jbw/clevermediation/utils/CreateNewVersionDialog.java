package com.brilavex.jbw.clevermediation.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;

/**
 * The update offer: the caller sets the message in txt_id; send_id goes to the caller's listener,
 * cancel_id just closes.
 */
public class CreateNewVersionDialog extends Dialog {

    public TextView txt_id;

    public CreateNewVersionDialog(Context context, View.OnClickListener listener) {
        super(context);
        // This has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_new_version_dialog);
        txt_id = (TextView) findViewById(R.id.txt_id);
        // The send button does not close the dialog. The listener has to dismiss it.
        findViewById(R.id.send_id).setOnClickListener(listener);
        findViewById(R.id.cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
