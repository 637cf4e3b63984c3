package unnamed;

/**
 * an Entity that contains boolean state
 */
public class BreakoutListWindowState {
    /**
     * Public and mutable, so any holder of this instance can change the flag.
     */
    public boolean enabled;
    public BreakoutListWindowState(boolean enabled) {
        this.enabled = enabled;
    }

}
