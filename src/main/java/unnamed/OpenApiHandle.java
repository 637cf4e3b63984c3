package unnamed;

/**
 * Host hook for the open API calls, set through MeetingConfig.
 */
public interface OpenApiHandle {
}
