// Stand-in for FlycoAnimation's SlideBottomExit: the view slides down and fades out.
package com.flyco.animation.SlideExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, h / 4));
    }
}
