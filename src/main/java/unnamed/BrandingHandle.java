package unnamed;

/**
 * Host hook for branding (logos, colours), set through MeetingConfig.
 */
public interface BrandingHandle {
}
