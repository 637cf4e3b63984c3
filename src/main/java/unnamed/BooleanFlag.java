/*
 * Mutable holder for one boolean, set by the constructor and writable afterwards.
 */
package unnamed;

public class BooleanFlag {
    public boolean enabled;

    public BooleanFlag(boolean submitted) {
        this.enabled = submitted;
    }
}
