/*
 * Shows a short-lived message view laid over an activity's content and removes it on a timer.
 * makeText inflates and fills the view. show adds it to the activity's content frame with the
 * chosen gravity and posts cancel after the style's duration. cancel and isShowing both decide by
 * whether the view has a parent, so that attachment is the only state. setLayoutGravity must be
 * called before show to take effect.
 */
package nsin.cwwangss.com.widget.appmsg;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 在当前界面上方浮出的提示条：由布局填充，显示 Style 给定的时长后自动移除
 */
public class AppMsg {

    private final Activity mActivity;
    private final View mView;
    private final Style mStyle;
    /**
     * Gravity for the layout params built in show; the message sits at the top edge unless
     * changed.
     */
    private int mLayoutGravity = Gravity.TOP;

    private AppMsg(Activity activity, View view, Style style) {
        mActivity = activity;
        mView = view;
        mStyle = style;
    }

    /**
     * Inflates layoutId with the style's background; text goes into its @android:id/message view
     * when the layout has one.
     */
    public static AppMsg makeText(Activity context, CharSequence text, Style style, @LayoutRes int layoutId) {
        // Inflated without a parent, so the root's own layout params are dropped and show supplies
        // wrap-content params instead.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setBackgroundResource(style.background);
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            ((TextView) message).setText(text);
        }
        return new AppMsg(context, view, style);
    }

    public View getView() {
        return mView;
    }

    public void setLayoutGravity(int gravity) {
        mLayoutGravity = gravity;
    }

    /**
     * Adds the view over the activity's content and removes it after the style's duration.
     */
    public void show() {
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        // Nothing happens if the activity has no content frame or the view is already attached, so
        // a second show while visible neither adds the view twice nor schedules another removal.
        if (content == null || mView.getParent() != null) {
            return;
        }
        // The FrameLayout params' gravity places the message inside the content frame.
        content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mLayoutGravity));
        // If the message was already removed by hand, this later cancel finds no parent and does
        // nothing.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, mStyle.duration);
    }

    public boolean isShowing() {
        return mView.getParent() != null;
    }

    public void cancel() {
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    /**
     * Display settings for a message: how many milliseconds it stays and the background drawable
     * that makeText applies.
     */
    public static class Style {
        private final int duration;
        private final int background;

        /**
         * @param duration   milliseconds on screen
         * @param background background resource of the message view
         */
        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
