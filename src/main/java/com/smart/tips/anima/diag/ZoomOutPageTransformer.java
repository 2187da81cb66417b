package com.smart.tips.anima.diag;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static float MIN_SCALE = 0.8f;

    private static float MIN_ALPHA = 0.5f;


    @Override
    public void transformPage(View view, float position) {

        if (position < -1) { // [-Infinity,-1）

            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]，

            // Alpha maps scaleFactor 0.8..1 onto 0.5..1. For example, position 0.1 gives
            // scaleFactor 0.9 and alpha 0.5 + 0.1/0.2*0.5 = 0.75. For |position| ≥ 0.2 the alpha
            // stays at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }

    }

}
