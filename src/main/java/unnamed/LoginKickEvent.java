package unnamed;

/**
 * Sticky event posted when the server refuses a login because the account is locked; the
 * screens then drop their dialogs and tell the user.
 */
public class LoginKickEvent {
    public final boolean locked;

    public LoginKickEvent(boolean locked) {
        this.locked = locked;
    }
}
