package com.brilavex.jbw.clevermediation.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The spinner view of the search screen's layout (spn_brand); nothing is called on it beyond
 * what Spinner has.
 */
public class ReSpinner extends Spinner {

    public ReSpinner(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor is needed for inflation from XML.
     */
    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
