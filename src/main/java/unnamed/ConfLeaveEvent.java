package unnamed;

/**
 * Posted on the EventBus by ConfMgrObserver when the local user has left the meeting.
 */
public class ConfLeaveEvent {
}
