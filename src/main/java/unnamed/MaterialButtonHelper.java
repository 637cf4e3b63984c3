/*
 * Builds and maintains a MaterialButton's background from its attributes. The background is a
 * RippleDrawable whose content is an InsetDrawable around two shape layers, with a
 * transparent-fill stroke layer below and the tinted fill with its own stroke above, and a shape
 * mask for the ripple. loadFromAttributes runs first: it reads sizes and colors, builds the
 * background unless android:background was given, and adds the insets to the padding. Later
 * setters store the new value and then either restyle the existing layers in place or, for insets,
 * rebuild the whole background. getLayerDrawable finds layers by fixed indices, so those indices
 * must match createBackground.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * A Helper for setting up elements like {@link MaterialButton} in a view by wrapping it's background
 * drawable with a {@link MaterialShapeDrawable} and exposing shape theming attributes to xml.
 */
public class MaterialButtonHelper {
    /**
     * Both flags are fixed when the class loads, so every background built is a RippleDrawable and
     * applyShapeAppearance restyles layers in place instead of rebuilding.
     */
    public static final boolean useCompatBackground;
    public static final boolean useRippleDrawable;

    static {
        useRippleDrawable = true;
        useCompatBackground = false;
    }

    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    /**
     * Insets in pixels. They become the InsetDrawable margins around the background and are also
     * added to the button's padding, so content keeps its place inside the smaller background.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    /**
     * Stays 0 unless a radius is read or set; cornerRadiusSet tells whether it was.
     */
    public int cornerRadius;
    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int elevation;

