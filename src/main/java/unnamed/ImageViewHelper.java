/*
 * Keeps an ImageView's drawable, tint and level in step with AppCompat attributes.
 * loadFromAttributes reads srcCompat, tint and tintMode once; setImageResource, setImageTintList
 * and setImageTintMode each store their value and then call applyImageTint, which decides which
 * TintInfo to apply to the current drawable. applyImageLevel pushes the level captured by
 * saveLevel back onto the drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

public class ImageViewHelper {

    public final ImageView imageView;
    /**
     * Drawable level last captured by saveLevel; starts at 0.
     */
    public int level = 0;
    public TintInfo internalTint;
    public TintInfo imageTint;
    /**
     * Scratch TintInfo reused by applyAppCompatTint so calls do not allocate; it is reset before
     * every use so stale flags do not carry over.
     */
    public TintInfo tmpTintInfo;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Gathers the tint list and mode currently set on the view through ImageViewCompat; returns
     * false without touching the drawable when neither is set, otherwise applies both against the
     * view's drawable state.
     */
    public final boolean applyAppCompatTint(Drawable drawable) {
        if (tmpTintInfo == null) {
            tmpTintInfo = new TintInfo();
        }
        TintInfo tintInfo = tmpTintInfo;
        tintInfo.reset();
        ColorStateList tintList = ImageViewCompat.getImageTintList(imageView);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
        if (tintMode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = tintMode;
        }
        if (!tintInfo.hasTintList && !tintInfo.hasTintMode) {
            return false;
        } else {
            TintManager.applyTint(drawable, tintInfo, imageView.getDrawableState());
            return true;
        }
    }

    public void applyImageLevel() {

        if (imageView.getDrawable() != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    /**
     * Precedence: when internalTint exists and the view itself reports a tint list or mode, that
     * view-level tint wins; otherwise imageTint from the setters; otherwise internalTint. With no
     * drawable nothing is applied.
     */
    public void applyImageTint() {

        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.prepareDrawable(drawable);
        }

        if (drawable != null) {
            if (hasInternalTint() && applyAppCompatTint(drawable)) {
                return;
            }
            if (imageTint != null) {
                TintManager.applyTint(drawable, imageTint, imageView.getDrawableState());
                return;
            }
            if (internalTint != null) {
                TintManager.applyTint(drawable, internalTint, imageView.getDrawableState());
            }
        }
    }

    /**
     * True for any background that is not a RippleDrawable, including no background at all.
     */
    public boolean hasNoRippleBackground() {

        Drawable bgDrawable = imageView.getBackground();
        return !(bgDrawable instanceof RippleDrawable);
    }

    public final boolean hasInternalTint() {
        return internalTint != null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(imageView.getContext(), attrs, R.styleable.AppCompatImageView, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), R.styleable.AppCompatImageView, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            // srcCompat is consulted only when the view has no drawable yet; -1 marks the
            // attribute as absent.
            if (drawable == null) {
                int resourceId = attributes.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = ThemeResourceHelper.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.prepareDrawable(drawable);
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tint)) {
                ImageViewCompat.setImageTintList(imageView, attributes.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // An unrecognised mode value parses to the null default.
                ImageViewCompat.setImageTintMode(imageView, DrawableUtils.parseTintMode(attributes.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            attributes.recycle();
        }
    }

    public void setImageResource(int resId) {

        // A resource id of 0 clears the image; any other id is loaded through the theme-aware
        // helper, and tint is reapplied in both cases.
        if (resId != 0) {
            Drawable drawable = ThemeResourceHelper.getDrawable(imageView.getContext(), resId);
            if (drawable != null) {
                DrawableHelper.prepareDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }

        applyImageTint();
    }

    public void setImageTintList(ColorStateList tintList) {

        // Created on first use and flagged as having a list, so applyImageTint applies it even
        // when the list passed in is null.
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        TintInfo tintInfo = imageTint;
        tintInfo.tintList = tintList;
        tintInfo.hasTintList = true;
        applyImageTint();
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {

        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        TintInfo tintInfo = imageTint;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        applyImageTint();
    }

    public ColorStateList getImageTintList() {
        TintInfo tintInfo = imageTint;
        if (tintInfo != null) {
            return tintInfo.tintList;
        }
        return null;
    }

    /**
     * Both getters return null until a tint has been set through the setters.
     */
    public PorterDuff.Mode getImageTintMode() {
        TintInfo tintInfo = imageTint;
        if (tintInfo != null) {
            return tintInfo.tintMode;
        }
        return null;
    }

    public void saveLevel(Drawable currentDrawable) {
        level = currentDrawable.getLevel();
    }
}
