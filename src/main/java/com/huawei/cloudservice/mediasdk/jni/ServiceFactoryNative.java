package com.huawei.cloudservice.mediasdk.jni;

/**
 * Each factory creates its own MediaSdkConfigNative when it is constructed. Configuration made
 * through getNativeMediaSdkConfig applies to that instance.
 */
public class ServiceFactoryNative {
    /**
     * MediaSdkConfigNative.
     */
    protected MediaSdkConfigNative mMediaSdkConfigNative = new MediaSdkConfigNative();

    /**
     * init service factory for Java layer.
     *
     * @param appVersion app version
     * @return operation return code
     */
    public native int jniInit(String appVersion);

    /**
     * create media conference for Java layer.
     *
     * @param confId conference id
     * @return native media conference instance
     */
    public native long jniNewConfService(String confId);

    /**
     * uninit service factory for Java layer.
     *
     * @return operation return code
     */
    public native int jniUnInit();

    /**
     * exit native service factory.
     */
    public native void jniExit();

    /**
     * print log via the native layer
     *
     * @param lv
     *         log level defined in {@link MediaSdkConfigNative.LogLevel}
     * @param tag
     *         module that the log comes from
     * @param args
     *         message needed print
     */
    public static native void jniLog(@MediaSdkConfigNative.LogLevel int lv, String tag, String args);

    /**
     * log error-level messages via the native layer
     *
     * @param tag
     *         module that the log comes from
     * @param args
     *         message needed print
     */
    public static void jniLogE(String tag, String args) {
        // This is static, so logging works without a factory instance. Each wrapper fixes one
        // level, and there is no debug-level wrapper. Debug messages must call jniLog with
        // LOG_LEVEL_DEBUG directly.
        jniLog(MediaSdkConfigNative.LogLevel.LOG_LEVEL_ERROR, tag, args);
    }

    /**
     * log warning-level messages via the native layer
     *
     * @param tag
     *         module that the log comes from
     * @param args
     *         message needed print
     */
    public static void jniLogW(String tag, String args) {
        jniLog(MediaSdkConfigNative.LogLevel.LOG_LEVEL_WARNING, tag, args);
    }

    /**
     * log info-level messages via the native layer
     *
     * @param tag
     *         module that the log comes from
     * @param args
     *         message needed print
     */
    public static void jniLogI(String tag, String args) {
        jniLog(MediaSdkConfigNative.LogLevel.LOG_LEVEL_INFO, tag, args);
    }

    /**
     * get native MediaSdkConfig instance
     *
     * @return MediaSdkConfigNative instance
     */
    public MediaSdkConfigNative getNativeMediaSdkConfig() {
        // This returns the field itself. Repeated calls give the same object unless a subclass
        // reassigns the protected field.
        return mMediaSdkConfigNative;
    }
}
