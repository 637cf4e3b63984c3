package unnamed;

/**
 * Host hook for files of the meeting (documents, downloads), set through MeetingConfig.
 */
public interface FileHandle {
}
