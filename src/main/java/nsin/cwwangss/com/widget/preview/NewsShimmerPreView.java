/*
 * A placeholder built entirely in code that imitates a news list: six rows, each with three grey
 * bars on the left and a grey picture block on the right. While attached to a window, the whole
 * view fades between full and 40% opacity. The animation starts in onAttachedToWindow and is
 * cleared in onDetachedFromWindow.
 */
package nsin.cwwangss.com.widget.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * 新闻列表加载前的骨架占位：几行灰色的标题条和图片块，透明度来回闪动
 */
public class NewsShimmerPreView extends LinearLayout {
    private static final int ROWS = 6;
    private static final int BONE_COLOR = Color.parseColor("#E6E6E6");

    public NewsShimmerPreView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ROWS; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            // Padding and sizes are given in dp and turned into pixels by dp().
            row.setPadding(dp(15), dp(12), dp(15), dp(12));

            LinearLayout lines = new LinearLayout(context);
            lines.setOrientation(VERTICAL);
            lines.addView(bone(context), new LayoutParams(LayoutParams.MATCH_PARENT, dp(14)));
            LayoutParams second = new LayoutParams(dp(160), dp(14));
            second.topMargin = dp(10);
            lines.addView(bone(context), second);
            LayoutParams third = new LayoutParams(dp(90), dp(10));
            third.topMargin = dp(22);
            lines.addView(bone(context), third);
            // Width 0 with weight 1 lets the bar column fill whatever the 110dp picture block and
            // its margin leave over.
            row.addView(lines, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            LayoutParams pic = new LayoutParams(dp(110), dp(75));
            pic.leftMargin = dp(12);
            row.addView(bone(context), pic);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View bone(Context context) {
        View v = new View(context);
        v.setBackgroundColor(BONE_COLOR);
        return v;
    }

    private int dp(float value) {
        // Converts dp to pixels for the current display, truncating; for example, 15dp at density
        // 3 is 45px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each leg lasts 800ms. REVERSE with INFINITE repeats makes the alpha go from 1 to 0.4 and
        // back until the animation is cleared.
        AlphaAnimation shimmer = new AlphaAnimation(1f, 0.4f);
        shimmer.setDuration(800);
        shimmer.setRepeatMode(Animation.REVERSE);
        shimmer.setRepeatCount(Animation.INFINITE);
        startAnimation(shimmer);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animation once the view leaves the window.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
