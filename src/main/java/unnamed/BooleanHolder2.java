package unnamed;

/**
 * boolean data holder
 */
public class BooleanHolder2 {
    /**
     * Public and mutable, so any code holding the box can change the value after construction.
     */
    public boolean value;

    public BooleanHolder2(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
