package unnamed;

/**
 * Set on MeetingConfig: whether the camera is to be closed. MeetingSdkInitializer puts in a strategy that
 * always says yes when none is set.
 */
public interface CloseCameraStrategy {
    boolean shouldCloseCamera();
}
