/*
 * Moves a tab indicator between two titles by crossfading instead of sliding. It fades out under
 * the start title, then jumps to the end title and fades in.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorCrossfade extends TabIndicatorInterpolator {

    @Override
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float
            fractionOffset,
                                Drawable indicator) {
        // The switch happens at exactly 0.5. An offset of 0.5 already places the indicator under
        // endTitle, with alpha 0.
        View titleToFadeIn = fractionOffset < 0.5f ? startTitle : endTitle;
        RectF bounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, titleToFadeIn);
        // Fade out during the first half of the offset, fade in during the second half
        float alpha = fractionOffset < 0.5f
                ? AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, fractionOffset)
                : AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, fractionOffset);
        // Only the horizontal edges follow the title; top and bottom keep the drawable's current
        // bounds.
        indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right,
                indicator.getBounds().bottom);
        // Example: an offset of 0.25 gives alpha 0.5, and 0.5 times 255 truncates to 127.
        indicator.setAlpha((int) (alpha * 255.0f));
    }

}
