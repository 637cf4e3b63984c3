/*
 * Holds one process-wide mutable flag, on by default, which is read through isEnabled.
 */
package unnamed;

public class FeatureFlags {

    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
