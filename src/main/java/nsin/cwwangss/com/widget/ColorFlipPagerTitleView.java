/*
 * MagicIndicator pager title that keeps the parent's normal and selected colors but swaps between
 * them at once instead of blending.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标题颜色在滑过一半时直接切换（不渐变）
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * The same threshold is used by both onLeave and onEnter, so the title leaving and the title
     * entering flip together.
     */
    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // With a leavePercent of 0.4 the leaving title keeps the selected color; at 0.5 or more it
        // shows the normal color.
        setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
    }
}
