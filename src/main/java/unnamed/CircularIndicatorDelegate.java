/*
 * Draws a circular progress indicator on a Canvas from a CircularProgressIndicatorSpec.
 * prepareCanvas must run before fillTrack and fillIndicator. It moves the origin to the centre,
 * rotates the canvas and stores strokeWidth, capRadius, arcRadius and direction, which the fill
 * methods read. fillTrack strokes the whole ring, and fillIndicator strokes an arc between two
 * fractions of the circle. drawCap rounds the arc's ends when the corner radius is positive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularIndicatorDelegate extends DrawingDelegate<CircularProgressIndicatorSpec> {
    public float strokeWidth;
    public float capRadius;
    public float arcRadius;
    public int direction = 1;

    public CircularIndicatorDelegate(CircularProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public void prepareCanvas(Canvas canvas, float trackThicknessFraction) {
        // Half the total size: indicatorSize 40 with inset 4 gives 24, half of getTotalSize's 48.
        float radius = spec.indicatorSize / 2f + spec.indicatorInset;
        canvas.translate(radius, radius);
        // After this rotation, drawArc's angle 0 points to the top instead of the right.
        canvas.rotate(-90f);
        // Clips drawing to the square that surrounds the indicator.
        canvas.clipRect(-radius, -radius, radius, radius);
        // direction multiplies every angle: 1 when indicatorDirection is 0, -1 otherwise.
        direction = spec.indicatorDirection == 0 ? 1 : -1;
        // Stroke and cap radius shrink with the fraction: thickness 4 at fraction 0.5 gives a
        // stroke of 2.
        strokeWidth = spec.trackThickness * trackThicknessFraction;
        capRadius = spec.trackCornerRadius * trackThicknessFraction;
        // For example, indicatorSize 40 and trackThickness 4 give an arc radius of 18.
        arcRadius = (spec.indicatorSize - spec.trackThickness) / 2f;

        if ((drawable.isShowing() && spec.showAnimationBehavior == 2)
                || (drawable.isHiding() && spec.hideAnimationBehavior == 1)) {
            // This shifts the arc by half the lost thickness; for example, trackThickness 4 at fraction 0.5
            // moves it by 1.
            arcRadius += ((1f - trackThicknessFraction) * spec.trackThickness) / 2;
        } else if ((drawable.isShowing() && spec.showAnimationBehavior == 1)
                || (drawable.isHiding() && spec.hideAnimationBehavior == 2)) {
            // The opposite pairs move the arc inward by the same amount. Any other combination
            // leaves it on the track's centre line.
            arcRadius -= ((1f - trackThicknessFraction) * spec.trackThickness) / 2;
        }
    }

    @Override
    public void fillIndicator(
            Canvas canvas,
            Paint paint,
            float startFraction,
            float endFraction,
            int color) {
        if (startFraction == endFraction) {
            // No need to draw any segment when start and end are the same.
            return;
        }

        // The paint is reset on every call, because fillTrack and the cap drawing change its style
        // and colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        // Fraction 0.25 starts at 90 degrees, or at -90 when direction is -1.
        float startAngle = startFraction * 360f * direction;
        // Wraps across the top when the end is before the start: start 0.9 and end 0.1 give (1 +
        // 0.1 - 0.9) times 360, which is 72 degrees.
        float sweepAngle =
                (endFraction >= startFraction
                        ? endFraction - startFraction
                        : 1 + endFraction - startFraction)
                        * 360f
                        * direction;
        canvas.drawArc(
                new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius),
                startAngle,
                sweepAngle,
                false,
                paint);

        // Caps are drawn only when capRadius is positive and the arc is not a full circle. The
        // FILL style makes them solid.
        if (capRadius > 0 && Math.abs(sweepAngle) < 360f) {
            paint.setStyle(Paint.Style.FILL);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle + sweepAngle);
        }
    }

    /**
     * Uses the strokeWidth and arcRadius that prepareCanvas stored, and strokes the full 360
     * degrees.
     */
    @Override
    public void fillTrack(Canvas canvas, Paint paint) {
        // The track colour has its alpha scaled by drawable.getAlpha().
        int trackColor =
                ColorHelper.multiplyAlpha(spec.trackColor, drawable.getAlpha());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(
                new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0, 360f, false, paint);
    }

    /**
     * Rotates the canvas to the given angle so that the cap sits on the x axis at arcRadius. It
     * spans the stroke width along the radius and capRadius on each side. The save and restore
     * calls keep the rotation from leaking into later drawing.
     */
    public final void drawCap(Canvas canvas, Paint paint, float strokeWidth, float capRadius, float angle) {
        canvas.save();
        canvas.rotate(angle);
        canvas.drawRoundRect(
                new RectF(
                        arcRadius - strokeWidth / 2f, capRadius, arcRadius + strokeWidth / 2f, -capRadius),
                capRadius,
                capRadius,
                paint);
        canvas.restore();
    }

    @Override
    public int getPreferredWidth() {
        // Width and height are equal; for example, indicatorSize 40 and indicatorInset 4 give 48.
        return getTotalSize();
    }

    @Override
    public int getPreferredHeight() {
        return getTotalSize();
    }

    public final int getTotalSize() {
        return spec.indicatorSize + spec.indicatorInset * 2;
    }
}
