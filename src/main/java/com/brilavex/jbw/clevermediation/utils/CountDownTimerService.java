/*
 * Keeps one countdown for the whole app. getInstance swaps in the caller's listener and total each
 * time, startCountDown runs a one-second CountDownTimer, and stopCountDown cancels it and restores
 * the full time.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.os.CountDownTimer;

/**
 * The SMS code button's countdown, one for the app. The listener is told every second and once
 * more at zero.
 */
public class CountDownTimerService {
    private static CountDownTimerService instance;

    private CountDownTimerListener listener;
    private long totalTime;
    private long countingTime;
    private boolean counting;
    private CountDownTimer timer;

    public static synchronized CountDownTimerService getInstance(CountDownTimerListener listener, long millis) {
        if (instance == null) {
            instance = new CountDownTimerService();
        }
        // Only the latest listener is told of changes; an earlier caller stops getting ticks once
        // another calls getInstance.
        instance.listener = listener;
        instance.totalTime = millis;
        // While counting, the remaining time is kept, so a new total only takes effect at the next
        // start.
        if (!instance.counting) {
            instance.countingTime = millis;
        }
        return instance;
    }

    /**
     * Milliseconds left.
     */
    public long getCountingTime() {
        return countingTime;
    }

    public void startCountDown() {
        // A second start during a countdown is ignored rather than restarting it.
        if (counting) {
            return;
        }
        counting = true;
        countingTime = totalTime;
        timer = new CountDownTimer(totalTime, 1000) {
            // For example, a tick with 59400 ms left gives (59400 + 999) / 1000 * 1000 = 60000, a
            // whole number of seconds.
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows the whole minute.
                countingTime = (millisUntilFinished + 999) / 1000 * 1000;
                if (listener != null) {
                    listener.onChange();
                }
            }

            @Override
            public void onFinish() {
                counting = false;
                countingTime = 0;
                if (listener != null) {
                    listener.onChange();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Stopping resets the time to the total but does not call the listener.
        counting = false;
        countingTime = totalTime;
    }
}
