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
    public void a(Canvas canvas, float trackThicknessFraction) {
        // radius is half of getTotalSize(), so the origin moves to the centre of the drawing area.
        float radius = ((CircularProgressIndicatorSpec) a).g / 2f + ((CircularProgressIndicatorSpec) a).h;
        canvas.translate(radius, radius);
        // Canvas angles start at the positive x axis, so rotating by -90 makes angle 0 the top of
        // the circle.
        canvas.rotate(-90f);
        canvas.clipRect(-radius, -radius, radius, radius);
        // direction multiplies every angle: 1 when i is 0, -1 otherwise.
        direction = ((CircularProgressIndicatorSpec) a).i == 0 ? 1 : -1;
        strokeWidth = ((CircularProgressIndicatorSpec) a).a * trackThicknessFraction;
        capRadius = ((CircularProgressIndicatorSpec) a).b * trackThicknessFraction;
        // For example, g = 40 and a = 4 give an arc radius of 18.
        arcRadius = (((CircularProgressIndicatorSpec) a).g - ((CircularProgressIndicatorSpec) a).a) / 2f;

        if ((b.j() && ((CircularProgressIndicatorSpec) a).e == 2)
                || (b.i() && ((CircularProgressIndicatorSpec) a).f == 1)) {
            // This shifts the arc by half the lost thickness; for example, a = 4 at fraction 0.5
            // moves it by 1.
            arcRadius += ((1f - trackThicknessFraction) * ((CircularProgressIndicatorSpec) a).a) / 2;
        } else if ((b.j() && ((CircularProgressIndicatorSpec) a).e == 1)
                || (b.i() && ((CircularProgressIndicatorSpec) a).f == 2)) {
            arcRadius -= ((1f - trackThicknessFraction) * ((CircularProgressIndicatorSpec) a).a) / 2;
        }
    }

    @Override
    public void b(
            Canvas canvas,
            Paint paint,
            float startFraction,
            float endFraction,
            int color) {
        if (startFraction == endFraction) {
            // No need to draw any segment when start and end are the same.
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        float startAngle = startFraction * 360f * direction;
        // When end is before start, the segment wraps past 0; for example, start 0.9 and end 0.1
        // sweep 72 degrees.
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

        // A full ring has no ends, so caps are drawn only for shorter sweeps, one at each end.
        if (capRadius > 0 && Math.abs(sweepAngle) < 360f) {
            paint.setStyle(Paint.Style.FILL);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle + sweepAngle);
        }
    }

    @Override
    public void c(Canvas canvas, Paint paint) {
        // The track colour d has its alpha scaled by b.getAlpha().
        int trackColor =
                ColorHelper.multiplyAlpha(((CircularProgressIndicatorSpec) a).d, b.getAlpha());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(
                new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0, 360f, false, paint);
    }

    public final void drawCap(Canvas canvas, Paint paint, float strokeWidth, float capRadius, float angle) {
        // save and restore keep the cap rotation from affecting later drawing.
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
    public int d() {
        // Width and height are equal; for example, g = 40 and h = 4 give 48.
        return getTotalSize();
    }

    @Override
    public int e() {
        return getTotalSize();
    }

    public final int getTotalSize() {
        return ((CircularProgressIndicatorSpec) a).g + ((CircularProgressIndicatorSpec) a).h * 2;
    }
}
