/*
 * Mutable holder of one boolean, set in the constructor and public for later change.
 */
package unnamed;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
