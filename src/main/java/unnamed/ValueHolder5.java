package unnamed;

/**
 * int值持有
 */
public class ValueHolder5 {
    /**
     * Public mutable field; getValue returns whatever was last assigned.
     */
    public int value;

    public ValueHolder5(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
