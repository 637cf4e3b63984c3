/*
 * Circular ImageView used as a swipe-refresh progress spinner. The constructor reads the spinner
 * background color from the theme and installs a ShapeDrawable as the view's background.
 * isOvalShape returns true, so the view takes a plain oval with a 4 dp elevation shadow. The other
 * path uses ShadowOvalShape, a software layer, padding and an enlarged measured size to draw its
 * own shadow ring. An optional Animation.AnimationListener receives the view's animation start and
 * end callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageView2 extends ImageView {
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFFAFAFA;
    private static final int FILL_SHADOW_COLOR = 0x1E000000;
    private static final int KEY_SHADOW_COLOR = 0x3D000000;

    private static final float NON_TRANSFORM_X_OFFSET = 0f;
    private static final float NON_TRANSFORM_Y_OFFSET = 1.75f;
    private static final float SHADOW_RADIUS = 3.5f;

    public Animation.AnimationListener animationListener;
    public int backgroundColor;
    public int shadowRadius;

    public CircleImageView2(Context context){
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The dp constants are scaled to pixels and truncated; at density 2, 1.75 dp gives 3 px
        // and the 3.5 dp radius gives 7 px.
        final int shadowYOffset = (int) (density * NON_TRANSFORM_Y_OFFSET);
        final int shadowXOffset = (int) (density * NON_TRANSFORM_X_OFFSET);


        shadowRadius = (int) (density * SHADOW_RADIUS);

        // With no attribute set, the color is read from the theme, and the TypedArray must be
        // recycled after this single read.
        final TypedArray a = getContext().obtainStyledAttributes(StyleableIds.SwipeRefreshLayout);
        backgroundColor = a.getColor(StyleableIds.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor,
                DEFAULT_BACKGROUND_COLOR);

        a.recycle();

        ShapeDrawable circle;
        if (isOvalShape()){
            circle = new ShapeDrawable(new OvalShape());
            // The elevation is 4 dp, which is 12 px at density 3.
            androidx.core.view.ViewCompat.setElevation(this, density * 4);
        } else {
            circle = new ShapeDrawable(new ShadowOvalShape(this, shadowRadius));
            // Paint shadow layers are drawn only in software rendering, hence the software layer
            // on this view.
            setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, FILL_SHADOW_COLOR);
            final int padding = shadowRadius;
            // Padding by the shadow radius keeps the image inside the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(backgroundColor);
        androidx.core.view.ViewCompat.setBackground(this, circle);


    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null){
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null){
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isOvalShape()){
            // Adds the shadow radius on each side, so a 40 px image with a 7 px radius measures 54
            // px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius*2, getMeasuredHeight()+shadowRadius*2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color changes only when the background is a ShapeDrawable; otherwise the call does
        // nothing, and the framework's own setBackgroundColor is never reached.
        if (getBackground() instanceof ShapeDrawable){
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            backgroundColor = color;
        }
    }



    public final boolean isOvalShape(){
        return true;
    }

    public void setAnimationListener(Animation.AnimationListener listener){
        animationListener = listener;
    }

    /**
     * Oval shape that first paints a radial-gradient disc as the shadow, then the fill circle
     * shrunk by the shadow radius.
     */
    public static class ShadowOvalShape extends OvalShape {

        public Paint shadowPaint;
        public CircleImageView2 view;
        public int shadowRadius;

        public ShadowOvalShape(CircleImageView2 view, int shadowRadius) {
            this.view = view;
            shadowPaint = new Paint();
            this.shadowRadius = shadowRadius;
            updateShader((int) rect().width());
        }



        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int w = view.getWidth();
            final int h = view.getHeight();
            final int viewCenterX = w/2;
            final int viewCenterY = h/2;
            // w / 2 is integer division, so a width of 41 gives a radius of 20. The radius comes
            // from the width alone, so the circle assumes a square view.
            final float radius = w / 2;
            canvas.drawCircle(viewCenterX, viewCenterY, radius, shadowPaint);
            canvas.drawCircle(viewCenterX, viewCenterY, radius-shadowRadius, paint);

        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            // The gradient is rebuilt on every resize so its center follows the new size.
            updateShader((int) width);

        }

        public final void updateShader(int width) {
            final int w = width;
            final int h = width;
            // The gradient is centered at width/2 on both axes with radius shadowRadius, fading
            // from the key shadow color to transparent; CLAMP keeps everything beyond the radius
            // transparent.
            Shader radialGradient = new RadialGradient(w/2, h/2, shadowRadius,
                    new int[]{
                            KEY_SHADOW_COLOR,
                            Color.TRANSPARENT
                    },
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(radialGradient);

        }
    }
}
