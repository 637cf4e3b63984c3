package unnamed;

/**
 * Host hook that shows the account dialogs, set through MeetingConfig (which forwards to it).
 */
public interface DialogHandle {
    /**
     * Closes the host's open dialogs.
     */
    void dismissDialogs();

    void showTokenInvalid();

    void showAccountLocked();

    /**
     * The account or password is wrong.
     */
    void showPasswordError();
}
