/*
 * Answers whether the running Android build is at least API 30 or Tiramisu, counting preview
 * builds through a codename comparison.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public class BuildVersionUtils {
    @Deprecated //Android 11 整个版本的判断
    public static boolean isAtLeastR() {
        return android.os.Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastCodename(String codename, String buildCodename) {
        if (!"REL".equals(buildCodename)) {
            // Preview builds compare codenames case-insensitively and lexicographically, so
            // "UPSIDEDOWNCAKE" passes for "Tiramisu"; a "REL" build always gets false.
            return buildCodename.toUpperCase(Locale.ROOT).compareTo(codename.toUpperCase(Locale.ROOT)) >= 0;
        }

        return false;
    }

    public static boolean isAtLeastTiramisu() {
        return android.os.Build.VERSION.SDK_INT >= 33 || android.os.Build.VERSION.SDK_INT >= 32 && isAtLeastCodename("Tiramisu", Build.VERSION.CODENAME);
    }

    private BuildVersionUtils() {
    }

}
