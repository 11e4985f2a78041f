/*
 * Slides a CoordinatorLayout child sideways in response to vertical nested scrolling. A positive
 * dy moves the child right by half its width plus 10 dp, and a negative dy brings it back to rest.
 * Each direction has its own 200 ms ObjectAnimator on translationX, created on first use. The
 * static isHideChild flag records which animation started last.
 */
package nsin.cwwangss.com.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.utils.MUIUtil;

/**
 * 纵向滑动时滑出或者隐藏
 */
public class MainfourNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    private ObjectAnimator outAnimator;
    private ObjectAnimator inAnimator;
    /**
     * Static, so every instance of this behavior shares it and other code can read it without an
     * instance; it is set when an animation starts, not when it ends.
     */
    public static boolean isHideChild=false;

    public MainfourNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal scrolling does not reach
        // onNestedPreScroll.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            if (outAnimator == null) {
                // The offset is fixed from the child's width at the first positive dy. For
                // example, a 120 px child, with dip2px giving 20 px for 10 dp, moves 80 px. Later
                // size changes do not update it.
                outAnimator = ObjectAnimator.ofFloat(child, "translationX", 0, (child.getWidth() / 2)+ MUIUtil.dip2px(AndroidApplication.getContext(),10));
                outAnimator.setDuration(200);
            }
            // Starts only from the resting position and never mid-animation, so further scrolling
            // in the same direction does not restart it.
            if (!outAnimator.isRunning() && child.getTranslationX() <= 0) {
                outAnimator.start();
                isHideChild=true;
            }

        } else if (dy < 0) {
            if (inAnimator == null) {
                inAnimator = ObjectAnimator.ofFloat(child, "translationX", (child.getWidth() / 2)+ MUIUtil.dip2px(AndroidApplication.getContext(),10), 0);
                inAnimator.setDuration(200);
            }
            // Returns the child only once it sits fully at the hidden offset, the value the out
            // animation ends on.
            if (!inAnimator.isRunning() && child.getTranslationX() >=( (child.getWidth() / 2)+ MUIUtil.dip2px(AndroidApplication.getContext(),10))) {
                inAnimator.start();
                isHideChild=false;
            }
        }
    }
}
