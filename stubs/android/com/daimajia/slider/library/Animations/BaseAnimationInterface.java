// Stands in for AndroidImageSlider's BaseAnimationInterface (com.daimajia.slider.library), which the
// slider here replaces (the served 1.1.5 lacks members the app calls): an effect that SliderLayout
// plays on each slide as it comes into view.
package com.daimajia.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {
    void onNextItemAppear(View view);
}
