package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks up resources by name.
 */
public class ResourceUtil {
    /**
     * The string resource named key in the package, in the current language; "" when the key is
     * empty or there is no such string.
     */
    public static String getLocalizedString(String key, String packageName) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Context context = AppContextHolder.getAppContext();
        int resId = context.getResources().getIdentifier(key, "string", packageName);
        return resId == 0 ? "" : context.getString(resId);
    }
}
