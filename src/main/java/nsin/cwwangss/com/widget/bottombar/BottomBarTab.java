/*
 * One tab of the bottom bar, built in code as a 24dp icon above an 11sp title. setSelected is
 * overridden so every change of selection state also dims or restores the icon and switches the
 * title colour. setTabPosition, which BottomBar calls when adding the tab, marks the first tab
 * selected.
 */
package nsin.cwwangss.com.widget.bottombar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nsin.cwwangss.com.R;

/**
 * 底部导航的一项：图标在上、文字在下；选中时文字用主题色，图标不透明
 */
public class BottomBarTab extends LinearLayout {

    private ImageView mIcon;
    private TextView mTvTitle;
    /**
     * Stays -1 until BottomBar assigns a position.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Pixels per dp, truncated to an int, with the sizes below as multiples of it. On a 2.75
        // density screen, 1dp becomes 2px and the icon becomes 48px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        addView(mIcon, new LayoutParams(24 * dp, 24 * dp));

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 2 * dp;
        addView(mTvTitle, lp);

        // Starts unselected; the first tab is switched on later by setTabPosition(0).
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Unselected icons are drawn at 45% opacity.
        mIcon.setAlpha(selected ? 1f : 0.45f);
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.tab_selected : R.color.tab_unselected));
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
