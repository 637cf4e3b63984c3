package standin;

import com.huawei.cloudservice.mediasdk.jni.ServiceFactoryNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's ServiceFactoryNative natives (README: Stand-ins). Natives without
 * an implementation here accept the call and report nothing (0, false or null); logging writes nothing.
 */
@Implements(ServiceFactoryNative.class)
public class ShadowServiceFactoryNative {
    /** One conference service: its handle only has to be non-zero. */
    @Implementation
    protected long jniNewConfService(String confId) {
        return 1;
    }
}
