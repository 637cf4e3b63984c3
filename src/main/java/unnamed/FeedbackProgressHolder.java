/*
 * Wraps one int in a public field that callers may change directly.
 */
package unnamed;

/**
 * int值持有
 */
public class FeedbackProgressHolder {
    public int value;

    public FeedbackProgressHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
