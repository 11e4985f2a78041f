// Stands in for AndroidImageSlider's DescriptionAnimation (com.daimajia.slider.library), which the
// slider here replaces (the served 1.1.5 lacks members the app calls): the slide coming into view
// fades in.
package com.daimajia.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation implements BaseAnimationInterface {
    @Override
    public void onNextItemAppear(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(400).start();
    }
}
