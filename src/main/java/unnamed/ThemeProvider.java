package unnamed;

/**
 * The host's RTC (theme) options in ClientOptions. The host passes none, so ClientOptions keeps no value
 * and the built-in defaults apply.
 */
public interface ThemeProvider {
}