    /**
     * checked picks the lower stroke's color; backgroundOverwritten, once true, stops inset
     * changes from rebuilding the background.
     */
    public boolean checked = false;
    public boolean backgroundOverwritten = false;
    public boolean cornerRadiusSet = false;
    public boolean checkable;
    /**
     * Holds whatever createBackground last built, and every layer getter reads through it. It
     * stays null until a background is built, and then those getters return null.
     */
    public LayerDrawable layerDrawable;
    public Drawable rippleMask;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public void loadFromAttributes(TypedArray attributes) {
        insetLeft =
                attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        insetRight =
                attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        insetTop =
                attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        insetBottom =
                attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        // The corner radius is applied only when the attribute is present, so otherwise the model
        // keeps its own corners. Before any background is built, setShapeAppearanceModel just
        // stores the model, which createBackground then uses.
        if (attributes.hasValue(R.styleable.MaterialButton_cornerRadius)) {
            cornerRadius =
                    attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
            setShapeAppearanceModel(shapeAppearanceModel.withCornerSize(cornerRadius));
            cornerRadiusSet = true;
        }
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // An absent attribute reads as -1, and SRC_IN is passed as the fallback mode.
        backgroundTintMode =
                ViewUtils.parseTintMode(
                        attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTintList =
                MaterialResources.getColorStateList(
                        button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        strokeColor =
                MaterialResources.getColorStateList(
                        button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        rippleColor =
                MaterialResources.getColorStateList(
                        button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        checkable = attributes.getBoolean(R.styleable.MaterialButton_android_checkable, false);
        elevation = attributes.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);

        // Padding is read before the background is set, because View.setBackground can replace
        // padding with the drawable's own; the saved values are restored below with the insets
        // added.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        // With an explicit android:background the button keeps its own drawable and only tints it.
        // layerDrawable then stays null, so later stroke, shape and tint updates find no layers
        // and do nothing.
        if (attributes.hasValue(R.styleable.MaterialButton_android_background)) {
            applySupportBackgroundTint();
        } else {
            updateInternalBackground();
        }

        // Example: top padding 8 px and insetTop 6 px give a top padding of 14 px.
        ViewCompat.setPaddingRelative(
                button,
                paddingStart + insetLeft,
                paddingTop + insetTop,
                paddingEnd + insetRight,
                paddingBottom + insetBottom);
    }

    public int getInsetBottom() {
        return insetBottom;
    }

    public int getInsetTop() {
        return insetTop;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Returns whether the Button's original background will be used, rather than a custom Drawable
     * applied by this helper.
     *
     * @attr ref com.google.android.material.R.styleable#MaterialButton_android_background
     * @attr ref com.google.android.material.R.styleable#MaterialButton_backgroundTint
     */
    public boolean isBackgroundOverwritten() {
        return backgroundOverwritten;
    }

    /**
     * Use the original background drawable assigned to this View, rather than the custom Drawable
     * used by MaterialButtonHelper.
     */
    public void applySupportBackgroundTint() {
        // Marks the background as the button's own, which setInternalInsets checks before
        // rebuilding.
        backgroundOverwritten = true;
        button.setSupportBackgroundTintList(backgroundTintList);
        button.setSupportBackgroundTintMode(backgroundTintMode);
    }

    /**
     * Updates the radius used for the corners of the background drawable.
     *
     * @attr ref com.google.android.material.R.styleable#MaterialButton_cornerRadius
     */
    public void setCornerRadius(int cornerRadius) {
        // Example: a first call with 0 goes ahead although the field is already 0, because
        // cornerRadiusSet is still false; a second call with 0 returns here.
        if (cornerRadiusSet && this.cornerRadius == cornerRadius) {
            // Don't do anything, the corner radius hasn't changed.
            return;
        }

        this.cornerRadius = cornerRadius;
        cornerRadiusSet = true;
        setShapeAppearanceModel(shapeAppearanceModel.withCornerSize(cornerRadius));
    }

    /**
     * Update the current {@link ShapeAppearanceModel} that will be used by the Button's background.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored before it is applied, so a later rebuild in createBackground uses
        // the same corners.
        this.shapeAppearanceModel = shapeAppearanceModel;
        applyShapeAppearance(shapeAppearanceModel);
    }

    public void setInsetTop(int insetTop) {
        setInternalInsets(insetTop, insetBottom);
    }

    public void setInsetBottom(int insetBottom) {
        setInternalInsets(insetTop, insetBottom);
    }

    /**
     * Updates the background tint list used for the Button's background.
     *
     * @attr ref com.google.android.material.R.styleable#MaterialButton_backgroundTint
     */
    public void setBackgroundTintList(ColorStateList backgroundTintList) {
        // Compared by reference, so an equal but distinct ColorStateList still counts as a change.
        // With no background built, the list is only stored for createBackground.
        if (this.backgroundTintList != backgroundTintList) {
            this.backgroundTintList = backgroundTintList;
            if (getShapeDrawable() != null) {
                DrawableCompat.setTintList(getShapeDrawable(), this.backgroundTintList);
            }
        }
    }

    /**
     * Updates the background tint mode used for the MaterialButton's background.
     *
     * @attr ref R.styleable#MaterialButton_backgroundTintMode
     */
    public void setBackgroundTintMode(PorterDuff.Mode backgroundTintMode) {
        if (this.backgroundTintMode != backgroundTintMode) {
            this.backgroundTintMode = backgroundTintMode;
            // A null mode is stored but not applied, so the drawable keeps its current mode.
            if (getShapeDrawable() != null && this.backgroundTintMode != null) {
                DrawableCompat.setTintMode(getShapeDrawable(), this.backgroundTintMode);
            }
        }
    }

    /**
     * Sets the top and bottom insets and shifts the top and bottom padding by the change, so the
     * content keeps its offset.
     *
     * @param insetTop    the amount of inset for the top of the view
     * @param insetBottom the amount of inset for the bottom of the view
     */
    public final void setInternalInsets(int insetTop, int insetBottom) {
        // Padding and the old insets are read before anything changes, so the padding can be
        // shifted by the difference.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // The insets are built into the InsetDrawable, so the background must be rebuilt to move
        // them; a background the button supplied is left as it is.
        if (!backgroundOverwritten) {
            updateInternalBackground();
        }
        // Example: top padding 14 px with old insetTop 6 and new insetTop 10 becomes 14 + 10 - 6 =
        // 18 px.
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                paddingTop + insetTop - oldInsetTop,
                paddingEnd,
                paddingBottom + insetBottom - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        // Each call builds fresh drawables and replaces layerDrawable and rippleMask, so drawables
        // the getters returned earlier no longer belong to the button.
        button.setBackground(createBackground());
        MaterialShapeDrawable shapeDrawable = getShapeDrawable();
        if (shapeDrawable != null) {
            // Elevation goes only on the fill layer, after the new background is attached.
            shapeDrawable.setElevation(elevation);
        }
    }

    public final Drawable createBackground() {
        // Fill layer: tinted with backgroundTintList and stroked with strokeColor; its elevation
        // overlay is set up from the button's context.
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTintList);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);

        // A second shape drawn beneath the fill. Its stroke takes the surface color while checked
        // and is transparent otherwise, matching updateStroke.
        MaterialShapeDrawable strokeDrawable =
                new MaterialShapeDrawable(shapeAppearanceModel);
        // Transparent fill; only the stroke is drawn.
        strokeDrawable.setTint(Color.TRANSPARENT);
        strokeDrawable.setStroke(strokeWidth, checked ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        if (useRippleDrawable) {
            rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
            // The ripple mask is tinted opaque white.
            DrawableCompat.setTint(rippleMask, -1);
            // Layer order matters. Inside the inset the stroke is at index 0 and the fill at 1, as
            // getLayerDrawable expects, and the mask becomes the ripple's second layer, which
            // getRippleShape reads back.
            layerDrawable =
                    new RippleDrawable(
                            RippleUtils.sanitizeRippleDrawableColor(rippleColor),
                            wrapInsetDrawable(new LayerDrawable(new Drawable[]{strokeDrawable, shapeDrawable})),
                            rippleMask);
            return layerDrawable;
        } else {
            Drawable rippleMaskDrawable =
                    rippleMask = new RippleDrawableCompat(shapeAppearanceModel);
            DrawableCompat.setTintList(
                    rippleMaskDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            layerDrawable =
                    new LayerDrawable(
                            new Drawable[]{strokeDrawable, shapeDrawable, rippleMaskDrawable});
            return wrapInsetDrawable(layerDrawable);
        }
    }


    /**
     * In the ripple branch the RippleDrawable has two layers, the inset content and the mask, so
     * index 1 returns the mask shape; a three-layer drawable returns its third layer. Null before
     * any background exists.
     */
    public Shapeable getRippleShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) layerDrawable.getDrawable(2);
            } else {
                return (Shapeable) layerDrawable.getDrawable(1);
            }
        }
        return null;
    }

