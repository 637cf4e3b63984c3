/*
 * Holds the colors, stroke, shape and insets for one calendar item. create reads them once from a
 * MaterialCalendarItem style resource and the private constructor checks the insets. applyTo turns
 * them into an inset ripple background on a TextView. applyTo builds fresh drawables on every
 * call, so one instance can style many views.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Represents various styling attributes used when displaying a calendar item.
 */
public final class CalendarItemStyle {

    /**
     * Pixel margins around the drawn background. The constructor rejects a negative side, and
     * getters exist only for top and bottom.
     */
    public final Rect insets;
    /**
     * Stroke width in pixels. It is 0 when the style omits the attribute.
     */
    public final int strokeWidth;
    /**
     * Shape used by both the visible background and the ripple mask, so both outlines match.
     */
    public final ShapeAppearanceModel shapeAppearance;
    public final ColorStateList fillColor;
    /**
     * Used for the text and, at reduced alpha, as the ripple color in applyTo.
     */
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;

    /**
     * Creates an instance of CalendarItemStyle.
     *
     * @param fillColor       the fill color for the calendar item
     * @param textColor       the text color for the calendar item
     * @param strokeColor     the stroke color for the calendar item
     * @param strokeWidth     the stroke width for the calendar item
     * @param shapeAppearance the shape appearance for the calendar item
     * @param insets          the insets defining margins around the calendar item
     */
    private CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearance,
            Rect insets) {
        // checkArgumentNonnegative throws IllegalArgumentException for a negative value, so a
        // style with a negative inset fails inside create.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);

        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Creates an instance of CalendarItemStyle using the passed styleResId to populate it's values.
     */
    public static CalendarItemStyle create(Context context, int styleResId) {
        // A zero resource id is rejected with IllegalArgumentException before any attribute is
        // read.
        Preconditions.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");

        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // A missing inset defaults to 0. getDimensionPixelOffset truncates the pixel value. The
        // stroke width below uses getDimensionPixelSize, which rounds and keeps a nonzero size at
        // least 1 pixel.
        int insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList fillColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // A resource id of 0 means the attribute is absent. Both ids go to
        // ShapeAppearanceModel.builder, which combines the overlay with the base shape.
        int shapeAppearanceResId = attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel shapeAppearance = ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
                .build();
        // Recycling happens only after every value has been read, because a recycled TypedArray
        // must not be read again.
        attributes.recycle();

        return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, shapeAppearance, insets);
    }

    /**
     * Applies style properties to the supplied TextView.
     */
    public void applyTo(TextView textView) {
        // Two drawables share the shape. rippleBackground draws the fill and stroke, and
        // rippleMask only limits the ripple, so the press effect stays inside the item's outline.
        MaterialShapeDrawable rippleBackground = new MaterialShapeDrawable();
        MaterialShapeDrawable rippleMask = new MaterialShapeDrawable();
        rippleBackground.setShapeAppearanceModel(shapeAppearance);
        rippleMask.setShapeAppearanceModel(shapeAppearance);
        rippleBackground.setFillColor(fillColor);
        rippleBackground.setStroke(strokeWidth, strokeColor);
        textView.setTextColor(textColor);

        // The ripple uses the text colors at alpha 30 of 255, about 12 percent opacity, so pressed
        // feedback follows the text color per state.
        RippleDrawable background =
                new RippleDrawable(textColor.withAlpha(30), rippleBackground, rippleMask);
        // InsetDrawable leaves the inset margins empty. For example, insets of 4, 2, 4, 2 on a 40
        // by 40 view give a 32 by 36 background.
        InsetDrawable insetDrawable =
                new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);
        ViewCompat.setBackground(textView, insetDrawable);
    }

    public int getInsetBottom() {
        return insets.bottom;
    }

    public int getInsetTop() {
        return insets.top;
    }
}
