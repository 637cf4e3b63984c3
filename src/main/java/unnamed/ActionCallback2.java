package unnamed;

/**
 * Two-way user decision callback: accept or cancel.
 */
public interface ActionCallback2 {

    void onAccept();

    void onCancel();
}
