/*
 * Holds one boolean set at construction, returned by isEnabled.
 */
package unnamed;

public class FlagHolder3 {
    public boolean flag;

    public FlagHolder3(boolean flag) {
        this.flag = flag;
    }

    public boolean isEnabled() {
        return flag;
    }
}
