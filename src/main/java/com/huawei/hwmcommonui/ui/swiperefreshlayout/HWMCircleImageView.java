/*
 * Builds the circular background of an image view used as a refresh spinner. The constructor reads
 * a spinner background color from the theme, scales the shadow constants by screen density and
 * installs a ShapeDrawable as the background. useOvalShape chooses between two paths: a plain
 * OvalShape with platform elevation, or ShadowOvalShape, which paints a radial shadow ring and
 * adds padding and a software layer. onMeasure enlarges the view only on the shadow path. The
 * animation callbacks forward to the listener set through setAnimationListener, and
 * setBackgroundColor repaints the drawable and updates backgroundColor so getBackgroundColor
 * matches what is drawn.
 */
package com.huawei.hwmcommonui.ui.swiperefreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.huawei.hwmsdk.R;

import androidx.core.view.ViewCompat;

public final class HWMCircleImageView extends ImageView {

    /**
     * Shadow sizes are in dp and are multiplied by display density in the constructor; at density
     * 3, SHADOW_RADIUS 3.5 gives a shadowRadius of (int) 10.5 = 10 px, and SHADOW_Y_OFFSET gives
     * (int) 5.25 = 5 px.
     */
    private static final float SHADOW_Y_OFFSET = 1.75f;
    private static final float SHADOW_ELEVATION = 4.0f;
    private static final float SHADOW_RADIUS = 3.5f;
    private static final float SHADOW_X_OFFSET = .0f;

    public int             backgroundColor;
    public Animation.AnimationListener listener;
    /**
     * Shadow radius in pixels; it is passed to ShadowOvalShape, and on the shadow path it is also
     * used to pad and enlarge the view.
     */
    public int             shadowRadius;

    public HWMCircleImageView(final Context context)
    {
        super(context);
        final float density = this.getContext()
                                  .getResources()
                                  .getDisplayMetrics().density;
        final int shadowXOffset = (int)(SHADOW_X_OFFSET * density);
        final int shadowYOffset = (int)(SHADOW_Y_OFFSET * density);

        shadowRadius = (int)(SHADOW_RADIUS * density);

        final ShapeDrawable circle;
        // No AttributeSet is passed, so the color comes from the context theme or falls back to
        // the default given in the next line.
        final TypedArray typedArray = this.getContext().obtainStyledAttributes(R.styleable.hwmconf_HWMSwipeRefreshLayout);
        final int backgroundColor = typedArray.getColor(R.styleable.hwmconf_HWMSwipeRefreshLayout_hwmconf_swipeRefreshLayoutProgressSpinnerBackgroundColor, 0xFFFAFAFA);

        this.backgroundColor = backgroundColor;

        // Recycled straight after the single read, so the TypedArray must not be touched after
        // this line.
        typedArray.recycle();

        // useOvalShape returns true here, so this branch uses platform elevation instead of a
        // drawn shadow.
        if(this.useOvalShape()) {
            circle = new ShapeDrawable(new OvalShape());
            // Elevation is also scaled by density, so 4 dp becomes 12 px at density 3.
            ViewCompat.setElevation(this, SHADOW_ELEVATION * density);
        }
        else {
            circle = new ShapeDrawable(new ShadowOvalShape(this, shadowRadius));
            // A software layer is set with the circle's paint so that the shadow layer added to
            // that paint next is rendered.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE,
                          circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 503316480);
            // Padding equal to the shadow radius on every side keeps the image inside the ring
            // that ShadowOvalShape leaves for the shadow.
            this.setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        }

        final Paint paint = circle.getPaint();
        // The fill color is applied after the branch, so both shapes get it.
        paint.setColor(backgroundColor);

        ViewCompat.setBackground(this, circle);
    }

    public final boolean useOvalShape(){
        return true;
    }

    /**
     * Called by View when an animation on this view ends; the listener receives getAnimation(),
     * which is null when no animation is set.
     */
    public void onAnimationEnd(){
        super.onAnimationEnd();

        if(this.listener != null) {
            this.listener.onAnimationEnd(this.getAnimation());
        }
    }

    public void onAnimationStart(){
        super.onAnimationStart();

        if(this.listener != null) {
            this.listener.onAnimationStart(this.getAnimation());
        }
    }

    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!this.useOvalShape()) {
            // Shadow path only: adds the shadow radius on both sides, so a 40 px measured width
            // becomes 60 px with a 10 px radius.
            this.setMeasuredDimension(this.getMeasuredWidth() + this.shadowRadius * 2, this.getMeasuredHeight() + this.shadowRadius * 2);
        }
    }

    public int getBackgroundColor(){
        return this.backgroundColor;
    }

    public void setAnimationListener(final Animation.AnimationListener anim){
        this.listener = anim;
    }

    /**
     * Only a ShapeDrawable background is recolored; with any other background, both the drawable
     * and backgroundColor stay unchanged. The argument is used as a color value, not as a resource
     * id.
     */
    public void setBackgroundColor(final int colorRes)
    {
        if(this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)this.getBackground())
                    .getPaint().
                            setColor(colorRes);
            this.backgroundColor = colorRes;
        }
    }

    /**
     * Oval shape that paints a radial shadow disc behind a smaller fill circle, taking its size
     * from the owning view.
     */
    public static class ShadowOvalShape extends OvalShape
    {
        public HWMCircleImageView owner;
        public int     shadowRadius;
        public Paint          shadowPaint;

        public ShadowOvalShape(final HWMCircleImageView refreshlayout, final int size){
            super();
            this.owner = refreshlayout;
            this.shadowPaint = new Paint();
            this.shadowRadius = size;
            // rect() has no size yet at construction, so onResize rebuilds this gradient once the
            // shape gets real bounds.
            this.updateGradient((int)this.rect().width());
        }

        public void onResize(final float width, final float height)
        {
            super.onResize(width, height);
            this.updateGradient((int)width);
        }

        public void draw(final Canvas canvas, final Paint paint)
        {
            // Sizes come from the owning view, not from the shape bounds. The shadow disc has a
            // radius of half the view width, and the fill circle is shadowRadius smaller, leaving
            // a ring; a 60 px view with a 10 px radius gives a center at 30 and circles of radius
            // 30 and 20.
            final int viewWidth = this.owner.getWidth();
            final int viewHeight = this.owner.getHeight();
            final int oWidth = viewWidth / 2;
            final int oHeight = viewHeight / 2;
            final float cx = oWidth;
            final float cy = oHeight;

            canvas.drawCircle(cx, cy, cx, this.shadowPaint);
            canvas.drawCircle(cx, cy, oWidth - this.shadowRadius, paint);
        }

        public final void updateGradient(final int viewSize)
        {
            // The gradient is centered at half the given size and fades from its first color to
            // transparent over shadowRadius pixels, with CLAMP holding the end color beyond that
            // radius.
            final int size = viewSize >> 1;
            this.shadowPaint.setShader(new RadialGradient(size, size, this.shadowRadius, new int[] {0x3D000000,
                                                          0}, (float[])null, Shader.TileMode.CLAMP));
        }
    }


}
