/*
 * Holds one mutable process-wide switch, true by default, read through isEnabled.
 */
package unnamed;

public class EnabledFlag {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
