/*
 * Carries one public, mutable boolean flag set at construction.
 */
package unnamed;

public class JoinConfFailedHolder {
    public boolean enabled;

    public JoinConfFailedHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
