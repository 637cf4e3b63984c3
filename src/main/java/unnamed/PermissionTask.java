package unnamed;

/**
 * A queued permission request: it runs on the main thread, and its key tells which permission
 * it asks for (AUDIO_PERMISSION, CAMERA_PERMISSION ...).
 */
public interface PermissionTask extends Runnable {
    String getPermissionKey();
}
