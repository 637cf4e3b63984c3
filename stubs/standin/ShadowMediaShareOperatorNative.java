package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaShareOperatorNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaShareOperatorNative natives (README: Stand-ins). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaShareOperatorNative.class)
public class ShadowMediaShareOperatorNative {
}
