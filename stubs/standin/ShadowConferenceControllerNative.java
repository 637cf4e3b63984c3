package standin;

import com.huawei.cloudservice.mediasdk.jni.ConferenceControllerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's ConferenceControllerNative natives (README: Stand-ins). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(ConferenceControllerNative.class)
public class ShadowConferenceControllerNative {
}
