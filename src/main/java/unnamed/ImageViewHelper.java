package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewHelper {

    public final ImageView imageView;
    public int level = 0;
    public TintState internalTint;
    public TintState imageTint;
    public TintState tmpTintInfo;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public final boolean applyAppCompatTint(Drawable drawable) {
        if (tmpTintInfo == null) {
            tmpTintInfo = new TintState();
        }
        TintState tintInfo = tmpTintInfo;
        tintInfo.reset();
        ColorStateList tintList = ImageViewTints.getImageTintList(imageView);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ImageViewTints.getImageTintMode(imageView);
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

    public boolean hasNoRippleBackground() {

        Drawable bgDrawable = imageView.getBackground();
        return !(bgDrawable instanceof RippleDrawable);
    }

    public final boolean hasInternalTint() {
        return internalTint != null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        StyledAttributes attributes = StyledAttributes.obtain(imageView.getContext(), attrs, ThemeAttrs.AppCompatImageView, defStyleAttr, 0);
        ViewSupport.saveAttributeDataForStyleable(imageView, imageView.getContext(), ThemeAttrs.AppCompatImageView, attrs, attributes.getTypedArray(), defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                int resourceId = attributes.getResourceId(ThemeAttrs.AppCompatImageView_srcCompat, -1);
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
            if (attributes.hasValue(ThemeAttrs.AppCompatImageView_tint)) {
                ImageViewTints.setImageTintList(imageView, attributes.getColorStateList(ThemeAttrs.AppCompatImageView_tint));
            }
            if (attributes.hasValue(ThemeAttrs.AppCompatImageView_tintMode)) {
                ImageViewTints.setImageTintMode(imageView, DrawableHelper.parseTintMode(attributes.getInt(ThemeAttrs.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    public void setImageResource(int resId) {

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

        if (imageTint == null) {
            imageTint = new TintState();
        }
        TintState tintInfo = imageTint;
        tintInfo.tintList = tintList;
        tintInfo.hasTintList = true;
        applyImageTint();
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {

        if (imageTint == null) {
            imageTint = new TintState();
        }
        TintState tintInfo = imageTint;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        applyImageTint();
    }

    public ColorStateList getImageTintList() {
        TintState tintInfo = imageTint;
        if (tintInfo != null) {
            return tintInfo.tintList;
        }
        return null;
    }

    public PorterDuff.Mode getImageTintMode() {
        TintState tintInfo = imageTint;
        if (tintInfo != null) {
            return tintInfo.tintMode;
        }
        return null;
    }

    public void saveLevel(Drawable currentDrawable) {
        level = currentDrawable.getLevel();
    }
}
