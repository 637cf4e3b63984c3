/*
 * Extends DeptSelectCallback for the same type parameter and adds a no-argument cancel
 * notification.
 */
package unnamed;

public interface CancelableCallback<T> extends DeptSelectCallback<T> {
    void onCancel();
}
