package unnamed;

/**
 * The host app's branding hook (logo, names); MeetingConfig hands it out (none is set by default).
 */
public interface BrandingHandle {
}
