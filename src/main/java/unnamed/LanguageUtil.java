/*
 * Chooses the app's display language and applies it to a Context. A value saved under
 * "selected_language" in "mjet_preferences" wins; without one, the system locale's language is
 * narrowed to "zh" or "en". wrapContextOnAttach runs setLocale only when a language is saved;
 * setLocale stores the language and then, depending on the SDK level, rebuilds the configuration
 * with updateConfigurationContext or updateResourcesConfig, both of which turn the string into a
 * Locale through parseLocale. The other helpers map between language strings, tags and Locale
 * objects, each with its own fallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {
    public static final String TAG = LanguageUtil.class.getSimpleName();

    /**
     * get saved language, or the supported system language if none is saved
     */
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }
        String language = getSavedLanguage(context);
        // A saved value is returned as is, without the supported-language check used for the
        // system fallback.
        if (TextUtils.isEmpty(language)) {
            HCLog.info(TAG, "[method:getLanguage] get language from preference is null, so get it from system language.");
            language = getSystemLocale(context).getLanguage();
            language = checkSupportLanguage(language);
        }
        return language;
    }

    public static Locale getSavedLocale(Context context) {
        String language = getLanguage(context);
        if (language != null) {
            try {
                // The strict builder rejects forms such as "zh_CN"; that throws, is logged, and
                // falls through to the system locale.
                Locale ret = new Locale.Builder().setLanguageTag(language).build();
                return ret;
            } catch (IllformedLocaleException e) {
                HCLog.info(TAG, e.toString());
            }
        }
        return getSystemLocale(context);
    }

    public static Locale parseLocale(Context context, String language) {
        Locale ret = getSystemLocale(context);
        if (TextUtils.isEmpty(language)) {
            return ret;
        }
        try {
            // On a malformed tag the system locale chosen above is kept.
            ret = new Locale.Builder().setLanguageTag(language).build();
        } catch (IllformedLocaleException e) {
            HCLog.info(TAG, e.toString());
        }
        return ret;
    }

    public static String getSupportedLocaleTag(Locale locale) {
        if (locale == null) {
            return "en-US";
        }
        String tag = locale.toLanguageTag();
        // Any Chinese tag, including "zh-TW", maps to "zh-CN"; everything else, and null, maps to
        // "en-US".
        if (tag.startsWith("zh")) {
            return "zh-CN";
        } else {
            return "en-US";
        }
    }

    /**
     * get saved language
     * <p>
     * return "" if none is saved
     */
    public static String getSavedLanguage(Context context) {
        String selectedLanguage = PreferenceUtil.getString("mjet_preferences",
                "selected_language", "", context);
        HCLog.info(TAG, "[method:getSystemLanguage] selectedLanguage = " + selectedLanguage);
        // A null result is also turned into "", so callers only need to test for the empty string.
        if (TextUtils.isEmpty(selectedLanguage)) {
            return "";
        }
        return selectedLanguage;
    }

    public static Locale getSelectedLocale(Context context) {
        String language = PreferenceUtil.getString("mjet_preferences",
                "selected_language", "", context);
        // Underscores become hyphens, so "zh_CN" turns into "zh-CN" for the lenient
        // forLanguageTag, which does not throw on bad input.
        language = language.replace("_", "-");
        if (TextUtils.isEmpty(language)) {
            return getSystemLocale(context);
        } else {
            return Locale.forLanguageTag(language);
        }
    }

    public static String getSystemLanguageTag(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the process default list is read first and the configuration's list
            // only if it is empty.
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                // fallback
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            String ln = locale.getLanguage();
            String cn = locale.getCountry();
            // Both parts are required: a locale with a language but no country, such as plain
            // "en", falls through to "zh-CN".
            if (!TextUtils.isEmpty(ln) && !TextUtils.isEmpty(cn)) {
                return ln + "-" + cn;
            }
        }
        // fallback
        return "zh-CN";
    }

    public static Locale getSystemLocale(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Unlike getSystemLanguageTag, the configuration's list is checked before the process
            // default list.
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            if (!locales.isEmpty()) {
                locale = locales.get(0);
            }
            if (locale == null) {
                LocaleList localesSystem = LocaleList.getDefault();
                if (!localesSystem.isEmpty()) {
                    locale = localesSystem.get(0);
                    HCLog.info(TAG, "LocaleList.getDefault() locale = " + locale);
                }
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
            HCLog.info(TAG, "getSystemLocale below Android N locale = " + locale);
        }
        if (locale == null) {
            HCLog.info(TAG, "getSystemLocale return default " + Locale.getDefault());
            return Locale.getDefault();
        }
        String label = locale.getLanguage() + "_" + locale.getCountry();
        // The found locale is used only to detect Simplified Chinese: "zh_CN" without "hant" in
        // its tag gives SIMPLIFIED_CHINESE, while every other case, including "zh-Hant-CN" and
        // "en_US", returns Locale.getDefault().
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(label)) {
            if (!locale.toLanguageTag().toLowerCase(Locale.ENGLISH).contains("hant")) {
                return Locale.SIMPLIFIED_CHINESE;
            }
        }
        return Locale.getDefault();
    }

    /**
     * apply change language
     */
    public static Context wrapContextOnAttach(Context newBase) {
        HCLog.info(TAG, "enter onAttach");
        String saveLanguage = getSavedLanguage(newBase);
        // With no saved choice the base context is used unchanged; otherwise setLocale writes the
        // same language back to preferences before applying it.
        if ("".equals(saveLanguage)) {
            return newBase;
        }
        return setLocale(newBase, getLanguage(newBase));
    }

    public static void saveLanguage(String language, Context context) {
        if (TextUtils.isEmpty(language)) {
            HCLog.info(TAG, "[method:saveSystemLanguage] saveSystemLanguage is null.");
            return;
        }
        PreferenceUtil.putString("mjet_preferences",
                "selected_language", language, context);
        HCLog.info(TAG, "[method:saveLanguage] selectedLanguage = " + language);
    }

    public static Context setLocale(Context context, final String language) {
        // Saves language
        HCLog.info(TAG, "setLocale language: " + language);
        // saveLanguage ignores an empty language, but the configuration update below still runs
        // and falls back to the system locale.
        saveLanguage(language, context);

        // change language
        Context resContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resContext = updateConfigurationContext(context, language);
        } else {
            resContext = updateResourcesConfig(context, language);
        }
        // On N and later the result is a new Context, so callers have to use the returned value
        // rather than the argument.
        return resContext;
    }

    /**
     * change app language for Android N (7.0) and above
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateConfigurationContext(Context context, final String language) {
        Locale locale = parseLocale(context, language);
        Configuration configuration = context.getResources().getConfiguration();
        // The locale and layout direction are set on the Configuration object taken from the
        // resources before the configuration context is created from it.
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * change app language for before Android N (7.0)
     */
    @SuppressWarnings("deprecation")
    public static Context updateResourcesConfig(Context context, final String language) {
        Locale locale = parseLocale(context, language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        // Before N the existing Resources are updated in place and the same context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * check language is supported
     */
    public static String checkSupportLanguage(String language) {
        List<String> supportLanguages = new ArrayList<>();
        supportLanguages.add("zh");
        supportLanguages.add("en");
        // The match ignores case, but the input is returned unchanged: "EN" stays "EN", while
        // "fr", null or "" become "en".
        if (!TextUtils.isEmpty(language) && supportLanguages.contains(language.toLowerCase(Locale.ENGLISH))) {
            return language;
        } else {
            HCLog.info(TAG, "[method:checkSupportLanguage] return default language. language = english");
            return Locale.ENGLISH.getLanguage();
        }
    }

}
