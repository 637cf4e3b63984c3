package unnamed;

/**
 * The name most callers use for the private native SDK entry points; they are CallStateManager's.
 */
public class PrivateSdkApi extends CallStateManager {
    private PrivateSdkApi(long cPointer) {
        super(cPointer);
    }
}
