// Stands in for AndroidImageSlider's SliderLayout (com.daimajia.slider.library). The served 1.1.5
// lacks isCycling() and getSlidersNum(), which the app calls, so the slider is replaced as a whole.
// A banner (from XML): a ViewPager of slides with a row of dots, which moves on to the next slide
// every duration while auto cycling. A touch pauses the cycling until the finger lifts.
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the slides in a plain ViewPager with a row of dots and advances one slide every duration
 * while auto cycling, unlike AndroidImageSlider, whose slider pages through an endlessly looping
 * pager.
 */
public class SliderLayout extends RelativeLayout {
    /** How slides move as they change. */
    public enum Transformer {
        /** The leaving and the coming slide fold up against the edges. */
        Accordion
    }

    /** Where the dots go. */
    public enum PresetIndicators {
        Center_Bottom
    }

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseAnimationInterface mCustomAnimation;
    private long mDuration = 4000;
    private boolean mCycling;
    private boolean mResumeAfterTouch;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) {
                // From the last slide this animates back to index 0 across every slide in between,
                // whereas the library's looping pager keeps moving forward onto the first slide
                // again.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (mCustomAnimation != null && position < mSliders.size()) {
                    mCustomAnimation.onNextItemAppear(mSliders.get(position).getView());
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public int getSlidersNum() {
        return mSliders.size();
    }

    public void startAutoCycle() {
        mHandler.removeCallbacks(mCycle);
        mCycling = true;
        mHandler.postDelayed(mCycle, mDuration);
    }

    public void stopAutoCycle() {
        mHandler.removeCallbacks(mCycle);
        mCycling = false;
    }

    public boolean isCycling() {
        return mCycling;
    }

    /** Time each slide stays, in milliseconds. */
    public void setDuration(long duration) {
        mDuration = duration;
        if (mCycling) {
            startAutoCycle();
        }
    }

    public void setPresetTransformer(Transformer transformer) {
        mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setPivotX(position < 0 ? 0 : page.getWidth());
                page.setScaleX(position < 0 ? 1f + position : 1f - position);
            }
        });
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        removeView(mIndicator);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mResumeAfterTouch = mCycling;
            stopAutoCycle();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mResumeAfterTouch) {
            mResumeAfterTouch = false;
            startAutoCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** One dot per slide, the current one solid white. */
    private void updateIndicator() {
        int count = mSliders.size();
        while (mIndicator.getChildCount() > count) {
            mIndicator.removeViewAt(mIndicator.getChildCount() - 1);
        }
        while (mIndicator.getChildCount() < count) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(new View(getContext()), lp);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mPager.getCurrentItem() ? 0xffffffff : 0x88ffffff);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
