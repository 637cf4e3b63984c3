package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Keeps the check-mark tint list and mode for a CheckedTextView, applies them, and reads the
 * check-mark attributes.
 */
public class CheckedTextViewTintHelper {
    public final CheckedTextView checkedTextView;
    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags separate "never set" from "set to null", so an explicitly set null tint is still
     * applied.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public boolean skipNextRefresh;

    public CheckedTextViewTintHelper(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = hc0.a(checkedTextView);
        // Nothing is done unless a check mark exists and a tint list or mode was set.
        if (checkMarkDrawable != null && (hasTintList || hasTintMode)) {
            // mutate gives this drawable its own state, so the tint does not leak to other users
            // of the same drawable.
            checkMarkDrawable = fq1.r(checkMarkDrawable).mutate();
            if (hasTintList) {
                fq1.o(checkMarkDrawable, checkMarkTintList);
            }
            if (hasTintMode) {
                fq1.p(checkMarkDrawable, checkMarkTintMode);
            }
            // Copying the view's current state makes a stateful tint match the checked state
            // immediately.
            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = checkedTextView.getContext();
        tx5 styledAttributes = tx5.v(context, attrs,
                cc5.CheckedTextView, defStyleAttr, 0);
        sh6.n0(checkedTextView, checkedTextView.getContext(), cc5.CheckedTextView,
                attrs, styledAttributes.r(), defStyleAttr, 0);
        try {
            // checkMarkCompat wins. android:checkMark is used only when the compat value is
            // absent, zero or its resource is not found.
            boolean setCheckMarkCalled = false;
            if (styledAttributes.s(cc5.CheckedTextView_checkMarkCompat)) {
                int checkMarkResId = styledAttributes
                        .n(cc5.CheckedTextView_checkMarkCompat, 0);
                if (checkMarkResId != 0) {
                    try {
                        checkedTextView.setCheckMarkDrawable(cp
                                .b(checkedTextView.getContext(), checkMarkResId));
                        setCheckMarkCalled = true;
                    } catch (Resources.NotFoundException e) {
                        // fall back to android:checkMark below
                    }
                }
            }
            if (!setCheckMarkCalled && styledAttributes.s(cc5.CheckedTextView_android_checkMark)) {
                int checkMarkResId = styledAttributes.n(cc5.CheckedTextView_android_checkMark, 0);
                if (checkMarkResId != 0) {
                    checkedTextView.setCheckMarkDrawable(cp
                            .b(checkedTextView.getContext(), checkMarkResId));
                }
            }
            if (styledAttributes.s(cc5.CheckedTextView_checkMarkTint)) {
                hc0.b(checkedTextView,
                        styledAttributes.c(cc5.CheckedTextView_checkMarkTint));
            }
            if (styledAttributes.s(cc5.CheckedTextView_checkMarkTintMode)) {
                hc0.c(checkedTextView, lq1.e(
                        styledAttributes.k(cc5.CheckedTextView_checkMarkTintMode, -1), null));
            }
        } finally {
            // The styled attributes are recycled even when loading throws.
            styledAttributes.w();
        }
    }

    // Alternates between applying the tint and skipping the following call.
    public void applyTintIfAllowed() {
        // The first call applies the tint, the second skips, and the pattern repeats.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            skipNextRefresh = true;
            applyCheckMarkTint();
        }
    }

    /**
     * A new tint is applied immediately to the current check mark.
     */
    public void setCheckMarkTintList(ColorStateList tint) {
        checkMarkTintList = tint;
        hasTintList = true;
        applyCheckMarkTint();
    }

    public ColorStateList getCheckMarkTintList() {
        return checkMarkTintList;
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return checkMarkTintMode;
    }

    public void setCheckMarkTintMode(PorterDuff.Mode tintMode) {
        checkMarkTintMode = tintMode;
        hasTintMode = true;
        applyCheckMarkTint();
    }
}
