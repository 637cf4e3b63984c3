/*
 * Declares the static native entry points that Java capture, decode and render code uses to pass
 * frames, textures, encoded data, device events and GL work to native code. None of the methods
 * has a Java body, so calling one before its native implementation is bound throws
 * UnsatisfiedLinkError. Most calls carry a long nativeContext that selects the native object
 * receiving the data.
 */
package com.huawei.media.mcuvideo;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

public class JNIBridge {
    public static native void msgSendCamera2(int msgType, long nativeContext);

    public static native void notifyCapFail(int errorCode, long nativeContext);

    public static native void notifyDeviceChanged(int type, String id, int changeType, long nativeContext);

    public static native void provideCamera2EncodedFrame(int encFmt, int width, int height, int rotation,
                                                         ByteBuffer data, int dataSize,
                                                         int keyFrame, long nativeContext);

    /**
     * Each of the three planes travels as its own buffer with a separate length and offset, so the
     * planes need not share one buffer.
     */
    public static native void provideCamera2Frame(int width, int height, ByteBuffer yPlane,
                                                  int yLen, int yOffset,
                                                  ByteBuffer uPlane, int uLen, int uOffset,
                                                  ByteBuffer vPlane, int vLen, int vOffset,
                                                  long nativeContext);

    public static native void provideCamera2Texture(EGLContext sharedContext, int textureId,
                                                    boolean isOES, int width,
                                                    int height, int rotation, long nativeContext);

    /**
     * Frame bytes arrive in a Java array with only the second and third plane lengths given,
     * unlike provideCameraFrameBuffer, which takes a direct ByteBuffer.
     */
    public static native void provideCameraFrame(byte[] data, int uLen, int vLen, long nativeContext);

    public static native void provideCameraFrameBuffer(ByteBuffer data, int yLen, int uLen, long nativeContext);

    public static native void provideCameraTexture(EGLContext sharedContext, int textureId,
                                                   boolean isOES, int width,
                                                   int height, int rotation, long nativeContext);

    public static native void provideDecodeTexture(EGLContext sharedContext,
                                                   long nativeContext, int texId);

    /**
     * The frame data arrives as a long rather than a Java buffer.
     */
    public static native void provideDecodedYUV(long data, int uLen, int vLen,
                                                int decodeType, long nativeContext, int mirrorType);

    /**
     * Unlike the other frame and stream calls, this one takes no nativeContext argument.
     */
    public static native void provideEncodedStream(long data, int dataLen, int mediaType,
                                                   int abilType, long pts, boolean frameEnd);

    /**
     * Same argument list as GLES glReadPixels, minus the destination buffer.
     */
    public static native void glReadPixels(int x, int y, int width, int height,
                                           int format, int type);

    public static native void setDecodedSize(long nativeContext, int width, int height);

    public static native void setSurface(long nativeContext, Object surface);

    /**
     * The only method here that returns a value, an int from the native side.
     */
    public static native int createOpenGLNative(long nativeContext, int width, int height);

    public static native void drawNative(long nativeContext);

    public static native void freeGlNative(long nativeContext);
}
