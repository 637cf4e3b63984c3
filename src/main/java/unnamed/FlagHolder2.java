/*
 * Holds one boolean flag, public and changeable after construction.
 */
package unnamed;

public class FlagHolder2 {
    /** 启用 **/
    public boolean enabled;

    public FlagHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
