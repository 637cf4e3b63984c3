package unnamed;

/**
 * Posted when the list of people invited to the meeting changes: whether someone new is in it.
 */
public class NewInviteeEvent {
    private final boolean hasNewInvitee;

    public NewInviteeEvent(boolean hasNewInvitee) {
        this.hasNewInvitee = hasNewInvitee;
    }

    public boolean hasNewInvitee() {
        return hasNewInvitee;
    }
}
