package unnamed;

/**
 * Posted when the list of invited external contacts changes; the attendee list is then refreshed.
 */
public class ExternalInviteeUpdatedEvent {
}
