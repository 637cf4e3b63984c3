/*
 * Immutable holder of one boolean, read through isEnabled.
 */
package unnamed;

public class EnabledFlag2 {
    public final boolean enabled;

    public EnabledFlag2(boolean flag) {
        this.enabled = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
