// Stands in for AndroidImageSlider's DefaultSliderView (com.daimajia.slider.library), which the
// slider here replaces (the served 1.1.5 lacks members the app calls): a slide that is just its image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {
    private ImageView mImage;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (mImage == null) {
            mImage = new ImageView(mContext);
            mImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindImage(mImage, mImage);
        }
        return mImage;
    }
}
