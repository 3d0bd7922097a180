// Stand-in for FlycoAnimation's BounceTopEnter: the view drops in from above and settles with a small bounce.
package com.flyco.animation.BounceEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 600;
    }

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationY", -h / 4, 30, -10, 0));
    }
}
