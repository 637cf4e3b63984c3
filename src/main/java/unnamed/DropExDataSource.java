package unnamed;

/**
 * The drop-extension data of a device message: a type and its values.
 */
public class DropExDataSource {
    public int type;
    public int[] values;

    public int getType() {
        return this.type;
    }

    public int[] getValues() {
        return this.values;
    }
}
