package unnamed;

/**
 * A mutable int box. The public value field can be changed after construction, e.g. from inside a
 * lambda.
 */
public class IntHolder2 {
    
    // The wrapped value
    public int value;
    
    /**
     * Creates an {@code IntHolder2} with the given value.
     *
     */
    public IntHolder2(int value) {
        this.value = value;
    }
    
}
