/*
 * Wraps one mutable boolean so that callers can share it and change it.
 */
package unnamed;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
