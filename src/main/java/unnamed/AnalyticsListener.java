package unnamed;

/**
 * The host app's hook for usage events; ConfUI hands it out (none by default).
 */
public interface AnalyticsListener {
}
