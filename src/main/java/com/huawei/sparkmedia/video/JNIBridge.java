package com.huawei.sparkmedia.video;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.VideoRenderNoGLES;
import com.huawei.media.video.capture.Camera1DeviceInfo;
import com.huawei.media.oldvideo.capture.VideoCaptureFactory;
import com.huawei.media.video.render.VideoRenderGLESImpl;
import unnamed.Camera2DeviceInfo;
import unnamed.VideoRenderNoGLESImpl;
import com.huawei.sparkmedia.video.utils.DeviceInfo;

import java.nio.ByteBuffer;

/**
 * 提供JNI native函数与java类之间交互的桥梁
 */
public class JNIBridge {
    /**
     * Every member is static, so native code can call the factories and callbacks without holding
     * a JNIBridge instance. The natives are bound by this class's name, so renaming or moving it
     * breaks them.
     */
    private static final String TAG = "hme_engine_java[JNIBridge]";

    /**
     * 创建视频采集
     */
    public static VideoCapture createCaptureCamera2(long captureAddress) {
        // The address is passed to the factory unchanged and is not checked here.
        return VideoCaptureFactory.createCaptureCamera2(captureAddress);
    }

    /**
     * 创建视频采集设备管理
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int id, Context context) {
        // Builds the legacy camera version; createCaptureDeviceInfo2 builds the Camera2 version.
        return new Camera1DeviceInfo();
    }

    /**
     * 创建视频采集设备管理
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int id, Context context) {
        // A new device info object is built on every call; nothing is cached.
        return new Camera2DeviceInfo(context);
    }

    /**
     * 销毁视频采集
     *
     */
    public static void deleteVideoCature(final VideoCapture videoCapture) {
        // videoCapture must not be null, or this throws NullPointerException before any cleanup
        // runs.
        videoCapture.destroyCapture();
    }

    /**
     * 提供JNI回调函数provideCamera2Frame，获取摄像头2.0采集的视频数据
     *
     * @param i420Y       y数据
     * @param strideY     y步幅
     * @param rowStrideY  y跨距
     * @param i420U       U数据
     * @param strideU     U步幅
     * @param rowStrideU  U跨距
     * @param i420V       V数据
     * @param strideV     V步幅
     * @param rowStrideV  V跨距
     * @param width       宽
     * @param height      高
     * @param jinstanceID java对象地址
     */
    public static native void provideCamera2Frame(int width, int height, ByteBuffer i420Y, int strideY, int rowStrideY,
                                                  ByteBuffer i420U, int strideU, int rowStrideU, ByteBuffer i420V, int strideV, int rowStrideV, long jinstanceID);

    /**
     * 提供JNI回调函数，获取摄像头2.0采集编码的视频流
     *
     * @param data        视频数据
     * @param length      数据长度
     * @param jinstanceID java对象地址
     */
    public static native void provideCamera2EncodedFrame(int type, int rotation, int width, int height, ByteBuffer data, int length, int timeStamp,
                                                         long jinstanceID, int flag_valid);

    /**
     * 提供JNI回调函数provideCamera2Frame，获取摄像头2.0采集的视频流
     *
     * @param eglContext     摄像头2.0的EGL10上下文环境
     * @param txtIn          摄像头2.0获得的材质
     * @param textureOutWide 是否以最小边为基准处理视频
     * @param width          宽
     * @param height         高
     * @param timeStamp      时间戳
     * @param jinstanceID    java对象地址
     */
    public static native void provideCamera2Texture(EGLContext eglContext, int txtIn, boolean textureOutWide, int width, int height, int timeStamp,
                                                    long jinstanceID);



    public static native void msgSendCamera2(int width, long jinstanceID);


    public static native void notifyCapFail(int errno, long jinstance);

    public static native void notifyDeviceChanged(int status, String cameraId, int type, long jinstance);

