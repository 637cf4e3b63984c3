/*
 * A Material shape drawable that can leave a rectangular hole in what it paints. A caller sets the
 * hole with setRect or setBounds, or removes it with clearRect. Each change to the rectangle
 * triggers a redraw. On the next draw, the shape is painted everywhere except inside that
 * rectangle. The rectangle starts empty, so until one is set the drawable draws exactly like a
 * plain MaterialShapeDrawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ClipRectDrawable extends MaterialShapeDrawable {
    public final Paint clipPaint = new Paint(1);
    public final RectF clipRect;

    public ClipRectDrawable() {
        // Passing null makes the other constructor fall back to a default ShapeAppearanceModel.
        this((ShapeAppearanceModel) null);
    }

    /**
     * An empty rectangle (zero width or height) means no hole, so the shape is drawn unclipped.
     * Otherwise the clip is pushed inside save/restore so it does not leak into later drawing on
     * the same canvas. API 26 and later use clipOutRect, and older versions get the same effect
     * from Region.Op.DIFFERENCE.
     */
    @Override
    public void draw(Canvas canvas) {
        if (this.clipRect.isEmpty()) {
            super.draw(canvas);
        } else {
            canvas.save();
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(this.clipRect);
            } else {
                canvas.clipRect(this.clipRect, Region.Op.DIFFERENCE);
            }

            super.draw(canvas);
            canvas.restore();
        }
    }

    public boolean isRectEmpty() {
        return !this.clipRect.isEmpty();
    }

    public void setRect(RectF rect) {
        this.setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setBounds(float left, float top, float right, float bottom) {
        // Redraws are requested only when a coordinate actually changes, so setting the same
        // rectangle twice does not cause a second invalidation.
        if (left != this.clipRect.left || top != this.clipRect.top || right != this.clipRect.right || bottom != this.clipRect.bottom) {
            this.clipRect.set(left, top, right, bottom);
            this.invalidateSelf();
        }
    }

    public void clearRect() {
        // A zero rect is empty, which turns clipping off in draw.
        this.setBounds(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public final void initPaint() {
        this.clipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.clipPaint.setColor(-1);
        this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public ClipRectDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        this.initPaint();
        // clipRect is final and is assigned here, so both constructors end up with a non-null
        // rectangle.
        this.clipRect = new RectF();
    }
}
