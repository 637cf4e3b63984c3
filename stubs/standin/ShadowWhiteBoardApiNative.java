package standin;

import com.huawei.cloudservice.mediasdk.jni.WhiteBoardApiNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniWhiteboardListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the media SDK's WhiteBoardApiNative natives (README: Stand-ins). Natives without an
 * implementation here accept the call and report nothing (0, false or null).
 */
@Implements(WhiteBoardApiNative.class)
public class ShadowWhiteBoardApiNative {
    @Implementation
    protected void jniRegisterWhiteboardListener(long nativePtr, JniWhiteboardListener listener) {
        Engine.keepMedia(listener);
    }

    /** A local whiteboard started: the engine reports the local annotation begun, with its mode and page size. */
    @Implementation
    protected int jniStartWhiteboard(long nativePtr, int mode, int pageHeight, int pageWidth, int userId,
        boolean isLocal) {
        JniWhiteboardListener listener = Engine.mediaListener(JniWhiteboardListener.class);
        String page = "{\"width\":" + pageWidth + ",\"height\":" + pageHeight + "}";
        Engine.answer(() -> listener.onOperStartAnnotation(mode, page));
        return 0;
    }
}
