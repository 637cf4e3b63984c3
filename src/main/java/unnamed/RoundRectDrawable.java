package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Card background for CardViewBaseImpl: a round rect filled with the tint colour. radius is the
 * corner radius (constructor, setShadowSize); the value given to setRadius with its two flags is
 * the shadow space that the card reserves, by which the drawn rect is inset when the card uses
 * shadow padding.
 */
public class RoundRectDrawable extends Drawable {
    // 1 - cos(45 degrees): the part of a corner radius that lies outside the inscribed content.
    private static final double CORNER_FACTOR = 1 - Math.cos(Math.toRadians(45));

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();
    private float radius;
    private float cornerRadius;
    private boolean insetForPadding = false;
    private boolean insetForRadius = true;
    private ColorStateList color;

    public RoundRectDrawable(ColorStateList color, float radius) {
        this.radius = radius;
        setColorList(color);
        boundsF.set(0, 0, 0, 0);
    }

    private void setColorList(ColorStateList color) {
        this.color = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
    }

    public void setColor(ColorStateList color) {
        setColorList(color);
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return color;
    }

    /**
     * Sets the reserved shadow space; the rect is inset by it only when insetForPadding is true,
     * and by a share of the corner radius as well when insetForRadius is true.
     */
    public void setRadius(float cornerRadius, boolean insetForPadding, boolean insetForRadius) {
        if (cornerRadius == this.cornerRadius && this.insetForPadding == insetForPadding
                && this.insetForRadius == insetForRadius) {
            return;
        }
        this.cornerRadius = cornerRadius;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setShadowSize(float radius) {
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    private void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float cornerInset = insetForRadius ? (float) (CORNER_FACTOR * radius) : 0f;
            // Vertical shadow space is one and a half times the horizontal one, as for the card's padding.
            float vInset = cornerRadius * 1.5f + cornerInset;
            float hInset = cornerRadius + cornerInset;
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, radius);
    }

    @Override
    public boolean isStateful() {
        return color.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int newColor = color.getColorForState(stateSet, color.getDefaultColor());
        boolean changed = newColor != paint.getColor();
        if (changed) {
            paint.setColor(newColor);
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
