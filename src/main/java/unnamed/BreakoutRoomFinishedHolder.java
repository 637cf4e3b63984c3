package unnamed;

/**
 * A mutable int box. The public value field can be changed after construction, e.g. from inside a
 * lambda.
 */
public class BreakoutRoomFinishedHolder {
    
    // The wrapped value
    public int value;
    
    /**
     * Creates an {@code BreakoutRoomFinishedHolder} with the given value.
     *
     */
    public BreakoutRoomFinishedHolder(int value) {
        this.value = value;
    }
    
}
