package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Text rows of the case-status filter popup (MediatorFragment); the row layout's root is a TextView.
 */
public class Group2Adapter extends ArrayAdapter<String> {

    /**
     * Unlike ArrayAdapter's own constructor, items come before the layout resource here.
     */
    public Group2Adapter(Context context, String[] items, int layoutRes) {
        super(context, layoutRes, items);
    }
}
