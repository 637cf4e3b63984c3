package unnamed;

/**
 * Base of the result callbacks handed to the SDK (SdkCallback through ConfCallback,
 * SdkCallbackWithErrorData, SdkCallbackWithTwoSuccessData ...). CallbackManager keeps them by
 * function name and casts each one to its own kind when the result arrives.
 */
public interface BaseSdkCallback {
}
