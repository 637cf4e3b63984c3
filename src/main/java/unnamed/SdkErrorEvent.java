package unnamed;

/**
 * Posted when the conference SDK reports an error, with its code.
 */
public class SdkErrorEvent {
    public final int errorCode;

    public SdkErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
