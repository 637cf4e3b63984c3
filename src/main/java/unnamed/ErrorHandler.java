package unnamed;

/**
 * The host app's handler for SDK errors; OpenSDKConfig takes one (none by default) and calls no
 * member of it.
 */
public interface ErrorHandler {
}
