/*
 * Pairs a text label with an integer index in public mutable fields, with plain getters.
 */
package unnamed;

/**
 * 标签项
 *
 */
public class LabelEntry {
    public String label;
    public int index;

    public LabelEntry(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
