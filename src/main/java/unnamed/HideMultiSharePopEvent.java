package unnamed;

/**
 * Posted when the in-meeting screen wants the multi-share bar's sharer popup closed.
 */
public class HideMultiSharePopEvent {
}