    /**
     * Gets the MaterialShapeDrawable from the layered ripple drawable
     */
    public final MaterialShapeDrawable getLayerDrawable(boolean isStroke) {
        // Null until a background is built, or when the button keeps its own background. In the
        // ripple branch the path is ripple layer 0, which is the InsetDrawable, then its inner
        // LayerDrawable, where true picks the stroke at 0 and false the fill at 1.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        } else {

            if (useRippleDrawable) {
                return (MaterialShapeDrawable)
                        ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0))
                                .getDrawable()).getDrawable(isStroke ? 0 : 1);
            } else {
                return (MaterialShapeDrawable) layerDrawable.getDrawable(isStroke ? 0 : 1);
            }
        }
    }

    /**
     * Gets the fill MaterialShapeDrawable from the layered ripple drawable
     */
    public MaterialShapeDrawable getShapeDrawable() {
        return getLayerDrawable(false);
    }

    public final MaterialShapeDrawable getStrokeDrawable() {
        return getLayerDrawable(true);
    }

    /**
     * When the current background is a RippleDrawable its color changes in place; otherwise the
     * stored color only takes effect at the next createBackground.
     */
    public void setRippleColor(ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (useRippleDrawable && (button.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) button.getBackground())
                        .setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            } else if (!useRippleDrawable
                    && (button.getBackground() instanceof RippleDrawableCompat)) {
                ((RippleDrawableCompat) button.getBackground())
                        .setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            }
        }
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            updateStroke();
        }
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            updateStroke();
        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Tints the fill directly without changing backgroundTintList, so a rebuild through
     * createBackground brings back the stored tint list.
     */
    public void setTint(int color) {
        if (getShapeDrawable() != null) {
            getShapeDrawable().setTint(color);
        }
    }

    /**
     * No change check: the stroke is refreshed on every call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateStroke();
    }

    public void setCheckable(boolean checkable) {
        // Only stored; within this class only isCheckable reads it.
        this.checkable = checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public ColorStateList getBackgroundTintList() {
        return backgroundTintList;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return backgroundTintMode;
    }

    /**
     * Does nothing until the fill layer exists. The fill's stroke follows strokeColor, while the
     * lower stroke layer gets the surface color only when checked; both use strokeWidth.
     */
    public final void updateStroke() {
        MaterialShapeDrawable fillDrawable = getShapeDrawable();
        MaterialShapeDrawable strokeDrawable = getStrokeDrawable();
        if (fillDrawable != null) {
            fillDrawable.setStroke(strokeWidth, strokeColor);
            if (strokeDrawable != null) {
                strokeDrawable.setStroke(
                        strokeWidth, checked ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

    public final void applyShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // With useCompatBackground false the else branch runs: each existing layer takes the new
        // model, and a missing layer, as before any background is built, is skipped.
        if (useCompatBackground && !backgroundOverwritten) {
            int paddingStartBase = ViewCompat.getPaddingStart(button);
            int paddingTopBase = button.getPaddingTop();
            int paddingEndBase = ViewCompat.getPaddingEnd(button);
            int paddingBottomBase = button.getPaddingBottom();
            updateInternalBackground();
            // Apply padding over the recently set internal background
            ViewCompat.setPaddingRelative(
                    button, paddingStartBase, paddingTopBase, paddingEndBase, paddingBottomBase);
        } else {
            if (getShapeDrawable() != null) {
                getShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getStrokeDrawable() != null) {
                getStrokeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getRippleShape() != null) {
                getRippleShape().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    /**
     * Uses the insets current at build time, so new insets need a new background, which
     * setInternalInsets builds.
     */
    public final InsetDrawable wrapInsetDrawable(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }


}
