/*
 * Holds a single boolean flag, set at construction and read or changed directly.
 */
package unnamed;

public class EnabledState {
    public boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
