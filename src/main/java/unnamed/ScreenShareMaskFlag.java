/*
 * Immutable holder of one boolean flag fixed at construction.
 */
package unnamed;

public class ScreenShareMaskFlag {
    public final boolean enabled;

    public ScreenShareMaskFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
