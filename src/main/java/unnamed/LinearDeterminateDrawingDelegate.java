/*
 * Draws a linear progress track and its indicator onto a canvas whose origin prepareCanvas moves
 * to the track's center. prepareCanvas must run before the fill methods, because it sets width,
 * scaledThickness and scaledCornerRadius, which they read. The canvas is mirrored for
 * right-to-left direction and flipped vertically for some show and hide behaviors. While the
 * drawable is showing or hiding, the track thickness is scaled by trackThicknessFraction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

/**
 * The linear specific drawing delegate that draws the progress indicator.
 */
public final class LinearDeterminateDrawingDelegate extends DrawingDelegate<LinearProgressIndicatorSpec> {
    /**
     * Track thickness after the show or hide fraction is applied; set in prepareCanvas.
     */
    public float scaledThickness;
    public float scaledCornerRadius;

    // track length
    public float width = 300f;

    /**
     * The 300 default width is used only until prepareCanvas reads the clip width.
     */
    public LinearDeterminateDrawingDelegate(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public void prepareCanvas(@NonNull Canvas canvas, float trackThicknessFraction) {
        Rect clipBounds = canvas.getClipBounds();
        width = clipBounds.width();
        float actualThickness = spec.trackThickness;

        // Centers the canvas horizontally and bottom-aligns the full track vertically. For
        // example, with clip height 20 and thickness 4 the origin is at top+10+8=18, so the track
        // spans 16 to 20.
        canvas.translate(
                clipBounds.left
                        + clipBounds.width() / 2.0f,
                clipBounds.top
                        + clipBounds.height() / 2.0f
                        + Math.max(0.0f, (clipBounds.height() - spec.trackThickness) / 2.0f));
        // Mirrors the x axis so that progress fractions grow from the right.
        if (spec.indicatorDirection == LinearProgressIndicator.INDICATOR_DIRECTION_RIGHT_TO_LEFT) {
            canvas.scale(-1, 1);
        }
        // Flips the y axis so that the edge-anchoring shift below works from the opposite edge.
        if ((drawable.isShowing() && spec.showAnimationBehavior == 1)
                || (drawable.isHiding() && spec.hideAnimationBehavior == 2)) {
            canvas.scale(1, -1);
        }
        if (drawable.isShowing() || drawable.isHiding()) {
            // Keeps one edge of the full track fixed while the thickness shrinks. For example,
            // with thickness 4 and fraction 0.5 the shift is -1, so the scaled band spans -2 to 0
            // and shares the full band's top edge (-2 to 2).
            canvas.translate(0, (spec.trackThickness * (trackThicknessFraction - 1)) / 2.0f);
        }
        // draw from center
        canvas.clipRect(
                -width / 2.0f,
                -actualThickness / 2.0f,
                width / 2.0f,
                actualThickness / 2.0f);

        // Computed after the clip, because the clip always uses the full thickness.
        scaledThickness = spec.trackThickness * trackThicknessFraction;
        scaledCornerRadius = spec.trackCornerRadius * trackThicknessFraction;
    }

    @Override
    public void fillIndicator(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            float startFraction,
            float endFraction,
            @ColorInt int color) {
        // Equal fractions mean a zero-length segment, so nothing is drawn.
        if (startFraction == endFraction) {
            // the progress should be 0, we do not draw it.
            return;
        }
        float center = width;
        float corner = scaledCornerRadius;

        // Reset paint style and anti alias
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);

        // Maps fractions onto width minus two corner radii, then adds the corners back, so that
        // 0..1 exactly fills the track. For example, with width 300 and corner 2, fractions 0..0.5
        // give left -150 and right -150+148+4=2.
        RectF indicatorProgressRect =
                new RectF(
                        -center / 2.0f
                                + startFraction
                                * (width
                                - corner * 2.0f),
                        -scaledThickness / 2.0f,
                        -center / 2.0f
                                + endFraction
                                * (width
                                - corner * 2.0f)
                                + corner * 2.0f,
                        scaledThickness / 2.0f);
        canvas.drawRoundRect(indicatorProgressRect, scaledCornerRadius, scaledCornerRadius, paint);
    }

    @Override
    public void fillTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        // Track alpha is scaled by the drawable's current alpha.
        int color = ColorHelper.multiplyAlpha(spec.trackColor, drawable.getAlpha());
        // Reset paint style and anti alias
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);

        float center = width;
        // The track always covers the full width, centered on the origin.
        RectF indicatorProgressRect =
                new RectF(
                        -center / 2.0f,
                        -scaledThickness / 2.0f,
                        center / 2.0f,
                        scaledThickness / 2.0f);
        canvas.drawRoundRect(indicatorProgressRect, scaledCornerRadius, scaledCornerRadius, paint);
    }

    @Override
    public int getPreferredWidth() {
        return -1;
    }

    @Override
    public int getPreferredHeight() {
        // Requests the full track thickness, not the scaled one.
        return spec.trackThickness;
    }
}
