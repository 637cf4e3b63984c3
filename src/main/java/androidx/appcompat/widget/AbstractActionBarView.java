/*
 * Base view group for action-bar-style containers. It holds a context themed for popups, the menu
 * view and presenter, and a content height. Subclasses measure and place children with
 * measureChildRemaining and positionChild. Visibility changes either at once through setVisibility
 * or by an alpha fade from animateToVisibility, whose shared VisibilityListener applies the target
 * visibility when the fade ends. Every touch and hover event is consumed, so none passes through
 * to views underneath.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public abstract class AbstractActionBarView extends ViewGroup {
    /**
     * Wrapped with actionBarPopupTheme when the theme defines one, otherwise the constructor's
     * context as given; onConfigurationChanged reads styles from getContext() instead.
     */
    public final Context context;

    public ActionMenuView actionMenuView;

    public ActionMenuPresenter actionMenuPresenter;

    /**
     * Band height that positionChild centers children within; setContentHeight assigns it and
     * requests a layout pass.
     */
    public int contentHeight;

    /**
     * Set when the superclass declines the opening event of a gesture or hover sequence, so the
     * rest of that sequence skips the superclass; cleared at the sequence's start and end.
     */
    public boolean touchSuppressed;
    public boolean hoverSuppressed;

    /**
     * Animator from the latest animateToVisibility call; non-null means a fade is pending, and the
     * listener clears it only when a fade ends uncancelled.
     */
    public ViewPropertyAnimatorCompat currentAnimation;
    public final VisibilityListener visibilityListener = new VisibilityListener();

    public AbstractActionBarView(Context c) {
        this(c, null);
    }

    public AbstractActionBarView(Context c, AttributeSet aSet) {
        this(c, aSet, 0);
    }

    public AbstractActionBarView(Context c, AttributeSet aSet, int defStyle) {
        super(c, aSet, defStyle);
        TypedValue typedValue = new TypedValue();
        // The resourceId check keeps the plain context when the attribute resolves to a value
        // without a style resource.
        if (c.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, typedValue, true)
            && typedValue.resourceId != 0) {
            this.context = new ContextThemeWrapper(c, typedValue.resourceId);
        } else {
            this.context = c;
        }
    }

    /**
     * Measures the child to at most availableWidth and returns the width still free after it and
     * the spacing, never below zero: with 300 available, a 120-wide child and spacing 8, 172
     * remains, while a 320-wide child leaves 0.
     */
    public int measureChildRemaining(View child, int availableWidth, int childSpecHeight, int spacing) {
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), childSpecHeight);
        return Math.max(0, availableWidth - child.getMeasuredWidth() - spacing);
    }

    /**
     * Centers the child vertically in a band of contentHeight starting at y, placing it right of x
     * or, with reverse, left of x, and returns the signed advance to add to x. With y 0 and a band
     * of 56, a 24-high child gets top 16; odd gaps round down, so a 25-high child gets top 15.
     */
    public int positionChild(View child, int x, int y, int contentHeight, boolean reverse) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int childTop = y + (contentHeight - childHeight) / 2;

        if (reverse) {
            child.layout(x - childWidth, childTop, x, childTop + childHeight);
        } else {
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
        }
        return reverse ? -childWidth : childWidth;
    }

    public static int addOrSubtract(int base, int value, boolean subtract) {
        return subtract ? base - value : base + value;
    }

    public ViewPropertyAnimatorCompat animateToVisibility(int visibility, long duration) {
        // Cancelling first marks the shared listener cancelled, so the old fade's end callback
        // cannot apply a stale visibility.
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

        ViewPropertyAnimatorCompat alphaAnimator;
        if (visibility == View.VISIBLE) {
            // Only a hidden view starts from transparent; a view already visible fades in from
            // whatever alpha it has.
            if (this.getVisibility() != View.VISIBLE) {
                setAlpha(0.0f);
            }
            alphaAnimator = ViewCompat.animate(this).alpha(1.0f);
        } else {
            alphaAnimator = ViewCompat.animate(this).alpha(0.0f);
        }
        alphaAnimator.setDuration(duration);
        // withAnimation stores this animator as currentAnimation and records the target on the
        // single shared listener, so only the newest fade's values survive.
        alphaAnimator.setListener(visibilityListener.withAnimation(alphaAnimator, visibility));
        return alphaAnimator;
    }

    /**
     * While a fade is pending this reports the target visibility, so callers see where the view is
     * heading rather than where it is.
     */
    public int getAnimatedVisibility() {
        if (this.currentAnimation != null) {
            return visibilityListener.visibility;
        } else {
            return getVisibility();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the ActionBar height from actionBarStyle for the new configuration, falling
        // back to 0 when unset; the TypedArray is recycled once read.
        TypedArray typedArray = getContext()
            .obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        setContentHeight(typedArray.getLayoutDimension(R.styleable.ActionBar_height, 0));
        typedArray.recycle();
        if (actionMenuPresenter != null) {
            actionMenuPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onHoverEvent(final MotionEvent event) {
        // Once the superclass ignores a hover enter, the rest of that hover sequence is swallowed.
        final int action = event.getActionMasked();
        // Each new hover sequence gets a fresh chance at the superclass.
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            this.hoverSuppressed = false;
        }
        if (!this.hoverSuppressed) {
            final boolean handled = super.onHoverEvent(event);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                this.hoverSuppressed = true;
            }
        }
        // Cleared on exit or cancel too, so the flag never outlives its sequence.
        if (action == MotionEvent.ACTION_HOVER_EXIT
            || action == MotionEvent.ACTION_CANCEL) {
            this.hoverSuppressed = false;
        }
        // Returning true consumes every hover event, whatever the superclass did.
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Once the superclass ignores a down event, the rest of that gesture is swallowed.
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchSuppressed = false;
        }
        if (!this.touchSuppressed) {
            final boolean handled = super.onTouchEvent(event);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                this.touchSuppressed = true;
            }
        }
        if (action == MotionEvent.ACTION_UP
            || action == MotionEvent.ACTION_CANCEL) {
            this.touchSuppressed = false;
        }
        // Returning true consumes every touch event, so the gesture never reaches views behind
        // this one.
        return true;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        // Requesting layout makes children get measured and positioned again against the new
        // height.
        requestLayout();
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change cancels the pending fade; asking for the current visibility leaves a
        // fade running, and its end can still apply its own target.
        if (visibility != getVisibility()) {
            if (this.currentAnimation != null) {
                this.currentAnimation.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public class VisibilityListener implements ViewPropertyAnimatorListener {
        public int visibility;

        public boolean cancelled = false;

        @Override
        public void onAnimationStart(View view) {
            // Calls ViewGroup's setVisibility directly, because the override would cancel this
            // very animation; the view is shown at start even for a fade-out so the fade can be
            // seen.
            AbstractActionBarView.super.setVisibility(View.VISIBLE);
            // Reset here because the same listener instance serves every fade.
            cancelled = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            // After a cancel, visibility and currentAnimation are left to whoever cancelled.
            if (cancelled) {
                return;
            }
            AbstractActionBarView.this.currentAnimation = null;
            AbstractActionBarView.super.setVisibility(visibility);
        }

        public VisibilityListener withAnimation(ViewPropertyAnimatorCompat animator, int visibility) {
            AbstractActionBarView.this.currentAnimation = animator;
            this.visibility = visibility;
            return this;
        }

    }
}
