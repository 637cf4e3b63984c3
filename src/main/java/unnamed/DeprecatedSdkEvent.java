package unnamed;

/**
 * Sticky event posted when the server reports that this SDK version is deprecated.
 */
public class DeprecatedSdkEvent {
}
