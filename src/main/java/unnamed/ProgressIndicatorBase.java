package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public abstract class ProgressIndicatorBase {
    public int trackThickness;

    public int trackCornerRadius;

    public int trackColor;

    public int[] indicatorColors;

    public int showAnimationBehavior;

    public int hideAnimationBehavior;

    /**
     * Reads all attributes from one TypedArray and recycles it at the end; the colors must be
     * applied before recycling.
     */
    public ProgressIndicatorBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        indicatorColors = new int[0];
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(DimenIds.mtrl_progress_track_thickness);
        TypedArray a = StyledAttributesHelper.obtainStyledAttributes(context, attrs, ShapeAppearanceAttrs.BaseProgressIndicator, defStyleAttr, defStyleRes);
        trackThickness = DimensionResolver.getDimensionOrDefault(context, a, ShapeAppearanceAttrs.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // Radius is capped at half the thickness: thickness 4 px with radius 10 gives 2.
        trackCornerRadius = Math.min(DimensionResolver.getDimensionOrDefault(context, a, ShapeAppearanceAttrs.BaseProgressIndicator_trackCornerRadius, 0), trackThickness / 2);

        showAnimationBehavior = a.getInt(ShapeAppearanceAttrs.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior = a.getInt(ShapeAppearanceAttrs.BaseProgressIndicator_hideAnimationBehavior, 0);

        applyIndicatorColors(context, a);
        // Must run after applyIndicatorColors, because the default track color is derived from
        // indicatorColors[0].
        applyTrackColor(context, a);

        a.recycle();
    }

    public final void applyIndicatorColors(Context context, TypedArray a) {
        if (!a.hasValue(ShapeAppearanceAttrs.BaseProgressIndicator_indicatorColor)) {
            // With no attribute set, falls back to the theme's colorPrimary, or -1 if that is
            // unresolved.
            indicatorColors = new int[]{ColorHelper.getThemeColor(context, AttrIds.colorPrimary, -1)};
        } else {
            // Type 1 is a resource reference, i.e. an array of colors
            if (a.peekValue(ShapeAppearanceAttrs.BaseProgressIndicator_indicatorColor).type != 1) {
                indicatorColors = new int[]{a.getColor(ShapeAppearanceAttrs.BaseProgressIndicator_indicatorColor, -1)};
            } else {
                indicatorColors = context.getResources().getIntArray(a.getResourceId(ShapeAppearanceAttrs.BaseProgressIndicator_indicatorColor, -1));
                if (indicatorColors.length == 0) {
                    // A referenced color array must hold at least one color.
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        }
    }

    public final void applyTrackColor(Context context, TypedArray a) {
        if (a.hasValue(ShapeAppearanceAttrs.BaseProgressIndicator_trackColor)) {
            trackColor = a.getColor(ShapeAppearanceAttrs.BaseProgressIndicator_trackColor, -1);
        } else {
            trackColor = indicatorColors[0];
            TypedArray taa = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = taa.getFloat(0, 0.2F);
            taa.recycle();
            // Track color defaults to the first indicator color with alpha set from disabledAlpha;
            // the 0.2 default gives 51.
            trackColor = ColorHelper.multiplyAlpha(trackColor, (int) (255.0F * disabledAlpha));
        }

    }

    public boolean isShowAnimationEnabled() {
        // Behavior value 0 means no animation.
        return showAnimationBehavior != 0;
    }

    public boolean isHideAnimationEnabled() {
        return hideAnimationBehavior != 0;
    }

    public abstract void onIndicatorChanged();
}
