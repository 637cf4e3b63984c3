package unnamed;

/**
 * an Entity that contains boolean state
 */
public class BooleanState2 {
    /**
     * Public and mutable, so any holder of this instance can change the flag.
     */
    public boolean enabled;
    public BooleanState2(boolean enabled) {
        this.enabled = enabled;
    }

}
