/*
 * Mutable wrapper for one boolean flag, readable directly or through isEnabled.
 */
package unnamed;

/**
 * 对boolean值的封装
 *
 */
public class BooleanState {

    public boolean enabled;

    public BooleanState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
