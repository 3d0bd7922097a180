/*
 * Callback interface with one no-argument method, onChange.
 */
package com.brilavex.jbw.clevermediation.utils;

public interface CountDownTimerListener {
    void onChange();
}
