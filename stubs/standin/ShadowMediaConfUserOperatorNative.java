package standin;

import com.huawei.cloudservice.mediasdk.jni.MediaConfUserOperatorNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's MediaConfUserOperatorNative natives (README: Stand-ins). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(MediaConfUserOperatorNative.class)
public class ShadowMediaConfUserOperatorNative {
}
