/*
 * Parses a font-family XML resource into one of two results: a provider request when the family
 * names a provider authority, package and query, or a list of font files read from its font
 * children. parseFontFamily advances to the first start tag and hands off to readFontFamily, which
 * checks the tag and calls readFontFamilyBody. That method reads the family attributes, then
 * either discards the children or calls readFont for each font element, with certificates loaded
 * and Base64-decoded by loadCertificates. skipElement consumes whole subtrees, and each reader
 * leaves the parser on its element's end tag.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;

import androidx.core.R;
import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {

    public static class TypedArrayHelper {
        private TypedArrayHelper() {
        }

        public static int getType(TypedArray typedArray, int index) {
            return typedArray.getType(index);
        }
    }

    /**
     * One font entry: the font attribute's string and resource id, weight, italic flag, variation
     * settings and collection index, as read by readFont.
     */
    public static final class FontFile implements FontEntryResult {
        public final boolean mItalic;
        public final String mName;
        public final int mResourceId;
        public final int mTtcIndex;
        public final String mVariationSettings;
        public final int mWeight;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            this.mName = fileName;
            this.mWeight = weight;
            this.mItalic = italic;
            this.mVariationSettings = variationSettings;
            this.mTtcIndex = ttcIndex;
            this.mResourceId = resourceId;
        }

        public String getName() {
            return this.mName;
        }

        public int getResourceId() {
            return this.mResourceId;
        }

        public int getTtcIndex() {
            return this.mTtcIndex;
        }

        public String getVariationSettings() {
            return this.mVariationSettings;
        }

        public int getWeight() {
            return this.mWeight;
        }

        public boolean isItalic() {
            return this.mItalic;
        }
    }

    /**
     * Result for a family listed as font files; the array keeps document order and is never empty
     * when built by readFontFamilyBody.
     */
    public static final class FontFileFamily implements FontEntryResult {
        public final FontFile[] mFonts;

        public FontFileFamily(FontFile[] fontFileArr) {
            this.mFonts = fontFileArr;
        }

        public FontFile[] getFonts() {
            return this.mFonts;
        }
    }

    /**
     * Result for a provider-backed family: the FontRequest plus fetch strategy, fetch timeout and
     * a system font family name that may be null.
     */
    public static final class ProviderFontFamily implements FontEntryResult {
        public final int mFetchStrategy;
        public final int mFetchTimeout;
        public final FontRequest mProviderRequest;
        public final String mSystemFontFamily;

        public ProviderFontFamily(FontRequest fontProviderRequest, int fetchStrategy, int fetchTimeout, String systemFontFamilyName) {
            this.mProviderRequest = fontProviderRequest;
            this.mFetchStrategy = fetchStrategy;
            this.mFetchTimeout = fetchTimeout;
            this.mSystemFontFamily = systemFontFamilyName;
        }

        public int getFetchStrategy() {
            return this.mFetchStrategy;
        }

        public int getFetchTimeout() {
            return this.mFetchTimeout;
        }

        public FontRequest getProviderRequest() {
            return this.mProviderRequest;
        }

        public String getSystemFontFamily() {
            return this.mSystemFontFamily;
        }

        public ProviderFontFamily(FontRequest fontProviderRequest, int fetchStrategy, int fetchTimeout) {
            this(fontProviderRequest, fetchStrategy, fetchTimeout, null);
        }
    }

    /**
     * Declares no methods, so only the concrete class of a result tells which kind of entry was
     * parsed.
     */
    public interface FontEntryResult {
    }

    private FontResourceParser() {
    }

    public static FontEntryResult parseFontFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        int next;
        while (true) {
            next = xmlPullParser.next();
            // Event 2 is START_TAG and 1 is END_DOCUMENT, so the loop passes over text, comments
            // and any other events before the root element.
            if (next == 2 || next == 1) {
                break;
            }
        }
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return readFontFamily(xmlPullParser, resources);
    }

    /**
     * Decodes each string with Base64 DEFAULT flags into bytes, keeping input order; a malformed
     * string makes Base64.decode throw IllegalArgumentException and aborts the whole list.
     */
    public static List<byte[]> decodeCertificates(String[] encodedCerts) {
        ArrayList arrayList = new ArrayList();
        for (String encodedCert : encodedCerts) {
            arrayList.add(Base64.decode(encodedCert, 0));
        }
        return arrayList;
    }

    public static List<List<byte[]>> loadCertificates(Resources resources, int certsId) {
        // An id of 0 is what readFontFamilyBody passes when no certs attribute is set, so it
        // yields an empty list without touching resources.
        if (certsId == 0) {
            return Collections.emptyList();
        }
        TypedArray typedArrayObtainTypedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArrayObtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // A type of 1 means the array holds references to further string arrays.
            if (typeOf(typedArrayObtainTypedArray, 0) == 1) {
                for (int i2 = 0; i2 < typedArrayObtainTypedArray.length(); i2++) {
                    int resourceId = typedArrayObtainTypedArray.getResourceId(i2, 0);
                    // Entries that are not references read as 0 and are skipped, so the outer list
                    // can be shorter than the array.
                    if (resourceId != 0) {
                        arrayList.add(decodeCertificates(resources.getStringArray(resourceId)));
                    }
                }
            } else {
                // Otherwise the array itself is one set of Base64 strings, read again as a string
                // array and wrapped as a single-element outer list.
                arrayList.add(decodeCertificates(resources.getStringArray(certsId)));
            }
            return arrayList;
        } finally {
            // Runs on both empty-list returns and on exceptions, so the TypedArray is given back
            // on every path.
            typedArrayObtainTypedArray.recycle();
        }
    }

    public static FontEntryResult readFontFamily(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the current event is a start tag named font-family,
        // in any namespace.
        xmlPullParser.require(2, null, "font-family");
        if (xmlPullParser.getName().equals("font-family")) {
            return readFontFamilyBody(xmlPullParser, resources);
        }
        skipElement(xmlPullParser);
        return null;
    }

    public static FontEntryResult readFontFamilyBody(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray typedArrayObtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.FontFamily);
        String string = typedArrayObtainAttributes.getString(R.styleable.FontFamily_fontProviderAuthority);
        String string2 = typedArrayObtainAttributes.getString(R.styleable.FontFamily_fontProviderPackage);
        String string3 = typedArrayObtainAttributes.getString(R.styleable.FontFamily_fontProviderQuery);
        int resourceId = typedArrayObtainAttributes.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        // When these attributes are absent the strategy is 1 and the timeout 500; both are passed
        // to ProviderFontFamily unchanged.
        int integer = typedArrayObtainAttributes.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
        int integer2 = typedArrayObtainAttributes.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
        String string4 = typedArrayObtainAttributes.getString(R.styleable.FontFamily_fontProviderSystemFontFamily);
        // The values are already copied into locals, so the array is recycled before any child
        // parsing can throw.
        typedArrayObtainAttributes.recycle();
        // All three of authority, package and query must be set for the provider form; with only
        // authority and package, for example, the family is read as font children instead.
        if (string != null && string2 != null && string3 != null) {
            // Children of a provider family are consumed and discarded so the parser ends on the
            // family's end tag.
            while (xmlPullParser.next() != 3) {
                skipElement(xmlPullParser);
            }
            return new ProviderFontFamily(new FontRequest(string, string2, string3, loadCertificates(resources, resourceId)), integer, integer2, string4);
        }
        ArrayList arrayList = new ArrayList();
        while (xmlPullParser.next() != 3) {
            // Only start tags are examined; text and other events between children are passed
            // over, and non-font elements are skipped with their whole subtree.
            if (xmlPullParser.getEventType() == 2) {
                if (xmlPullParser.getName().equals("font")) {
                    arrayList.add(readFont(xmlPullParser, resources));
                } else {
                    skipElement(xmlPullParser);
                }
            }
        }
        // A family with no font children gives null rather than an empty family.
        if (arrayList.isEmpty()) {
            return null;
        }
        return new FontFileFamily((FontFile[]) arrayList.toArray(new FontFile[0]));
    }

    public static FontFile readFont(XmlPullParser xmlPullParser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray typedArrayObtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.FontFamilyFont);
        // Each attribute below prefers the app-namespace form and falls back to the android form
        // only when the first has no value; with only android fontWeight set to 700, for example,
        // the weight is 700, and with neither it is 400.
        int weightAttr = R.styleable.FontFamilyFont_fontWeight;
        if (!typedArrayObtainAttributes.hasValue(weightAttr)) {
            weightAttr = R.styleable.FontFamilyFont_android_fontWeight;
        }
        int weight = typedArrayObtainAttributes.getInt(weightAttr, 400);
        int styleAttr = R.styleable.FontFamilyFont_fontStyle;
        if (!typedArrayObtainAttributes.hasValue(styleAttr)) {
            styleAttr = R.styleable.FontFamilyFont_android_fontStyle;
        }
        // Only a style value of exactly 1 sets italic; an absent style reads as 0 and any other
        // number also gives false.
        boolean italic = 1 == typedArrayObtainAttributes.getInt(styleAttr, 0);
        int ttcIndexAttr = R.styleable.FontFamilyFont_ttcIndex;
        if (!typedArrayObtainAttributes.hasValue(ttcIndexAttr)) {
            ttcIndexAttr = R.styleable.FontFamilyFont_android_ttcIndex;
        }
        int variationSettingsAttr = R.styleable.FontFamilyFont_fontVariationSettings;
        if (!typedArrayObtainAttributes.hasValue(variationSettingsAttr)) {
            variationSettingsAttr = R.styleable.FontFamilyFont_android_fontVariationSettings;
        }
        String string = typedArrayObtainAttributes.getString(variationSettingsAttr);
        int ttcIndex = typedArrayObtainAttributes.getInt(ttcIndexAttr, 0);
        int fontAttr = R.styleable.FontFamilyFont_font;
        if (!typedArrayObtainAttributes.hasValue(fontAttr)) {
            fontAttr = R.styleable.FontFamilyFont_android_font;
        }
        int resourceId = typedArrayObtainAttributes.getResourceId(fontAttr, 0);
        String string2 = typedArrayObtainAttributes.getString(fontAttr);
        typedArrayObtainAttributes.recycle();
        // Consumes any children so the parser finishes on the font element's end tag, which is
        // what readFontFamilyBody's loop expects.
        while (xmlPullParser.next() != 3) {
            skipElement(xmlPullParser);
        }
        return new FontFile(string2, weight, italic, string, ttcIndex, resourceId);
    }

    public static int typeOf(TypedArray typedArray, int index) {
        return TypedArrayHelper.getType(typedArray, index);
    }

    // Skips the current element together with all nested elements.
    public static void skipElement(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // Assumes the parser is on a start tag; for <a><b/></a> starting on a, depth becomes 2 at
        // b's start, 1 at b's end and 0 at a's end, where the loop stops.
        int depth = 1;
        while (depth > 0) {
            int next = xmlPullParser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }
}
