package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Text rows of the mediator-state popup (ChooseMediateActivity); the row layout's root is a TextView.
 */
public class Group1Adapter extends ArrayAdapter<String> {

    /**
     * Argument order differs from ArrayAdapter's: items come before the layout resource.
     */
    public Group1Adapter(Context context, String[] items, int layoutRes) {
        super(context, layoutRes, items);
    }
}
