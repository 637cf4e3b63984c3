package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Posted when the engine answers a request to share the device's audio: whether audio is now
 * shared, and the result code.
 */
public class ShareAudioMixStateEvent {
    private final boolean sharing;
    private final SDKERR result;

    public ShareAudioMixStateEvent(boolean sharing, SDKERR result) {
        this.sharing = sharing;
        this.result = result;
    }

    public boolean isSharing() {
        return sharing;
    }

    public SDKERR getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ShareAudioMixStateEvent{sharing=" + sharing + ", result=" + result + "}";
    }
}
