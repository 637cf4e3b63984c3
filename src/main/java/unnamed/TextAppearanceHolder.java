/*
 * Reads a text appearance style once, from the framework and Material text attribute sets, and
 * later turns it into a Typeface and TextPaint settings. A typeface is resolved in one of three
 * ways: from the family name or a generic face, by loading the font resource synchronously, or
 * through an asynchronous ResourcesCompat callback. fontLoaded marks the typeface as final, so
 * further loads return it at once. updateDrawState and updateMeasureState apply the result to a
 * paint, faking bold or italic when the chosen face lacks them.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearanceHolder {
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;

    /**
     * Unlike most fields, the text color and text size can be replaced through their setters after
     * construction.
     */
    public ColorStateList textColor;
    /**
     * Null until one of applyTypeface, loadTypeface or the async callback resolves it.
     */
    public Typeface typeface;
    /**
     * Set once a load attempt has finished, whether it worked or not; loads are never retried
     * after that.
     */
    public boolean fontLoaded = false;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public float textSize;
    /**
     * Style bitmask from android:textStyle; applyTextPaint treats bit 1 as bold and bit 2 as
     * italic.
     */
    public final int textStyle;
    public final String fontFamily;
    /**
     * Tells an absent letterSpacing apart from an explicit 0, so the paint is changed only when
     * the style declares it.
     */
    public final boolean hasLetterSpacing;
    public final boolean allCaps;
    public final int fontResId;
    /**
     * Selects the generic face used by applyTypeface; the default 1 gives sans serif.
     */
    public final int typefaceStyle;


    public TextAppearanceHolder(Context context, int appearanceResId) {
        TypedArray appearance = context.obtainStyledAttributes(appearanceResId, R.styleable.TextAppearance);
        setTextSize(appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0f));
        setTextColor(MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColor));
        textColorHint = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorHint);
        textColorLink = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_textColorLink);
        textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        typefaceStyle = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The app-level fontFamily attribute wins over android:fontFamily; the chosen index
        // supplies both the resource id and the family string.
        int fontFamilyId = appearance.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
        fontResId = appearance.getResourceId(fontFamilyId, 0);
        fontFamily = appearance.getString(fontFamilyId);
        allCaps = appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = MaterialResources.getColorStateList(context, appearance, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f);
        shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f);
        shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f);
        // The first array is recycled before the second one is obtained; none of its values are
        // read after this.
        appearance.recycle();
        // Letter spacing is read from the Material attribute set, as a separate array from the
        // same style.
        TypedArray materialAppearance = context.obtainStyledAttributes(appearanceResId, R.styleable.MaterialTextAppearance);
        hasLetterSpacing = materialAppearance.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = materialAppearance.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0f);
        materialAppearance.recycle();
    }

    public ColorStateList getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextColor(ColorStateList colorStateList) {
        this.textColor = colorStateList;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Does nothing once a typeface exists. Otherwise it first tries the family name with
     * textStyle, then falls back to a generic face with textStyle applied. For example,
     * typefaceStyle 3 with textStyle 1 gives bold monospace.
     */
    public final void applyTypeface() {
        if (typeface == null && (fontFamily != null)) {
            this.typeface = Typeface.create(fontFamily, this.textStyle);
        }
        if (typeface == null) {
            switch (typefaceStyle) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public Typeface getTypeface() {
        // Resolves lazily, but only from the family name or a generic face; font resources are
        // never loaded here.
        applyTypeface();
        return this.typeface;
    }

    public Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }
        // A restricted context skips resource loading and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface typeface = ResourcesCompat.getFont(context, fontResId);
                // A null result from getFont is stored as null, so the applyTypeface call below
                // still picks a fallback.
                this.typeface = typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception unused2) {
                StringBuilder message = new StringBuilder();
                message.append("Error loading font ");
                message.append(this.fontFamily);
            }
        }
        // Fills in the fallback face when the resource produced nothing, then marks the attempt
        // finished so later calls return at once.
        applyTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public void loadTypefaceAsync(final Context context, final TextAppearanceFontCallback typefaceCallback) {
        // A cached font is loaded synchronously; otherwise a fallback is set now, so a usable
        // typeface exists while the fetch runs.
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            applyTypeface();
        }
        // With no font resource there is nothing to fetch, so the fallback becomes final.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // The true flag tells the caller that the typeface was ready without waiting.
            typefaceCallback.onFontRetrieved(this.typeface, true);
            return;
        }
        ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrievalFailed(int result) {
                // Marking the load finished on failure too stops later calls from starting another
                // fetch.
                TextAppearanceHolder.this.fontLoaded = true;
                typefaceCallback.onFontRetrievalFailed(result);
            }

            @Override
            public void onFontRetrieved(Typeface typeface) {
                TextAppearanceHolder textAppearanceHolder = TextAppearanceHolder.this;
                // The fetched font gets the style bits applied before it is stored and reported
                // with synchronous set to false.
                textAppearanceHolder.typeface = Typeface.create(typeface, textAppearanceHolder.textStyle);
                TextAppearanceHolder.this.fontLoaded = true;
                typefaceCallback.onFontRetrieved(TextAppearanceHolder.this.typeface, false);
            }
        };
        try {
            ResourcesCompat.getFont(context, this.fontResId, fontCallback, null);
        } catch (Resources.NotFoundException unused) {
            this.fontLoaded = true;
            // A missing resource is reported with code 1 and any other exception with -3; both
            // mark the load finished.
            typefaceCallback.onFontRetrievalFailed(1);
        } catch (Exception unused2) {
            StringBuilder message = new StringBuilder();
            message.append("Error loading font ");
            message.append(this.fontFamily);
            this.fontLoaded = true;
            typefaceCallback.onFontRetrievalFailed(-3);
        }
    }

    public void updateDrawStateAsync(Context context, TextPaint textPaint, TextAppearanceFontCallback typefaceCallback) {
        // The paint gets the current or fallback typeface at once, and is applied again when the
        // font arrives. On the synchronous path it is applied twice with the same face.
        applyTextPaint(context, textPaint, getTypeface());
        loadTypefaceAsync(context, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean synchronous) {
                TextAppearanceHolder.this.applyTextPaint(context, textPaint, typeface);
                typefaceCallback.onFontRetrieved(typeface, synchronous);
            }

            @Override
            public void onFontRetrievalFailed(int errorCode) {
                typefaceCallback.onFontRetrievalFailed(errorCode);
            }
        });
    }

    public final boolean hasFontResource(Context context) {
        // With TextAppearanceConfig enabled, fonts are always treated as cached and loaded synchronously.
        if (TextAppearanceConfig.isEnabled()) {
            return true;
        }
        int appearanceResId = this.fontResId;
        // True only when a font resource is set and ResourcesCompat already holds it in its cache.
        return ((appearanceResId != 0 ? ResourcesCompat.getCachedFont(context, appearanceResId) : null) != null ? 1 : 0) != 0;
    }

    public void updateMeasureState(Context context, TextPaint paint, TextAppearanceFontCallback typefaceCallback) {
        // Typeface, size and letter spacing come from updateDrawState; color and shadow are set
        // here afterwards.
        updateDrawState(context, paint, typefaceCallback);
        ColorStateList colorStateList = this.textColor;
        // Color is resolved for the paint's drawable state; with no color list the paint gets
        // opaque black (0xFF000000).
        paint.setColor(colorStateList != null ? colorStateList.getColorForState(paint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColorList = this.shadowColor;
        // With no shadow color list, color 0 is used, which is fully transparent.
        paint.setShadowLayer(radius, dx, dy, shadowColorList != null ? shadowColorList.getColorForState(paint.drawableState, shadowColorList.getDefaultColor()) : 0);
    }

    /**
     * A cached font is loaded and applied straight away, and the caller's callback is not invoked;
     * otherwise the async path reports through the callback.
     */
    public void updateDrawState(Context context, TextPaint paint, TextAppearanceFontCallback typefaceCallback) {
        if (hasFontResource(context)) {
            applyTextPaint(context, paint, loadTypeface(context));
        } else {
            updateDrawStateAsync(context, paint, typefaceCallback);
        }
    }

    public void applyTextPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // FontWeightAdjuster's result replaces the typeface only when it is non-null.
        Typeface adjustedTypeface = FontWeightAdjuster.adjust(context, typeface);
        if (adjustedTypeface != null) {
            typeface = adjustedTypeface;
        }
        textPaint.setTypeface(typeface);
        // 字体本身不支持的样式用粗体/斜切模拟
        int missingStyle = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((missingStyle & 1) != 0);
        textPaint.setTextSkewX((missingStyle & 2) != 0 ? -0.25f : 0.0f);
        // Size is always written, even when it is 0 because the style had no textSize.
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
