// Stands in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), which no
// registry here serves: a (rounded) line under the selected tab that slides with the pager, its ends
// paced by the start and end interpolators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth long, centred under the tab (otherwise it spans the tab). */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<View> mTitles;
    private int mPosition;
    private float mOffset;
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors = {0xffff0000};

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    /**
     * Any int is stored here; MagicIndicator's setMode throws IllegalArgumentException for a mode
     * other than its three, and in this stub every mode but MODE_EXACTLY makes the line span the
     * whole tab.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * A null interpolator is kept as given in this stub (and so in setEndInterpolator), whereas
     * MagicIndicator falls back to a LinearInterpolator.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** One colour per page, in turn; the line blends between them while scrolling. */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A position outside the tabs draws nothing in this stub, whereas MagicIndicator
        // extrapolates a position beyond either end and still draws the line.
        if (mTitles == null || mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        View current = mTitles.get(mPosition);
        View next = mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1));
        float currentLeft = left(current);
        float nextLeft = left(next);
        float currentRight = right(current);
        float nextRight = right(next);
        mRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(mOffset);
        mRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(mOffset);
        mRect.bottom = getHeight();
        mRect.top = getHeight() - mLineHeight;
        int n = mColors.length;
        mPaint.setColor(ArgbEvaluatorHolder.eval(mOffset, mColors[mPosition % n], mColors[(mPosition + 1) % n]));
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(View title) {
        return mMode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - mLineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mMode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() + mLineWidth) / 2 : title.getRight();
    }
}
