/*
 * Reads typed values for one XML element from a TypedArray, but only after hasAttribute confirms
 * through the XmlPullParser that the element itself carries the attribute in the android
 * namespace. Otherwise each getter returns the caller's default, or null for the object getters.
 * The name and the styleable index passed to a getter must describe the same attribute, because
 * the presence check uses the name while the read uses the index. obtainStyledAttributes builds
 * the TypedArray these getters read, with or without a theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

import org.xmlpull.v1.XmlPullParser;

/** Library private attribute helpers. */
public class AttributeUtils {

    public static boolean getBoolean(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index,
            boolean defValue) {
        // Presence is decided by the parser, not the TypedArray, so any value the TypedArray holds
        // for an attribute this element omits is ignored in favour of defValue.
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return a.getBoolean(index, defValue);
    }

    @ColorInt
    public static int getColor(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index,
            @ColorInt int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return a.getColor(index, defValue);
    }

    @Nullable
    public static ColorStateList getColorStateList(
            TypedArray a,
            XmlPullParser parser,
            @Nullable Resources.Theme theme,
            String attrName,
            @StyleableRes int index) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        TypedValue tv = new TypedValue();
        a.getValue(index, tv);
        // TYPE_ATTRIBUTE means a theme reference was left unresolved, so there is neither a color
        // nor a resource id to use; the index and the raw value go into the message.
        if (tv.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException(
                    "Failed to resolve attribute at index " + index + ": " + tv);
        }
        // This range covers the inline color int types, so a literal such as #FF0000 becomes a
        // single-color list without any inflation.
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_INT) {
            return valueToColorStateList(tv);
        }
        // Any other value is read as a reference to a color state list resource and inflated with
        // the given theme; getResourceId passes 0 on when no id is present.
        return ColorStateListInflaterCompat.inflate(
                a.getResources(), a.getResourceId(index, 0), theme);
    }

    public static ComplexColorCompat getComplexColor(
            TypedArray a,
            XmlPullParser parser,
            @Nullable Resources.Theme theme,
            String attrName,
            @StyleableRes int index,
            int defValue) {
        // Inline colours, referenced resources and the defValue fallback are resolved by the
        // library, whose single-colour factory is not public.
        return TypedArrayUtils.getNamedComplexColor(a, parser, theme, attrName, index, defValue);
    }

    public static float getFloat(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index,
            float defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return a.getFloat(index, defValue);
    }

    public static int getInt(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index,
            int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return a.getInt(index, defValue);
    }

    public static int getResourceId(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index,
            int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        }
        return a.getResourceId(index, defValue);
    }

    @Nullable
    public static String getString(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        return a.getString(index);
    }

    @Nullable
    public static TypedValue peekValue(
            TypedArray a,
            XmlPullParser parser,
            String attrName,
            @StyleableRes int index) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        return a.peekValue(index);
    }

    /**
     * Only the android namespace URI is queried, so attributes in any other namespace count as
     * absent and their getters return the default.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attr) {
        String ns = "http://schemas.android.com/apk/res/android";
        return parser.getAttributeValue(ns, attr) != null;
    }

    public static TypedArray obtainStyledAttributes(Resources r, @Nullable Resources.Theme t,
                                                    AttributeSet set, int[] attrs) {
        // Without a theme, Resources.obtainAttributes reads the set alone and leaves theme
        // references unresolved, which getColorStateList then rejects; with one, theme references
        // resolve and no default style attribute or resource is applied.
        if (t == null) {
            return r.obtainAttributes(set, attrs);
        }
        return t.obtainStyledAttributes(set, attrs, 0 ,0);
    }


    /**
     * value.data is taken as an ARGB int, so the caller must pass a color-int TypedValue, as
     * getColorStateList checks before calling.
     */
    public static ColorStateList valueToColorStateList(TypedValue value) {
        return ColorStateList.valueOf(value.data);
    }


    /**
     * Private constructor; the class offers only static helpers.
     */
    private AttributeUtils() {
    }
}
