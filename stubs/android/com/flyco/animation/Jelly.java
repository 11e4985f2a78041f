// Stands in for FlycoAnimation's Jelly (com.flyco.animation): the view grows in with a wobble.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseAnimatorSet {
    public Jelly() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
