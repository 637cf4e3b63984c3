package unnamed;

/**
 * Common type of the SDK's result callbacks (ConfCallback, SdkCallbackWithTwoSuccessData ...):
 * CallbackManager keeps them per function and tells the kinds apart with instanceof.
 */
public interface BaseCallback2 {
}
