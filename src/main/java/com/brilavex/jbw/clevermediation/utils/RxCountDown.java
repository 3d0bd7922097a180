/*
 * Counts down in whole seconds as an Observable that is observed on the Android main thread.
 */
package com.brilavex.jbw.clevermediation.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxCountDown {

    /**
     * Emits seconds, seconds - 1, ... 0, one a second, on the main thread, then completes.
     */
    public static Observable<Integer> countdown(final int seconds) {
        // Negative input is treated as 0, which gives a single 0.
        int time = seconds < 0 ? 0 : seconds;
        final int start = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // With seconds 3, the ticks 0, 1, 2, 3 map to 3, 2, 1, 0, and take(4)
                        // stops there; the first value comes at once.
                        return start - increaseTime.intValue();
                    }
                })
                .take(time + 1);
    }
}
