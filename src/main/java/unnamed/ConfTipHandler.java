package unnamed;

/**
 * Shows the tips that the conference code hands to the host: a short toast, a tip to confirm,
 * and a tip to acknowledge.
 */
public interface ConfTipHandler {
    void onToastTip(String tip);

    void onConfirmTip(String tip);

    void onKnownTip(String tip);
}
