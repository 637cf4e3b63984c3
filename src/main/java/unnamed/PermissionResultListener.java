package unnamed;

/**
 * The two answers of a permission settings dialog.
 */
public interface PermissionResultListener {
    void onConfirm();

    void onCancel();
}
