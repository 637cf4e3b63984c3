/*
 * Holds one public, mutable boolean flag, first set by the constructor.
 */
package unnamed;

public class BreakoutConfDisabledHolder {

    public boolean enabled;

    public BreakoutConfDisabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
