/*
 * Plain holder for one labelled configuration entry: a label, a value, an integer kind and an
 * optional extra string set only after construction.
 */
package unnamed;

public class ConfItem {

    public String label;

    public String value;

    public int kind;

    public String extra;

    public ConfItem(String label, int kind, String value) {
        this.label = label;
        this.kind = kind;
        this.value = value;
    }

    /**
     * Copies label, kind and value only; extra stays null in the new item until setExtra is
     * called.
     */
    public ConfItem(ConfItem infoItem) {
        this.label = infoItem.label;
        this.kind = infoItem.kind;
        this.value = infoItem.value;
    }

    public String getValue() {
        return this.value;
    }

    public int getKind() {
        return this.kind;
    }

    public String getLabel() {
        return this.label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
