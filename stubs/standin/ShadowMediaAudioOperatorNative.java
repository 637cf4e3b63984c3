package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaAudioOperatorNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaAudioOperatorNative natives (README: Stand-ins): the local
 * microphone, the others' audio and the speakerphone switch are kept in Engine ("micMuted",
 * "remoteAudioMuted", "speaker"). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaAudioOperatorNative.class)
public class ShadowMediaAudioOperatorNative {
    @Implementation
    protected int jniMuteLocalAudioStream(long confHandle, boolean arg) {
        Engine.setMedia("micMuted", arg);
        return 0;
    }

    @Implementation
    protected int jniMuteAllRemoteAudioStreams(long confHandle, boolean arg) {
        Engine.setMedia("remoteAudioMuted", arg);
        return 0;
    }

    @Implementation
    protected int jniSetEnableSpeakerphone(long confHandle, boolean arg) {
        Engine.setMedia("speaker", arg);
        return 0;
    }

    @Implementation
    protected boolean jniIsSpeakerphoneEnabled(long confHandle) {
        return Boolean.TRUE.equals(Engine.media("speaker"));
    }
}
