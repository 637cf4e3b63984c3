package unnamed;

/**
 * Checkable
 *
 */
public interface Checkable3 {

    /**
     * Returns the current checked state
     *
     */
    public abstract boolean isChecked();
}
