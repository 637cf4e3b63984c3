package unnamed;

/**
 * Strings of the app's resources, read through the application context.
 */
public class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String getString3(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return AppContextHolder.getContext().getString(resId, formatArgs);
    }
}
