/*
 * Factory methods for vertical slide animations: one brings a view in from one parent height below
 * up to its place, the other moves it from its place to one parent height above. Both last 350 ms,
 * speed up as they go, and each call returns a new Animation.
 */
package com.renterio.library.ui.looplayout.anim;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

    public static Animation slideInFromBottom() {
        // Y runs from 1 to 0 in parent-relative units, so the view starts a full parent height
        // below its place and ends at its place; X stays at 0.
        Animation slideIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slideIn.setDuration(350);
        slideIn.setInterpolator(new AccelerateInterpolator());
        return slideIn;
    }

    public static Animation slideOutToTop() {
        // Y runs from 0 to -1, ending a full parent height above; paired with slideInFromBottom,
        // one view leaves upward while the next enters from below.
        Animation slideOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1);
        slideOut.setDuration(350);
        slideOut.setInterpolator(new AccelerateInterpolator());
        return slideOut;
    }

}
