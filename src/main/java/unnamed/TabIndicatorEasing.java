package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class TabIndicatorEasing extends a_2
{
    /**
     * Maps 0..1 onto 0..1, starting slow and finishing fast; 0.5 gives about 0.29.
     */
    public static float easeIn(float input) {
        return (float) (1.0f - Math.cos((input * Math.PI) / 2));
    }

    /**
     * Maps 0..1 onto 0..1, starting fast and finishing slow; 0.5 gives about 0.71.
     */
    public static float easeOut(float input) {
        return (float) (Math.sin((input * Math.PI) / 2));
    }

    @Override
    public void d(
        TabLayout tabLayout,
        View startTitle,
        View endTitle,
        float fraction,
        Drawable indicator) {
        RectF startIndicator = a_2.a(tabLayout,
                startTitle);
        RectF endIndicator = a_2.a(tabLayout,
                endTitle);
        float left;
        float right;
        // The leading edge uses easeOut and the trailing edge easeIn, so the indicator stretches
        // toward the target and then catches up; top and bottom stay fixed.
        if (startIndicator.left < endIndicator.left) {
            left = easeIn(fraction);
            right = easeOut(fraction);
        } else {
            left = easeOut(fraction);
            right = easeIn(fraction);
        }

        indicator.setBounds(
            InterpolationUtils.lerpInt((int) startIndicator.left, (int) endIndicator.left, left),
            indicator.getBounds().top,
            InterpolationUtils.lerpInt((int) startIndicator.right, (int) endIndicator.right, right),
            indicator.getBounds().bottom
        );
    }
}
