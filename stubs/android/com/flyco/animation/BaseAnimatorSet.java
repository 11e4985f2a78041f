// Stands in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation): an animation that a subclass
// builds for a given view and that BaseDialog plays on its content when it shows or dismisses.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with the animators for this view. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Plays on the view from its rest state; listener (may be null) hears the end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationY(0);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
