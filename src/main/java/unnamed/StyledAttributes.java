package unnamed;

import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * class used to get styled attributes
 *
 */
public class StyledAttributes {
    /**
     * Owned by this wrapper until recycle() is called; no getter may be used after that.
     */
    public final TypedArray typedArray;
    public final Context context;
    /**
     * Created on the first getFont call that finds a resource id, then reused by later calls
     * instead of allocating a new TypedValue each time.
     */
    public TypedValue typedValue;

    /**
     * construct method
     *
     * @param context  context
     * @param typedArray  typedArray
     */
    private StyledAttributes(Context context, TypedArray typedArray) {
        // Private, so instances come only from the static obtain factories, which each call
        // obtainStyledAttributes.
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * get array
     *
     * @return TypedArray  array
     */
    public TypedArray getTypedArray() {
        return this.typedArray;
    }

    /**
     * obtain styled attributes
     *
     * @param context   context
     * @param attrs    attrs
     * @param stylableRes    stableRes
     * @param defStyleAttr    defStyle
     * @param defStyleRes     defStyleRes
     * @return StyledAttributes       obtain object
     */
    public static StyledAttributes obtain(Context context, AttributeSet attrs, int[] stylableRes, int defStyleAttr, int defStyleRes) {
        // The caller must call recycle() once every attribute has been read.
        return new StyledAttributes(context, context.obtainStyledAttributes(attrs, stylableRes, defStyleAttr, defStyleRes));
    }

    /**
     * get color state list
     *
     * @param index             index
     * @return ColorStateList   color list
     */
    public ColorStateList getColorStateList(int index) {
        // A referenced resource is resolved through ThemeResourceHelper first. It falls back to
        // TypedArray's own lookup when the attribute is absent, holds an inline color (resource id
        // 0), or the helper returns null.
        ColorStateList colorList = null;
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                colorList = ThemeResourceHelper.getColorStateList(context, resId);
                if (colorList != null) {
                    return colorList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * get drawable
     *
     * @param index index
     * @return Drawable 's instance
     */
    public Drawable getDrawable(int index) {
        // Unlike getColorStateList, a null from ThemeResourceHelper is returned as it is.
        // TypedArray is consulted only when the attribute is absent or holds no resource id.
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                return ThemeResourceHelper.getDrawable(context, resId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns the drawable of the referenced resource, or null if the attribute holds no resource id.
     *
     * @param index index
     * @return Drawable's instance
     */
    public Drawable getDrawableIfKnown(int index) {
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                // Only a resource reference is resolved, through TintManager. Inline values give
                // null rather than a TypedArray fallback.
                return TintManager.getInstance().getDrawableWithTint(context, resId, true);
            }
        }
        return null;
    }

    /**
     * Loads the font referenced by the attribute.
     *
     * @param index      atrribute index used to lookup {@link TypedArray#getResourceId(int,
     * int)}
     * @param style      style of Typeface that used to initialize Typeface param
     * @param fontLoader font loading callback
     * @return Typeface instance, or null if the attribute holds no resource id.
     */
    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback fontLoader) {
        // No hasValue check is needed here: getResourceId returns the default 0 both when the
        // attribute is missing and when it is not a reference.
        int resId = typedArray.getResourceId(index, 0);
        if (resId != 0) {
            if (typedValue == null) {
                typedValue = new TypedValue();
            }
            return ResourcesCompat.getFont(context, resId, typedValue, style, fontLoader);
        } else {
            return null;
        }
    }

    /**
     * obtain styled attributes without set
     *
     * @param context       context obj
     * @param styleRes      theme resource
     * @param styledAttrs   attributes' ids
     * @return StyledAttributes obj
     */
    public static StyledAttributes obtainWithoutSet(Context context, int styleRes, int[] styledAttrs) {
        // Reads from the style resource only, with no XML attribute set involved.
        return new StyledAttributes(context, context.obtainStyledAttributes(styleRes, styledAttrs));
    }

    /**
     * obtain styled attributes with set
     *
     * @param context       context obj
     * @param attributeSet  attribute set obj
     * @param styledAttrs   attributes' ids
     * @return StyledAttributes obj
     */
    public static StyledAttributes obtainWithSet(Context context, AttributeSet attributeSet, int[] styledAttrs) {
        return new StyledAttributes(context, context.obtainStyledAttributes(attributeSet, styledAttrs));
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    /**
     * Hands the TypedArray back to the framework; this wrapper must not be read afterwards.
     */
    public void recycle() {
        typedArray.recycle();
    }
}
