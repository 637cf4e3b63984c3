/*
 * Holds a check-mark tint list and tint mode for one CheckedTextView and applies them to the
 * view's current check-mark drawable. loadAttributes reads the drawable, tint and mode from XML,
 * and the tint and mode are routed through CheckedTextViewCompat. Each setter records its value,
 * raises a flag and reapplies at once. applyTintIfAllowed reapplies only on every other call,
 * using the skipNextRefresh toggle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CheckedTextViewCompat;

import com.huawei.hwmsdk.R;

public class CheckedTextViewTintHelper {
    public final CheckedTextView checkedTextView;
    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags separate "never set" from "set to null": once hasTintList is true, even a null
     * list is passed to setTintList.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    /**
     * This starts false, so the first call to applyTintIfAllowed applies the tint.
     */
    public boolean skipNextRefresh;

    public CheckedTextViewTintHelper(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckedTextViewCompat.getCheckMarkDrawable(checkedTextView);
        // Nothing happens when the view has no check mark or when neither a tint list nor a tint
        // mode was ever set.
        if (checkMarkDrawable != null && (hasTintList || hasTintMode)) {
            // The drawable is wrapped for tint support and then mutated, so the tint goes onto
            // this drawable's own state instead of state shared with other users of the same
            // resource.
            checkMarkDrawable = DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (hasTintList) {
                DrawableCompat.setTintList(checkMarkDrawable, checkMarkTintList);
            }
            if (hasTintMode) {
                DrawableCompat.setTintMode(checkMarkDrawable, checkMarkTintMode);
            }
            // The view's current drawable state is copied in so that a stateful tint list shows
            // the right color at once (checked or unchecked, for example), without waiting for the
            // next state change.
            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(checkedTextView.getDrawableState());
            }
            // The wrapped drawable is set back on the view, so the next call to
            // getCheckMarkDrawable returns the tinted wrapper.
            checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = checkedTextView.getContext();
        // The styled attributes are resolved from the layout attributes, then from the default
        // style attribute, and no default style resource is used.
        TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.CheckedTextView, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(checkedTextView, checkedTextView.getContext(), R.styleable.CheckedTextView,
                attrs, styledAttributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            boolean setCheckMarkCalled = false;
            if (styledAttributes.hasValue(R.styleable.CheckedTextView_checkMarkCompat)) {
                int checkMarkResId = styledAttributes
                        .getResourceId(R.styleable.CheckedTextView_checkMarkCompat, 0);
                // A resource id of 0 means the attribute did not resolve to a drawable, so no
                // drawable is set.
                if (checkMarkResId != 0) {
                    try {
                        // A NotFoundException from this lookup is swallowed, which leaves
                        // setCheckMarkCalled false and lets android:checkMark be tried instead.
                        checkedTextView.setCheckMarkDrawable(AppCompatResources
                                .getDrawable(checkedTextView.getContext(), checkMarkResId));
                        setCheckMarkCalled = true;
                    } catch (Resources.NotFoundException e) {
                        // fall back to android:checkMark below
                    }
                }
            }
            // The platform attribute is used only when the compat attribute was absent, was 0, or
            // failed to load.
            if (!setCheckMarkCalled && styledAttributes.hasValue(R.styleable.CheckedTextView_android_checkMark)) {
                int checkMarkResId = styledAttributes.getResourceId(R.styleable.CheckedTextView_android_checkMark, 0);
                if (checkMarkResId != 0) {
                    checkedTextView.setCheckMarkDrawable(AppCompatResources
                            .getDrawable(checkedTextView.getContext(), checkMarkResId));
                }
            }
            if (styledAttributes.hasValue(R.styleable.CheckedTextView_checkMarkTint)) {
                CheckedTextViewCompat.setCheckMarkTintList(checkedTextView,
                        styledAttributes.getColorStateList(R.styleable.CheckedTextView_checkMarkTint));
            }
            if (styledAttributes.hasValue(R.styleable.CheckedTextView_checkMarkTintMode)) {
                // An absent or unknown mode value (the -1 default) parses to the null fallback.
                CheckedTextViewCompat.setCheckMarkTintMode(checkedTextView, DrawableUtils.parseTintMode(
                        styledAttributes.getInt(R.styleable.CheckedTextView_checkMarkTintMode, -1), null));
            }
        } finally {
            // The typed array is recycled in finally, so it is returned even if a drawable lookup
            // throws.
            styledAttributes.recycle();
        }
    }

    // Alternates between applying the tint and skipping the following call.
    public void applyTintIfAllowed() {
        // Successive calls apply, skip, apply, skip, and so on: call 1 sets the flag and applies,
        // call 2 only clears the flag, and call 3 applies again.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            skipNextRefresh = true;
            applyCheckMarkTint();
        }
    }

    public void setCheckMarkTintList(ColorStateList tint) {
        checkMarkTintList = tint;
        hasTintList = true;
        applyCheckMarkTint();
    }

    public ColorStateList getCheckMarkTintList() {
        // This returns null until a tint list has been set.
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
