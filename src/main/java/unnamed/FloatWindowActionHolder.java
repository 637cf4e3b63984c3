/*
 * Holds one mutable text string that callers can share and change.
 */
package unnamed;

/**
 * TextHolder
 */
public class FloatWindowActionHolder {
    public String text;

    /**
     * TextHolder
     */
    public FloatWindowActionHolder(String text) {
        this.text = text;
    }
}
