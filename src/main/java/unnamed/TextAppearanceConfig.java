/*
 * Deprecated global switch; isEnabled returns the public field, which is false until assigned.
 */
package unnamed;

@Deprecated
public class TextAppearanceConfig {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
