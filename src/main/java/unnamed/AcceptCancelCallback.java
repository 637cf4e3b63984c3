/*
 * Callback interface with two no-argument notifications, one for accept and one for cancel.
 */
package unnamed;

public interface AcceptCancelCallback {

    void onAccept();

    void onCancel();
}
