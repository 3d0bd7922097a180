package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Text rows of the case detail's forward popup (MediateDetelActivity); the row layout's root is a TextView.
 */
public class GroupAdapter extends ArrayAdapter<String> {

    /**
     * Argument order differs from ArrayAdapter's: items first, then the layout resource.
     */
    public GroupAdapter(Context context, String[] items, int layoutRes) {
        super(context, layoutRes, items);
    }
}
