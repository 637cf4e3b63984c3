/*
 * Immutable holder of a single enabled flag, set once in the constructor.
 */
package unnamed;

public class UsgStateHolder {
    public final boolean enabled;

    public UsgStateHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
