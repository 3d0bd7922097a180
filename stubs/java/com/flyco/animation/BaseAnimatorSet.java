// Stand-in for FlycoAnimation's BaseAnimatorSet: builds a short animation for a view and plays it.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 300;

    /** Fills set with the animators for view. */
    protected abstract void setAnimation(AnimatorSet set, View view);

    /** Plays the animation on view and runs end (may be null) when it is over. */
    public void playOn(View view, final Runnable end) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        if (end != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        set.start();
    }
}
