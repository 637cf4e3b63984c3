/*
 * Wraps one mutable boolean so it can be shared by reference; value is public and has no setter.
 */
package unnamed;

/**
 * boolean data holder
 */
public class DataConfReconnectHolder {
    public boolean value;

    public DataConfReconnectHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
