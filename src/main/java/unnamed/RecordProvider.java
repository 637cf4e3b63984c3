package unnamed;

/**
 * Host hook for recording, set through ConfUI.
 */
public interface RecordProvider {
}
