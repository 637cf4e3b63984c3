/*
 * Works out per-view start delays so that views in a visibility transition slide in or out
 * staggered by their position. getStartDelay picks the view's start or end position and measures
 * the scene root's on-screen bounds. calculateSlideDistance then measures how far the view lies
 * from the slide edge plus its offset from the epicenter. That distance, as a fraction of
 * getSlideAxisSize, scales the transition duration divided by speedFactor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

public class SlideTransition extends VisibilityPropagation {
    public int slideGravity = Gravity.BOTTOM;
    /**
     * A larger factor shrinks every delay. At 3, the farthest views wait about a third of the
     * duration.
     */
    public float speedFactor = 3.0F;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        TransitionValues positionValues = startValues;
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Rect epicenter = transition.getEpicenter();
        int direction;
        // A view not visible at the start but having end values is appearing, so it is measured at
        // its end position with a positive delay. Otherwise the start position and a negative
        // delay are used.
        if (endValues != null && this.getViewVisibility(startValues) != 0) {
            positionValues = endValues;
            direction = 1;
        } else {
            direction = -1;
        }
        int viewX = this.getViewX(positionValues);
        int viewY = this.getViewY(positionValues);
        int[] location = new int[2];
        sceneRoot.getLocationOnScreen(location);
        // Adds the root's translation to its screen location so the bounds match where it is
        // drawn.
        int left = location[0] + Math.round(sceneRoot.getTranslationX());
        int top = location[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // With no epicenter, the centre of the scene root's bounds is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        float distanceFraction = (float) this.calculateSlideDistance(sceneRoot, viewX, viewY, epicenterX, epicenterY, left, top, right, bottom) / this.getSlideAxisSize(sceneRoot);
        long duration = transition.getDuration();
        // A negative duration falls back to 300 ms. Example: BOTTOM gravity, root top 0 and height
        // 1000, view at y 800 in line with the epicenter, so distance 800 and fraction 0.8, giving
        // an appearing delay of 300 × 1 / 3 × 0.8 = 80 ms, or −80 ms when disappearing.
        return Math.round((duration < 0L ? 300L : duration) * direction / this.speedFactor * distanceFraction);
    }

    /**
     * Returns 0 for any gravity other than LEFT, RIGHT, TOP, BOTTOM, START and END.
     */
    public final int calculateSlideDistance(View sceneRoot, int viewX, int viewY, int epicenterX, int epicenterY, int left, int top, int right, int bottom) {
        int gravity = this.slideGravity;
        int distance = 0;
        // Resolve START/END against the layout direction
        if (gravity == Gravity.START) {
            if (ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.RIGHT;
            } else {
                gravity = Gravity.LEFT;
            }
        } else if (gravity == Gravity.END) {
            if (ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.LEFT;
            } else {
                gravity = Gravity.RIGHT;
            }
        }
        if (gravity == Gravity.LEFT) {
            // Distance along the axis is counted from the edge opposite the gravity, plus the
            // distance across the axis from the epicenter.
            distance = right - viewX + Math.abs(epicenterY - viewY);
        } else if (gravity == Gravity.RIGHT) {
            distance = viewX - left + Math.abs(epicenterY - viewY);
        } else if (gravity == Gravity.TOP) {
            distance = bottom - viewY + Math.abs(epicenterX - viewX);
        } else if (gravity == Gravity.BOTTOM) {
            distance = viewY - top + Math.abs(epicenterX - viewX);
        }
        return distance;
    }

    public final int getSlideAxisSize(ViewGroup viewGroup) {
        int var2 = this.slideGravity;
        // Horizontal gravities, START and END included, divide by the width. All others divide by
        // the height.
        return var2 != Gravity.LEFT && var2 != Gravity.RIGHT && var2 != Gravity.START && var2 != Gravity.END ? viewGroup.getHeight() : viewGroup.getWidth();
    }

    public void setSlideGravity(int slideGravity) {
        this.slideGravity = slideGravity;
    }
}
