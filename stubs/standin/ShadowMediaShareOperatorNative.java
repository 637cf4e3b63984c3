package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaShareOperatorNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaShareOperatorNative natives (README: Stand-ins). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaShareOperatorNative.class)
public class ShadowMediaShareOperatorNative {
    /** Starting the screen share: the engine takes the share request, starts capturing and reports both. */
    @Implementation
    protected int jniStartShare(long nativeHandle) {
        Engine.setMedia("share", Engine.mediaConf(nativeHandle));
        JniConferenceMediaListener listener = Engine.mediaListener(JniConferenceMediaListener.class);
        Engine.answer(() -> {
            listener.onShareRequest();
            listener.onShareSuccess();
        });
        return 0;
    }

    /** Stopping this device's screen share: the engine ends the running share and reports its end. */
    @Implementation
    protected int jniStopShare(long nativeHandle) {
        if (Engine.media("share") != null) {
            Engine.setMedia("share", null);
            JniConferenceMediaListener listener = Engine.mediaListener(JniConferenceMediaListener.class);
            Engine.answer(listener::onShareEnd);
        }
        return 0;
    }
}
