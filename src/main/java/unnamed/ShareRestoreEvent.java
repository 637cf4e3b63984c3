package unnamed;

/**
 * Posted when a share that was running before leaving the conference is to be restored after
 * rejoining.
 */
public class ShareRestoreEvent {
}
