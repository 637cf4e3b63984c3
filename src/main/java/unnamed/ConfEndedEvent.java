package unnamed;

/**
 * Posted on the EventBus by ConfMgrObserver when the meeting has ended and its resources are being
 * released.
 */
public class ConfEndedEvent {
}