    /**
     * 提供JNI回调函数创建视频渲染器
     *
     * @return 视频渲染器对象
     */
    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView surfaceView) {
        // Each call returns a new renderer drawing into the given SurfaceView.
        return new VideoRenderNoGLESImpl(surfaceView);
    }

    /**
     * 提供JNI回调函数创建视频渲染器
     *
     * @param render 视频渲染器对象
     * @return true使用是GLES渲染模式false使用非GLES渲染模式
     */
    public static boolean useOpenGL2(Object render) {
        // True only for a VideoRenderGLESImpl or a subclass of it; any other object, and null,
        // give false.
        return VideoRenderGLESImpl.class.isInstance(render);
    }

    /**
     * 获取可用核的个数
     *
     * @return 核的个数
     */
    public static int getNumAvailableCores() {
        // Passes the call to DeviceInfo so native code can reach it through this class.
        return DeviceInfo.getNumAvailableCores();
    }

    /**
     * 获取核的个数
     *
     * @return 核的个数
     */
    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }




    /**
     * 提供JNI回调函数创建OpenGL渲染机制
     *
     * @param width 视频宽
     * @param height 视频高
     * @param engine  视频文件对象地址
     */
    public static native int createOpenGLNative(long engine, int width, int height);

    /**
     * 提供JNI回调接口对渲染窗口进行绘制
     *
     * @param engine 视频文件对象地址
     */
    public static native void drawNative(long engine);

    /**
     * 提供JNI回调接口释放OpenGL渲染机制
     *
     * @param engine 视频文件对象地址
     */
    public static native void freeGlNative(long engine);

    /**
     * Declared as Object, so the Java compiler does not restrict which surface type is passed.
     */
    public static native void setSurface(long jinstance, Object surface);

    /**
     * 提供JNI回调函数provideCameraFrame，获取视频数据
     *
     * @param byteBuff          视频数据
     * @param len               长度
     * @param timeStamp         时间戳
     * @param jinstanceID       java类的地址，用于创建JNI层对象
     */
    public static native void provideCameraFrame(byte[] byteBuff, int len, int timeStamp, long jinstanceID);

    /**
     * 提供JNI回调函数provideCameraFrame，获取视频数据
     *
     * @param byteBuffer        视频数据
     * @param len               长度
     * @param timeStamp         时间戳
     * @param jinstanceID       java类的地址，用于创建JNI层对象
     */
    public static native void provideCameraFrameBuffer(ByteBuffer byteBuffer, int len, int timeStamp, long jinstanceID);

    /**
     * 提供JNI回调函数provideCameraTexture，获取摄像头采集的视频流
     *
     * @param eglContext        eglContext
     * @param tex               视频数据
     * @param needRotateDisplay 是否需要旋转
     * @param width             宽
     * @param height            高
     * @param jinstanceID       java类的地址，用于创建JNI层对象
     */
    public static native void provideCameraTexture(EGLContext eglContext, int tex, boolean needRotateDisplay, int width, int height, int timeStamp, long jinstanceID);

    /**
     * 提供JNI回调函数provideDecodedYUV，获取解码后的视频数据
     *
     * @param byteBuffer  视频数据
     * @param width       宽
     * @param height      高
     * @param render_time 时间
     * @param jinstanceID java类的地址，用于创建JNI层对象
     */
    public static native void provideDecodedYUV(long byteBuffer, int width, int height, int render_time, long jinstanceID, int timeStamp);

    /**
     * 提供JNI回调函数provideDecodeTexture，获取解码后的视频帧数据
     *
     * @param eglContext  eglContext
     * @param jinstanceID java类的地址，用于创建JNI层对象
     * @param texture_Id  视频数据
     */
    public static native void provideDecodeTexture(EGLContext eglContext, long jinstanceID, int texture_Id);

    /**
     * 提供JNI回调函数provideEncodedStream，获取编码后的视频流
     *
     * @param byteBuffer  视频数据
     * @param length      视频长度
     * @param timeStamp   时间戳
     * @param IsKeyFrame  是否为关键帧
     */
    public static native void provideEncodedStream(long byteBuffer, int length, int width, int height, long timeStamp, boolean IsKeyFrame);

    /**
     * set the Value of mDecodedWidth and mDecodedHeight
     *
     * @param width       the width of current video
     * @param height      the height of current video frame
     * @param jinstanceId java类的地址，用于创建JNI层对象
     */
    public static native void setDecodedSize(long jinstanceId, int width, int height);

    public static native void glReadPixels(int blockLeft, int blockBottom, int blockWidth, int blockHeight, int format, int type);
}
