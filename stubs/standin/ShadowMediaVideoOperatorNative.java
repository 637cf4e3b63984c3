package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaVideoOperatorNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaVideoOperatorNative natives (README: Stand-ins): the local
 * camera's switches are kept in Engine ("camera", "cameraMuted"). Natives without an implementation here
 * accept the call and report nothing (0, false or null).
 */
@Implements(MediaVideoOperatorNative.class)
public class ShadowMediaVideoOperatorNative {
    @Implementation
    protected int jniEnableLocalVideo(long confHandle, boolean enabled) {
        Engine.setMedia("camera", enabled);
        return 0;
    }

    @Implementation
    protected int jniMuteLocalVideoStream(long confHandle, boolean muted) {
        Engine.setMedia("cameraMuted", muted);
        return 0;
    }
}
