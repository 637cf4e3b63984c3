/*
 * Moves a tab indicator from one tab to another with sine-based easing.
 * setIndicatorBoundsForOffset measures both tabs' indicator rectangles and eases the edge in the
 * direction of travel faster than the trailing edge, so the indicator stretches and then shrinks.
 * Only left and right change; the drawable keeps its current top and bottom.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import unnamed.InterpolationUtils;

public class TabIndicatorEasing extends TabIndicatorInterpolator
{
    /**
     * Maps 0..1 onto 0..1, starting slowly and ending fast, as 1 - cos(x·π/2); for example 0.5
     * gives about 0.293.
     */
    public static float easeIn(float input) {
        return (float) (1.0f - Math.cos((input * Math.PI) / 2));
    }

    /**
     * Mirror of easeIn: fast at first, slow at the end, as sin(x·π/2); for example 0.5 gives about
     * 0.707.
     */
    public static float easeOut(float input) {
        return (float) (Math.sin((input * Math.PI) / 2));
    }

    @Override
    public void setIndicatorBoundsForOffset(
        TabLayout tabLayout,
        View startTitle,
        View endTitle,
        float fraction,
        Drawable indicator) {
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout,
                startTitle);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout,
                endTitle);
        float left;
        float right;
        // When moving right, the right edge leads with easeOut and the left edge lags with easeIn;
        // when moving left, the two curves swap edges.
        if (startIndicator.left < endIndicator.left) {
            left = easeIn(fraction);
            right = easeOut(fraction);
        } else {
            left = easeOut(fraction);
            right = easeIn(fraction);
        }

        // Edges are truncated to int before interpolating, and top and bottom are read back from
        // the drawable's current bounds.
        indicator.setBounds(
            InterpolationUtils.lerpInt((int) startIndicator.left, (int) endIndicator.left, left),
            indicator.getBounds().top,
            InterpolationUtils.lerpInt((int) startIndicator.right, (int) endIndicator.right, right),
            indicator.getBounds().bottom
        );
    }
}
