/*
 * Callback for a coded result with data, progress, toggle, dismissal, index and visibility
 * changes.
 */
package unnamed;

public interface ActionCallback {

    void onResult(int code, String data);

    void onProgress(int percentage);

    void onToggled(boolean isToggled);

    void onDismiss();

    void onIndexChanged(int index);

    void onVisibilityChanged(int visibility);

}
