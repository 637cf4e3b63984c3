/*
 * Static factory and query methods paired with native methods that pass captured frames, encoded
 * streams, decoded frames and GL calls to native objects, each named by a long nativeId or
 * nativeObj handle. The Java side holds no state beyond TAG: codec support questions go to
 * MediaCodecUtils by MIME type, and core counts go to DeviceInfo. Decoders, encoders, renderers
 * and capture objects are built fresh on each call, with the decoder choice based on a
 * HmeDefinitions output mode.
 */
package com.huawei.media.oldvideo;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.capture.VideoCaptureFactory;
import com.huawei.media.video.capture.CaptureDeviceInfoFactory;
import com.huawei.media.video.codec.MediaCodecDecoderImpl;
import com.huawei.media.oldvideo.codec.MediaCodecEncoderImpl;
import com.huawei.media.video.MediaCodecDecoder;
import com.huawei.media.video.MediaCodecEncoder;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.VideoRenderNoGLES;
import com.huawei.media.oldvideo.codec.MediaCodecUtils;
import com.huawei.media.oldvideo.render.VideoRenderGLESImpl;

import java.nio.ByteBuffer;

import unnamed.Camera2DeviceInfo;
import unnamed.VideoRenderNoGLESImpl;
import unnamed.OldVideoTextureDecoder;
import com.huawei.sparkmedia.video.utils.DeviceInfo;

public class JNIBridge {
    public static final String TAG = "hme_engine_java[JNIBridge]";


