package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the attendee list in step with the external invitees that the integrator hands over
 * (ConfUiConfig's participants).
 */
public class ExternalInviteeService {
    private static final ExternalInviteeService INSTANCE = new ExternalInviteeService();

    public static ExternalInviteeService getInstance() {
        return INSTANCE;
    }

    /**
     * Tells the attendee views to read the external invitees again.
     */
    public void refresh() {
        EventBus.getDefault().post(new ExternalInviteeUpdatedEvent());
    }
}
