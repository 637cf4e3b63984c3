/*
 * Static pass-throughs to the platform Drawable and TypedArray calls for inflating drawables from
 * XML and reading changing-configuration flags; each forwards its arguments unchanged and lets
 * IOException or XmlPullParserException propagate.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private DrawableUtils() {
    }

    public static Drawable createDrawableFromXml(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, parser, attrs, theme);
    }

    /**
     * Returns the configuration-change bit mask recorded for the attributes read through this
     * TypedArray.
     */
    public static int getChangingConfigurations(TypedArray a) {
        return a.getChangingConfigurations();
    }
}
