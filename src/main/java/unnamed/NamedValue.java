package unnamed;

/**
 * Pairs an int index with a label; both fields are public and mutable.
 */
public class NamedValue {
    public int index;
    public String label;

    public NamedValue(int i, String str) {
        this.index = i;
        this.label = str;
    }

    public String getLabel() {
        return this.label;
    }
}
