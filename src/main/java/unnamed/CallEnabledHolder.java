/*
 * Mutable holder for one boolean flag that callers read and overwrite directly.
 */
package unnamed;

public class CallEnabledHolder {
    public boolean flag;

    public CallEnabledHolder(boolean flag) {
        this.flag = flag;
    }
}
