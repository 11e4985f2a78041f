// Stands in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator), which no
// registry here serves: wraps a tab and lays a badge view (e.g. an unread count) over it, placed by
// an x and a y BadgeRule against the tab's text; with auto-cancel the badge goes when the tab is
// selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInner;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (mInner instanceof View) {
            removeView((View) mInner);
        }
        mInner = inner;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** null takes the badge away. */
    public void setBadgeView(View badgeView) {
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Either anchor is accepted here, whichever axis it belongs to, whereas MagicIndicator throws
     * IllegalArgumentException for an x rule with a vertical anchor, and setYBadgeRule throws for
     * a horizontal one.
     */
    public void setXBadgeRule(BadgeRule rule) {
        mXBadgeRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        mYBadgeRule = rule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || !(mInner instanceof View)) {
            return;
        }
        View inner = (View) mInner;
        int contentRight = inner.getRight();
        int contentTop = inner.getTop();
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            Paint.FontMetrics fm = text.getPaint().getFontMetrics();
            contentRight = (int) ((inner.getLeft() + inner.getRight() + text.getPaint().measureText(text.getText().toString())) / 2);
            contentTop = (int) ((inner.getTop() + inner.getBottom() - (fm.descent - fm.ascent)) / 2);
        }
        int width = mBadgeView.getMeasuredWidth();
        int height = mBadgeView.getMeasuredHeight();
        // With no rule this stub puts the badge at the tab's top right, whereas MagicIndicator
        // moves the badge only along an axis that has a rule and otherwise leaves it where the
        // FrameLayout laid it out.
        int x = mXBadgeRule == null ? getWidth() - width : edge(mXBadgeRule, contentRight, contentTop);
        int y = mYBadgeRule == null ? 0 : edge(mYBadgeRule, contentRight, contentTop);
        mBadgeView.layout(x, y, x + width, y + height);
    }

    private static int edge(BadgeRule rule, int contentRight, int contentTop) {
        return (rule.getAnchor() == BadgeAnchor.CONTENT_RIGHT ? contentRight : contentTop) + rule.getOffset();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInner != null) {
            mInner.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInner != null) {
            mInner.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
