/*
 * RelativeLayout that paints a vertical gradient in its own draw pass and fades itself in and out.
 * show and hide run 250 ms alpha animations that are kept after they finish. The showing and
 * hiding flags, set in the animation listeners, let each call see the other's progress: show
 * during a fade-out starts a fade-in, and hide during a fade-out or while gone hides at once.
 * onDraw fills the view with a top-to-bottom gradient from colorStart to colorEnd at
 * gradientAlpha, rebuilt on each draw from the current size.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class GradationLayout extends RelativeLayout {

    public boolean showing;
    public boolean hiding;

    /**
     * Gradient end colors; gradientAlpha, from 0 to 255, is set on the paint and scales the
     * opacity of the whole gradient.
     */
    public int colorStart = 0xFF00FF00;
    public int colorEnd = 0xffffffff;
    public int gradientAlpha = 0x34;

    public GradationLayout(Context context) {
        super(context);
    }

    public GradationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void hide() {
        // A second hide during a fade-out, or a hide when the view is already gone, skips the
        // animation and sets GONE straight away.
        if (hiding || View.GONE == getVisibility()) {
            hiding = false;
            setVisibility(View.GONE);
        } else {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setFillAfter(true);
            animation.setDuration(250);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Marks the fade-out as in progress and clears showing, so a following show
                    // starts a fade-in.
                    showing = false;
                    hiding = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Checks hiding so that, once show has cleared it, this end callback leaves
                    // the view visible.
                    if (hiding) {
                        hiding = false;
                        GradationLayout.this.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            startAnimation(animation);
        }
    }

    public void show() {
        // Ignored while a fade-in is running or the view is already visible and not fading out.
        // Visibility is set first so the animation can run.
        if (!showing && (hiding || getVisibility() != View.VISIBLE)) {
            hiding = false;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            // The view is made visible before the animation starts so that the fade-in can be
            // seen; bringToFront in the start callback then raises the layout above its siblings.
            setVisibility(View.VISIBLE);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    showing = true;
                    hiding = false;
                    bringToFront();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing showing lets a later show run again; fillAfter keeps the view at
                    // full alpha.
                    showing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            startAnimation(alphaAnimation);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint mPaint = new Paint();
        // The gradient runs from colorStart at the top to colorEnd at the bottom; a new Paint and
        // shader are made on every draw, so changed colors or sizes apply on the next draw.
        Shader shader = new LinearGradient(0, 0, 0, height, new int[]{colorStart, colorEnd}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        mPaint.setAlpha(gradientAlpha);

        canvas.drawRect(0, 0, width, height, mPaint);
    }

    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
    }

    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
    }

    /**
     * This int overload sets the gradient alpha (0 to 255) only, and the change shows on the next
     * draw.
     */
    public void setAlpha(int ap) {
        gradientAlpha = ap;
    }
}
