// Stands in for AndroidImageSlider's BaseSliderView (com.daimajia.slider.library), which the slider
// here replaces (the served 1.1.5 lacks members the app calls): one slide of a SliderLayout, an image
// loaded from a URL (with Glide) that reports taps to its listener and carries a Bundle for it.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public abstract class BaseSliderView {
    public enum ScaleType {
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private String mUrl;
    private int mErrorResId;
    private ScaleType mScaleType;
    private OnSliderClickListener mListener;
    private Bundle mBundle;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /** Shown when the image cannot be loaded. */
    public BaseSliderView error(int resId) {
        mErrorResId = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The slide's view, made once. */
    public abstract View getView();

    /** Loads the image into target; a tap on clickTarget goes to the listener. */
    protected void bindImage(View clickTarget, ImageView target) {
        clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        DrawableRequestBuilder<String> request = Glide.with(mContext).load(mUrl).error(mErrorResId);
        if (mScaleType == ScaleType.CenterCrop) {
            request = request.centerCrop();
        }
        request.into(target);
    }
}
