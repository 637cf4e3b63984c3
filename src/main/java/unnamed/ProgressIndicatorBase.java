/*
 * Reads a progress indicator's track thickness, corner radius, show and hide animation modes,
 * indicator colors and track color from styled attributes. The constructor must set the indicator
 * colors before the track color, because the track color falls back to the first indicator color.
 * Subclasses react to changes through onIndicatorChanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

public abstract class ProgressIndicatorBase {
    public int trackThickness;

    public int trackCornerRadius;

    public int trackColor;

    public int[] indicatorColors;

    public int showAnimationBehavior;

    public int hideAnimationBehavior;

    public ProgressIndicatorBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        indicatorColors = new int[0];
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(DimenIds.mtrl_progress_track_thickness);
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        trackThickness = MaterialResources.getDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // The radius is capped at half the thickness. For example, a thickness of 8 px with a
        // radius of 10 px gives 4 px.
        trackCornerRadius = Math.min(MaterialResources.getDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0), trackThickness / 2);

        // A value of 0 means the animation is off, as isShowAnimationEnabled and
        // isHideAnimationEnabled check.
        showAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);

        applyIndicatorColors(context, a);
        applyTrackColor(context, a);

        // Recycled only after both color helpers have read from it.
        a.recycle();
    }

    public final void applyIndicatorColors(Context context, TypedArray a) {
        if (!a.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
            // Without the attribute, a single color is used: the theme's colorPrimary, or -1.
            indicatorColors = new int[]{ColorHelper.getThemeColor(context, AttrIds.colorPrimary, -1)};
        } else {
            // Type 1 is a resource reference, i.e. an array of colors
            if (a.peekValue(R.styleable.BaseProgressIndicator_indicatorColor).type != 1) {
                indicatorColors = new int[]{a.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)};
            } else {
                indicatorColors = context.getResources().getIntArray(a.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));
                if (indicatorColors.length == 0) {
                    // An empty array is rejected because applyTrackColor reads element 0.
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        }
    }

    public final void applyTrackColor(Context context, TypedArray a) {
        if (a.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
            trackColor = a.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
        } else {
            // The fallback starts from the first indicator color, with its alpha scaled by the
            // theme's disabledAlpha. The default 0.2 passes 51 to multiplyAlpha.
            trackColor = indicatorColors[0];
            TypedArray taa = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = taa.getFloat(0, 0.2F);
            taa.recycle();
            trackColor = ColorHelper.multiplyAlpha(trackColor, (int) (255.0F * disabledAlpha));
        }

    }

    public boolean isShowAnimationEnabled() {
        return showAnimationBehavior != 0;
    }

    public boolean isHideAnimationEnabled() {
        return hideAnimationBehavior != 0;
    }

    public abstract void onIndicatorChanged();
}
