/*
 * Pairs an int index with a label in public, mutable fields; getLabel returns the label exactly as
 * stored, including null.
 */
package unnamed;

public class NamedValue {
    public int index;
    public String label;

    public NamedValue(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
