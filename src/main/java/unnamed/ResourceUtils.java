package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceUtils {
    /**
     * Static helpers only; no instances.
     */
    private ResourceUtils() {}

    /**
     * Load a value from a resource.
     *
     * @param resources resource object
     * @param id id of resource
     * @param density resources density
     * @param outValue output value
     * @param resolveRefs need resolve references
     */
    public static void getValueForDensity(Resources resources, int id, int density, TypedValue outValue, boolean resolveRefs) {
        // The value is written into outValue; nothing is returned.
        resources.getValueForDensity(id, density, outValue, resolveRefs);
    }
}
