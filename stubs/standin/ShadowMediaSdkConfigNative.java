package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaSdkConfigNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaSdkConfigNative natives (README: Stand-ins): the log folder
 * is kept in Engine ("logPath"). Natives without an implementation here accept the call and report nothing
 * (0, false or null).
 */
@Implements(MediaSdkConfigNative.class)
public class ShadowMediaSdkConfigNative {
    @Implementation
    protected int setLogConfig(String logPath, int logLevel, int arg) {
        Engine.setMedia("logPath", logPath);
        return 0;
    }
}
