package unnamed;

/**
 * Adds a cancel notification to DeptSelectCallback results.
 */
public interface ResultCallback5<T> extends DeptSelectCallback<T> {
    void onCancel();
}
