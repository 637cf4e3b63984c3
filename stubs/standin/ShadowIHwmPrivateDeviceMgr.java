package standin;

import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmPrivateDeviceMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmPrivateDeviceMgr.class)
public class ShadowIHwmPrivateDeviceMgr {
    @Implementation
    protected int setPrivateConfDeviceNotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateConfDeviceResultCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected int setPrivateE2EENotifyCallback(long callback) {
        Engine.keep(callback);
        return 0;
    }

    @Implementation
    protected String getAICapability() {
        return "{}";
    }

    // Virtual background: the mode the local video's background is set to, and the image's bytes

    @Implementation
    protected int setVirtualBackgroundMemory(VirtualBackgroundMode mode, byte[] data, int dataLen, int videoIdx) {
        Engine.settings.put("virtualBackground", mode.name());
        Engine.settings.put("virtualBackgroundImage", data);
        return 0;
    }

    /** A cast share's playback audio mixed into the meeting: the mix is started. */
    @Implementation
    protected int startAudioMix() {
        Engine.audioMix = true;
        return 0;
    }

    // Meeting settings: noise reduction

    @Implementation
    protected int setUpAudioTnr(boolean enable) {
        Engine.settings.put("audioNoiseReduction", enable);
        return 0;
    }
}
