/*
 * Gathers static methods for use across JNI. Factory methods build capture, codec and render
 * objects, and capability queries are answered by MediaCodecUtils and DeviceInfo. The native
 * methods carry camera frames, textures, decoded output and encoded streams, together with a long
 * nativeObject handle. The class keeps no state, so each call is independent and the handle alone
 * ties calls to a native peer.
 */
package com.huawei.media.video;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.video.capture.CaptureDeviceInfoFactory;
import com.huawei.media.oldvideo.capture.VideoCaptureFactory;
import com.huawei.media.video.codec.MediaCodecDecoderImpl;
import com.huawei.media.oldvideo.codec.MediaCodecEncoderImpl;
import com.huawei.media.video.codec.MediaCodecUtils;
import com.huawei.media.video.render.VideoRenderGLESImpl;

import java.nio.ByteBuffer;

import unnamed.Camera2DeviceInfo;
import com.huawei.sparkmedia.video.utils.DeviceInfo;
import unnamed.MediaCodecTextureDecoder;
import unnamed.VideoRenderNoGLESImpl;

/**
 * JNI bridge for native code.
 */
public class JNIBridge {

    public static final String TAG = "hme_engine_java[JNIBridge]";

    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }

    public static int getNumAvailableCores() {
        return DeviceInfo.getNumAvailableCores();
    }

    public static VideoCapture createCaptureCamera2(long nativeObject) {
        return VideoCaptureFactory.createCaptureCamera2(nativeObject);
    }

    /**
     * This only calls destroyCapture on the given object. A null argument throws
     * NullPointerException.
     */
    public static void deleteVideoCature(VideoCapture captureDevice) {
        captureDevice.destroyCapture();
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int isCamera2, Context context) {
        return CaptureDeviceInfoFactory.create(isCamera2, context);
    }

    /**
     * Unlike createCaptureDeviceInfo, this does not read isCamera2 and always builds a
     * Camera2DeviceInfo from the context.
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int isCamera2, Context context) {
        return new Camera2DeviceInfo(context);
    }

    /**
     * Class.isInstance is false for null, so a null view gives false. Subclasses of
     * VideoRenderGLESImpl give true.
     */
    public static boolean useOpenGL2(Object view) {
        if (VideoRenderGLESImpl.class.isInstance(view)) {
            return true;
        }
        return false;
    }

    public static boolean isAVCDecoderSupported() {
        // The four support queries differ only in decoder or encoder and the MediaCodec MIME type,
        // which is "video/avc" for H.264 and "video/hevc" for H.265.
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCDecoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    public static boolean isAVCEncoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return MediaCodecUtils.supportsType(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static MediaCodecEncoder createMediaCodecEncoder() {
        return new MediaCodecEncoderImpl();
    }

    /**
     * For example, type 1 (DECODER_OUTPUT_TEXTURE) gives a MediaCodecTextureDecoder, and type 0, 2
     * or an unknown value such as 7 gives a MediaCodecDecoderImpl.
     */
    public static MediaCodecDecoder createMediaCodecDecoder(int type) {
        if (type == HmeDefinitions.DECODER_OUTPUT_TEXTURE) {
            return new MediaCodecTextureDecoder();
        } else {
            return new MediaCodecDecoderImpl();
        }
    }

    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView surface) {
        return new VideoRenderNoGLESImpl(surface);
    }

    /**
     * These native methods are bound in the native library. Calling any of them before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    public static native int createOpenGLNative(long nativeObject, int width, int height);

    public static native void drawNative(long nativeObject);

    /**
     * Functions for use with JNI.
     */
    public static native void provideCameraFrame(byte[] image, int length, int rotation, long nativeObject);

    public static native void provideCameraFrameBuffer(ByteBuffer buffer, int length, int rotation, long nativeObject);

    public static native void provideCameraTexture(EGLContext sharedContext, int tex, boolean isOES, int width,
                                                   int height, int rotation, long nativeObject);

    public static native void provideCamera2Texture(EGLContext sharedContext, int tex, boolean isOES,
                                                    int width, int height, int rotation, long nativeObject);

    /**
     * Y, U and V arrive as three separate buffers, each with its own stride and row count, so the
     * planes need not share one contiguous block.
     */
    public static native void provideCamera2Frame(int type, int length, ByteBuffer dataY, int strideY, int height,
                                                  ByteBuffer dataU, int strideU, int heightU, ByteBuffer dataV, int strideV,
                                                  int heightV, long nativeObject);

    /**
     * Here nativeObject comes before rotation rather than last as in the other callbacks, so
     * argument order must match the native signature exactly.
     */
    public static native void provideCamera2EncodedFrame(int isKeyFrame, int length, int width, int height,
                                                         ByteBuffer data, int codec, int profileIdc, long nativeObject,
                                                         int rotation);

    public static native void provideCamera2YuvFrame(int dimension, int length, int timeStamp, byte[] data,
                                                     long nativeObject);

    public static native void freeGlNative(long nativeObject);

    public static native void msgSendCamera2(int msg, long nativeObject);

    public static native void notifyDeviceChanged(int deviceChangedType, String devList, int devListLength,
                                                  long nativeObject);

    public static native void notifyCapFail(int event, long nativeObject);

    /**
     * No pixel array is passed, only length, stride, height, timestamp and color format.
     */
    public static native void provideDecodedYUV(long nativeObject, int length, int stride, int height,
                                                long timeStamp, int colorFormat);

    public static native void provideDecodeTexture(EGLContext eglContext, long nativeObject, int tex);

    public static native void setDecodedSize(long nativeObject, int width, int height);

    public static native void setSurface(long nativeObject, Object surface);

    /**
     * The stream data is referred to by an int address and length rather than a Java buffer, with
     * isKeyFrame as an int and isPart as a boolean.
     */
    public static native void provideEncodedStream(long nativeObject, int isKeyFrame, int address,
                                                   int length, long timeStamp, boolean isPart);

    /**
     * Reads pixels from the current framebuffer.
     */
    public static native void glReadPixels(int x, int y, int width, int height, int format, int type);
}