    /*----------------------------------------------------------------------------------------------
     *Android sys
     *----------------------------------------------------------------------------------------------
     */
    public static boolean useOpenGL2(Object window) {
        // True only for a VideoRenderGLESImpl or a subclass; Class.isInstance returns false for
        // null, so a null window yields false rather than throwing.
        return VideoRenderGLESImpl.class.isInstance(window);
    }

    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }

    public static int getNumAvailableCores() {
        return DeviceInfo.getNumAvailableCores();
    }

    /**
     * The four support checks differ only in direction and MIME type: "video/avc" is the Android
     * MediaCodec type for AVC (H.264) and "video/hevc" the one for HEVC (H.265).
     */
    public static boolean isAVCEncoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isAVCDecoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static boolean isHEVCDecoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    /*----------------------------------------------------------------------------------------------
     *Codec
     *----------------------------------------------------------------------------------------------
     */
    public static MediaCodecDecoder createMediaCodecDecoder(int decoderOutputType) {
        // Only the value 1 reaches the texture decoder; for example 0 (surface), 2 (memory) or an
        // unknown 7 all go to the path below, and each call returns a new instance.
        if (decoderOutputType == HmeDefinitions.decoderOutputTexture) {
            return new OldVideoTextureDecoder();
        }
        // Every other output type uses the default decoder
        return new MediaCodecDecoderImpl();
    }

    /**
     * Every call returns a new encoder instance; none is cached or shared here.
     */
    public static MediaCodecEncoder createMediaCodecEncoder() {
        return new MediaCodecEncoderImpl();
    }

    /*----------------------------------------------------------------------------------------------
     *Renderer
     *----------------------------------------------------------------------------------------------
     */
    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView refGLSurfaceView) {
        // Wraps the given SurfaceView in a new non-GLES renderer each call.
        return new VideoRenderNoGLESImpl(refGLSurfaceView);
    }

    /*----------------------------------------------------------------------------------------------
     *Capture
     *----------------------------------------------------------------------------------------------
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int cameraId, Context context) {
        // Goes through CaptureDeviceInfoFactory with both the camera id and the context, while
        // createCaptureDeviceInfo2 below builds a Camera2DeviceInfo from the context.
        return CaptureDeviceInfoFactory.create(cameraId, context);
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int cameraId, Context context) {
        return new Camera2DeviceInfo(context);
    }

    /**
     * Forwards the native handle to VideoCaptureFactory, which wraps it in a new Camera2Capture.
     */
    public static VideoCapture createCaptureCamera2(final long nativeId) {
        return VideoCaptureFactory.createCaptureCamera2(nativeId);
    }

    /**
     * Calls destroyCapture on the given capture; a null capture throws NullPointerException here.
     */
    public static void deleteVideoCature(VideoCapture capture) {
        capture.destroyCapture();
    }

    /*----------------------------------------------------------------------------------------------
     *Callback
     *----------------------------------------------------------------------------------------------
     */
    static public native void notifyCapFail(final int rotation, final long nativeId);

    /**
     * Like notifyCapFail above this is a native method; calling either one before the native
     * library that provides them is loaded throws UnsatisfiedLinkError.
     */
    static public native void msgSendCamera2(final int rotation, final long nativeId);

    /*----------------------------------------------------------------------------------------------
     *Encoder
     *----------------------------------------------------------------------------------------------
     */
    static public native void provideEncodedStream(final long buf, final int bufLen, final int timeStampMS,
                                                   final int frameType, final long nativeId, final boolean isLastSlice);

    /*----------------------------------------------------------------------------------------------
     *Decoder
     *----------------------------------------------------------------------------------------------
     */
    static public native void provideDecodedYUV(final long nativeId, final int frameHeight,
                                                final int frameWidth,
                                                final int videoType, final long buf, final int bufLen);

    /**
     * Decoded output arrives either as raw memory through provideDecodedYUV, which passes buf as a
     * long rather than a Java array, or as a GL texture name that belongs to EGLSharedContext.
     */
    static public native void provideDecodeTexture(EGLContext EGLSharedContext, final long nativeId,
                                                   final int textureID);

    /**
     * Takes width then height, whereas provideDecodedYUV takes frameHeight before frameWidth, so
     * keep the argument order straight at each call site.
     */
    static public native void setDecodedSize(long nativeId, int decodedWidth, int decodedHeight);

    /*----------------------------------------------------------------------------------------------
     *OpenGL
     *----------------------------------------------------------------------------------------------
     */
    static public native int createOpenGLNative(final long nativeObj,
                                                final int width, final int height);

    /**
     * Works on the same nativeObj handle that createOpenGLNative and freeGlNative take.
     */
    static public native void drawNative(final long nativeObj);

    static public native void freeGlNative(final long nativeObj);

    /**
     * surface is typed Object, so no Java-side type check happens before it reaches native code.
     */
    static public native void setSurface(long nativeObj, Object surface);

    /**
     * Unlike the other GL natives it takes no handle; format and type are passed as plain ints.
     */
    public static native void glReadPixels(int x, int y, int width, int height, int format,
                                           int type);

    /*----------------------------------------------------------------------------------------------
     *Capture
     *----------------------------------------------------------------------------------------------
     */
    static public native void provideCameraFrameBuffer(final ByteBuffer buffer,
                                                       final int length, final int rotation, final long nativeId);

    /**
     * Camera frames come in three shapes: a ByteBuffer with a length (above), a byte array with a
     * length (here), or a texture id with its width and height (below).
     */
    static public native void provideCameraFrame(final byte[] frameData,
                                                 final int length,
                                                 final int rotation, final long nativeId);

    static public native void provideCameraTexture(EGLContext EGLSharedContext,
                                                   final int textureId,
                                                   final boolean updated,
                                                   final int width,
                                                   final int height, final int rotation, final long nativeId);

    /**
     * Passes the Y, U and V planes separately, each with its row stride, plus one uvPixelStride
     * shared by U and V; in Android image planes that pixel stride is 1 for planar chroma and 2
     * when U and V are interleaved.
     */
    public static native void provideCamera2Frame(final int width, final int height,
                                                  final ByteBuffer yBuffer, final int yStride,
                                                  final int uvPixelStride, final ByteBuffer uBuffer,
                                                  final int uStride, final int vStride, final ByteBuffer vBuffer,
                                                  final int rotation, final int facing, final long nativeId);


}
