/*
 * Native whiteboard bridge keyed by nativePtr. It sets up rendering into a WhiteBoardView, starts
 * or stops a board, and forwards touch events. It also changes pen, eraser, page and clearing
 * state. Whiteboard events come back through the JniWhiteboardListener registered here.
 */
package com.huawei.cloudservice.mediasdk.jni;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediasdk.jni.callback.JniWhiteboardListener;

/**
 * Whiteboard and annotation of one conference, addressed by nativePtr. Like the other bridges, it
 * adds no Java-side checks.
 */
public class WhiteBoardApiNative {
    public native void jniInitRender(long nativePtr, int pageWidth, int pageHeight, WhiteBoardView view);

    /**
     * The arguments come in the order pageHeight then pageWidth, the reverse of jniInitRender's
     * pageWidth then pageHeight, so the two calls are easy to swap by mistake.
     */
    public native int jniStartWhiteboard(long nativePtr, int mode, int pageHeight, int pageWidth, int userId,
                                         boolean isLocal);

    public native void jniStopAnnotate(long nativePtr);

    public native int jniDelPage(long nativePtr, String annoPageId, String showPageId);

    public native void jniOnWndMsg(long nativePtr, int type, int x, int y);

    public native void jniRegisterWhiteboardListener(long nativePtr, JniWhiteboardListener listener);

    public native int jniShowNicknameTip(long nativePtr, int x, int y, int timeOut);

    public native void jniSetPenMode(long nativePtr, int annotationType, int annotationSubType);

    public native void jniSetEraseMode(long nativePtr);

    public native void jniClearAnnotations(long nativePtr, int clearType);

    public native void jniSetPenProperty(long nativePtr, int color, int width);
}
