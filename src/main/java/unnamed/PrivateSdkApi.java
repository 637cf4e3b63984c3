package unnamed;

/**
 * The name most callers use for the private native SDK entry points; they are CallStateManager's.
 */
public class PrivateSdkApi extends CallStateManager {
    private PrivateSdkApi(long cPointer) {
        super(cPointer);
    }

    public static PrivateConfStateApi getPrivateConfStateApi() {
        return getConfStateApi();
    }

    public static PrivateCallApi getCallState() {
        return getCallApi();
    }

    public static HwmPrivateDeviceWrapper getDeviceStateApi() {
        return getDeviceMgrApi();
    }

    public static HwmPrivateDeviceWrapper getDeviceMgrPrivate() {
        return getDeviceMgrApi();
    }

    public static PrivateConfMgrApi getPrivateConfMgrApi() {
        return getConfMgrApi();
    }

    public static PrivateConfShareApi getPrivateConfShareApi() {
        return getConfShareApi();
    }

    public static HwmPrivateUtilsApi getUtReporter() {
        return getUtilsApi();
    }
}
