package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecyclingBitmapDrawable;

/**
 * Tells RecyclingBitmapDrawable when it starts and stops being shown. In setImageDrawable the new
 * drawable is marked displayed before the old one is released, so setting the same drawable again
 * never passes through a not-displayed state.
 */
@SuppressLint("AppCompatCustomView")
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        // Clearing the drawable first marks it no longer displayed when the view leaves the
        // window.
        super.onDetachedFromWindow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    /**
     * Notifies the drawable that its displayed state has changed.
     *
     * @param drawable The drawable to notify.
     * @param isDisplayed true if the drawable is displayed, false otherwise.
     */
    public static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        // Only RecyclingBitmapDrawable is notified, and layers of a LayerDrawable are searched
        // recursively. Null and other drawable types are ignored.
        if (drawable instanceof RecyclingBitmapDrawable) {
            // The drawable is a RecyclingBitmapDrawable, so notify it
            ((RecyclingBitmapDrawable) drawable).setDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // The drawable is a LayerDrawable, so recurse on each layer
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }
}
