/*
 * Draws soft shadows on an Android Canvas. Straight edges get a vertical linear gradient, and
 * rounded corners get a radial gradient swept over an arc. setShadowColor derives three alpha
 * levels of one color that both gradients use. The color and stop arrays are static and rewritten
 * on every draw call, so all instances share them. Both draw methods save the canvas, concatenate
 * the given matrix, draw, restore, and change the caller's RectF.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowRenderer {
    public static final float[] rectStops = {0.0f, 0.5f, 1.0f};
    public static final int[] rectColors = new int[3];

    /**
     * Stops 1 and 2 are overwritten on each arc draw, based on elevation and radius.
     */
    public static final float[] arcStops = {0.0f, 0.0f, .5f, 1.0f};
    public static final int[] arcColors = new int[4];

    public Paint clipPaint;
    public final Paint arcPaint;
    public final Paint rectPaint;
    public final Path arcPath = new Path();
    public final Paint solidPaint;

    public int baseShadowColor;
    public int mediumShadowColor;
    public int strongShadowColor;

    public void drawShadowArc(Canvas canvas, Matrix kanvasMat, RectF rectf,
            int paperElevation, float startOfset, float edgeOfsets) {
        Paint shadowPaint;
        Path arcPath;
        // A negative sweep draws the shadow inside the arc, transparent toward the centre and
        // strongest at the rim. Otherwise the ramp runs strong to base outward from the corner.
        boolean showShadowInternal = edgeOfsets < 0;
        arcPath = this.arcPath;
        if (showShadowInternal) {
            shadowPaint = this.arcPaint;
            arcColors[0] = 0;
            arcColors[1] = this.baseShadowColor;
            arcColors[2] = this.mediumShadowColor;
            arcColors[3] = this.strongShadowColor;
        } else {
            // The wedge path is built from the rect before it is enlarged, so it covers only the
            // original corner.
            arcPath.rewind();
            arcPath.moveTo(rectf.centerX(), rectf.centerY());
            arcPath.arcTo(rectf, startOfset, edgeOfsets);
            arcPath.close();
            shadowPaint = this.arcPaint;
            // Insetting by minus the elevation enlarges the rect. Example: a 100-wide rect with
            // elevation 8 becomes 116 wide, so the radius is 58, stop 1 is 1-8/58≈0.862 and stop
            // 2≈0.931.
            float center = -paperElevation;
            rectf.inset(center, center);
            arcColors[0] = 0;
            arcColors[1] = this.strongShadowColor;
            arcColors[2] = this.mediumShadowColor;
            arcColors[3] = this.baseShadowColor;
        }
        float virtual_radius = rectf.width() / 2.0f;
        // A zero or negative width skips drawing, which avoids dividing by zero below.
        if (virtual_radius <= 0) {
            return;
        }
        float innerOfsets = 1.0f - (paperElevation / virtual_radius);
        arcStops[1] = innerOfsets;
        arcStops[2] = innerOfsets + ((1.0f - innerOfsets) / 2.0f);
        RadialGradient shader = new RadialGradient(rectf.centerX(), rectf.centerY(), virtual_radius,
                arcColors, arcStops, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shader);
        canvas.save();
        canvas.concat(kanvasMat);
        // Scaling y by height/width stretches the circular gradient into an ellipse matching the
        // rect.
        canvas.scale(1.0f, rectf.height() / rectf.width());
        if (!showShadowInternal) {
            // The outer shadow clips away the original corner wedge, so it is not painted over the
            // shape itself.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, this.clipPaint);
        }
        canvas.drawArc(rectf, startOfset, edgeOfsets, true, shadowPaint);
        canvas.restore();
    }

    public void drawShadowRect(Canvas canvas, Matrix kanvasMat, RectF shadowBounds,
            int paperElevation) {
        // The top moves up by the elevation while the bottom ends where it started. Example: top
        // 10, bottom 20, elevation 4 gives top 6 and bottom 20. The gradient darkens toward the
        // bottom.
        shadowBounds.bottom += paperElevation;
        shadowBounds.offset(0, -paperElevation);
        rectColors[0] = this.baseShadowColor;
        rectColors[1] = this.mediumShadowColor;
        rectColors[2] = this.strongShadowColor;
        Shader shader = new LinearGradient(
                shadowBounds.left, shadowBounds.top,
                shadowBounds.left,
                shadowBounds.bottom,
                rectColors,
                rectStops,
                Shader.TileMode.CLAMP
        );
        this.rectPaint.setShader(shader);
        canvas.save();
        canvas.concat(kanvasMat);
        canvas.drawRect(shadowBounds, this.rectPaint);
        canvas.restore();
    }

    public void setShadowColor(int Shadowcolor) {
        // The alphas 0x44, 0x14 and 0x00 give the strong, medium and fully transparent levels. The
        // solid paint uses the strong level.
        strongShadowColor = ColorSpaceUtils.withAlpha(Shadowcolor, 0x44);
        mediumShadowColor = ColorSpaceUtils.withAlpha(Shadowcolor, 0x14);
        baseShadowColor = ColorSpaceUtils.withAlpha(Shadowcolor, 0x00);
        solidPaint.setColor(strongShadowColor);
    }

    public Paint getPaint() {
        return this.solidPaint;
    }

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        // solidPaint must exist before setShadowColor runs, because that method sets its color.
        // rectPaint copies arcPaint's dither flag and fill style.
        solidPaint = new Paint();
        setShadowColor(shadowColor);
        int transparent = Color.TRANSPARENT;
        clipPaint = new Paint();
        clipPaint.setColor(transparent);
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        rectPaint = new Paint(arcPaint);
    }
}
