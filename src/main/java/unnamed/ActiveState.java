/*
 * Holds a single boolean flag, set at construction and read or changed directly.
 */
package unnamed;

public class ActiveState {
    public boolean active;

    public ActiveState(boolean active) {
        this.active = active;
    }
}
