package unnamed;

/**
 * Host hook for opening external links, set through MeetingConfig.
 */
public interface ExternalLinkHandle {
}
