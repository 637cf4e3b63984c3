package unnamed;

/**
 * Keeps the state of this device's own share (screen, cast or whiteboard) and of its last failure,
 * and reports each change as a usage event.
 */
public class ShareStateHelper {
    public static volatile boolean localShareStarted;

    public static volatile boolean whiteboardShareStarted;

    public static volatile int lastErrorCode;

    public static void notifyLocalShareStarted() {
        localShareStarted = true;
        lastErrorCode = 0;
        ThreadManager.getReporter().track("share_state", "local_share_started");
    }

    public static void onWhiteboardShareStarted() {
        whiteboardShareStarted = true;
        lastErrorCode = 0;
        ThreadManager.getReporter().track("share_state", "whiteboard_share_started");
    }

    public static void notifyShareError(int errorCode) {
        localShareStarted = false;
        lastErrorCode = errorCode;
        ThreadManager.getReporter().track("share_state", "share_error", errorCode);
    }

    public static void reportError(int errorCode) {
        notifyShareError(errorCode);
    }
}
