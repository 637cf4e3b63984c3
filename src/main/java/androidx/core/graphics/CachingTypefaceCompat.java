package androidx.core.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import unnamed.ReflectiveTypefaceCreator;

/**
 * Helper for creating and caching {@link Typeface} instances across API levels.
 */
public class CachingTypefaceCompat {

    /**
     * Holds typefaces built from resources or font info, keyed by createCacheKey. Only non-null
     * results are stored.
     */
    public static final LruCache<String, Typeface> fontCache;

    public static TypefaceCompatBaseImpl implementation;

    static {
        // Chosen once at class load, from the newest API level first. Level 24 falls through to
        // the base creator when TypefaceCompatApi24Impl is unavailable.
        if (Build.VERSION.SDK_INT >= 29) {
            implementation = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            implementation = new ReflectiveTypefaceCreator();
        } else if (Build.VERSION.SDK_INT >= 26) {
            implementation = new TypefaceCompatApi26Impl();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceCompatApi24Impl.isUsable()) {
            implementation = new TypefaceCompatApi24Impl();
        } else {
            implementation = new TypefaceCompatBaseImpl();
        }

        fontCache = new LruCache<>(16);
    }

    private CachingTypefaceCompat() {
    }

    /**
     * Create a Typeface instance for the given fonts.
     * @param context A context.
     * @param fonts An array of fonts.
     * @param style A desired text style.
     * @return A created Typeface
     */
    public static Typeface createFromFontFamilyFiles(Context context,
            CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts,
            int style) {
        return implementation.createFromFontInfo(context, cancellationSignal,
                fonts, style);
    }

    public static Typeface create(Context context, Typeface family, int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(family, style);
    }

    /**
     * Create a Typeface instance for the given font resource result and cache it.
     *
     * @param context The application context
     * @param fontResourceResult the resource parsed result.
     * @param resources the resource to load fonts from
     * @param id the resource id for the font file
     * @param buffername the name used in the cache key
     * @param cookie the font cookie
     * @param style the typeface style
     * @param fontCallback the font callback, if async.
     * @param handler the handler for the callback
     * @param isRequestFromLayoutInflator whether the provider's fetch strategy and timeout are used
     */
    public static Typeface createFromFontInfo(
            Context context, FontResourcesParserCompat.FamilyResourceEntry fontResourceResult,
            Resources resources, int id, String buffername, int cookie, int style,
            ResourcesCompat.FontCallback fontCallback,
            Handler handler, boolean isRequestFromLayoutInflator) {
        Typeface fontTypeface;
        String key;
        Typeface filesFontTypeface;
        if (fontResourceResult instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            FontResourcesParserCompat.ProviderResourceEntry familyResult =
                    (FontResourcesParserCompat.ProviderResourceEntry) fontResourceResult;
            // Check system fonts first
            Typeface systemFontTypeface = createFromSystemFamily(
                    familyResult.getSystemFontFamilyName());
            // A matching installed system family wins, and it is returned without being cached.
            if (systemFontTypeface != null) {
                if (fontCallback != null) {
                    fontCallback.callbackSuccessAsync(systemFontTypeface, handler);
                }
                return systemFontTypeface;
            }
            boolean isBlockingFetch;
            int timeout;
            // Inflater requests take the blocking decision (fetch strategy 0) and timeout from the
            // resource. Other requests block only when there is no callback, and pass a timeout of
            // -1.
            if (isRequestFromLayoutInflator) {
                isBlockingFetch = familyResult.getFetchStrategy() == 0;
                timeout = familyResult.getTimeout();
            } else {
                isBlockingFetch = fontCallback == null;
                timeout = -1;
            }
            Handler newHandler = ResourcesCompat.FontCallback.getHandler(handler);
            fontTypeface = FontsContractCompat.requestFont(context,
                    familyResult.getRequest(), style, isBlockingFetch, timeout, newHandler,
                    new CallbackAdapter(fontCallback));
            filesFontTypeface = fontTypeface;
        } else {
            fontTypeface = implementation.createFromFontFamilyFilesResourceEntry(context,
                    (FontResourcesParserCompat.FontFamilyFilesResourceEntry) fontResourceResult,
                    resources, style);
            if (fontCallback != null) {
                if (fontTypeface != null) {
                    fontCallback.callbackSuccessAsync(fontTypeface, handler);
                } else {
                    // The file path reports failure to the callback directly. The provider path
                    // reports it through CallbackAdapter.
                    fontCallback.callbackFailAsync(-3, handler);
                }
            }
            filesFontTypeface = fontTypeface;
        }
        // Both paths cache their result under the same key layout that getCachedTypeface reads.
        if (filesFontTypeface != null) {
            key = createCacheKey(resources, id, buffername, cookie, style);
            fontCache.put(key, filesFontTypeface);
        }
        return filesFontTypeface;
    }

    public static Typeface createFromResources(Context context, Resources resources,
            int id, String buffername, int cookies, int style) {
        Typeface typeface = implementation.createFromResourcesFontFile(context, resources, id,
                buffername, style);
        if (typeface != null) {
            String key = createCacheKey(resources, id, buffername, cookies, style);
            fontCache.put(key, typeface);
        }
        return typeface;
    }

    public static Typeface getCachedTypeface(Resources resources, int id, String buffername,
            int cookie, int style) {
        // This must be built from the same five arguments used when the typeface was put, or the
        // lookup misses.
        String key = createCacheKey(resources, id, buffername, cookie, style);
        return fontCache.get(key);
    }

    public static String createCacheKey(Resources resources, int id, String buffername,
            int cookie, int style) {
        // Example: package "app", buffername "a.ttf", cookie 0, id 5, style 1 gives
        // "app-a.ttf-0-5-1".
        return new StringBuilder(resources.getResourcePackageName(id))
                .append('-').append(buffername).append('-')
                .append(cookie).append('-').append(id).append('-').append(style).toString();
    }

    public static Typeface createFromSystemFamily(String systemFontFamilyName) {
        if (systemFontFamilyName == null || systemFontFamilyName.isEmpty()) {
            return null;
        }
        // Android resolves an unknown family name to the default typeface, so a result equal to
        // the default counts as not found.
        Typeface createdFont = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
        Typeface defaultFont = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        if (createdFont != null && !createdFont.equals(defaultFont)) {
            return createdFont;
        }
        return null;
    }

    /**
     * A null callback makes both forwards no-ops.
     */
    public static class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public ResourcesCompat.FontCallback mCallback;

        public CallbackAdapter(ResourcesCompat.FontCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (mCallback != null) {
                mCallback.onFontRetrievalFailed(reason);
            }
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (mCallback != null) {
                mCallback.onFontRetrieved(typeface);
            }
        }
    }
}
