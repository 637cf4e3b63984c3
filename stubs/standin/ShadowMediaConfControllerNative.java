package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaConfControllerNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaConfControllerNative natives (README: Stand-ins): muting or
 * unmuting everyone is kept in Engine ("muteAll") and reported to the conference listener as done. Natives
 * without an implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaConfControllerNative.class)
public class ShadowMediaConfControllerNative {
    @Implementation
    protected int jniMuteAll(long nativeHandle) {
        return muteAll(true);
    }

    @Implementation
    protected int jniUnmuteAll(long nativeHandle) {
        return muteAll(false);
    }

    private static int muteAll(boolean mute) {
        Engine.setMedia("muteAll", mute);
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        Engine.answer(() -> listener.onOperMuteAll(0, mute));
        return 0;
    }
}
