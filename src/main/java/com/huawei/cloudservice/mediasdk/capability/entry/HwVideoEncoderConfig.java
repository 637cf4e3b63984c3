/*
 * Describes one video encoder setup: target dimensions, frame rate, bitrate and minimum bitrate,
 * orientation mode and stream type, plus a deprecated mirror setting behind a getter and setter.
 * The no-argument constructor gives 480 wide by 640 tall at 15 fps, with STANDARD_BITRATE and a
 * minimum of 0. Both argument constructors set the minimum to COMPATIBLE_BITRATE (-1). The flat
 * width and height fields do not track dimensions on their own: after dimensions is set or
 * replaced, jniSync must run before they are read, and it needs dimensions to be non-null.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

public class HwVideoEncoderConfig {
    /**
     * Codes for streamType; only STREAM_TYPE_MAIN is used as a default here.
     */
    public static final int STREAM_TYPE_MAIN = 0;
    public static final int STREAM_TYPE_SMALL = 1;
    public static final int STREAM_TYPE_DESK = 2;
    /**
     * 标准码率
     */
    public static final int STANDARD_BITRATE = 500;
    public static final int STANDARD_SHARE_BITRATE = 800;

    /**
     * Bitrate presets named by resolution, for example 1130 for 1280x720; the only bitrate
     * constant this class assigns itself is STANDARD_BITRATE.
     */
    public static final int BITRATE_90X160 = 90;
    public static final int BITRATE_180X320 = 195;
    public static final int BITRATE_640X360 = 400;
    public static final int BITRATE_640X480 = 500;
    public static final int BITRATE_848X480 = 610;
    public static final int BITRATE_960X540 = 850;
    public static final int BITRATE_1280X720 = 1130;
    public static final int BITRATE_1920X1080 = 2080;

    public static final int DEFAULT_MIN_BITRATE = 0;

    /**
     * A sentinel below DEFAULT_MIN_BITRATE (0); which of the two a config holds depends only on
     * the constructor used.
     */
    public static final int COMPATIBLE_BITRATE = -1;

    public static final int FRAME_RATE_FPS_10 = 10;
    public static final int FRAME_RATE_FPS_15 = 15;
    public static final int FRAME_RATE_FPS_24 = 24;

    /**
     * Initial value of frameRate, overwritten by every constructor (15 in the no-argument one).
     */
    public static final int FRAME_UNKNOW = -1;
    /**
     * Presets pass width then height, so VD_90X160 is 90 wide and 160 tall. Each preset is one
     * shared instance whose public fields stay assignable, and the dimension-taking constructor
     * stores the reference it is given.
     */
    public static final VideoDimensions VD_90X160 = new VideoDimensions(90, 160);
    public static final VideoDimensions VD_120X120 = new VideoDimensions(120, 120);
    public static final VideoDimensions VD_720X1280 = new VideoDimensions(720, 1280);
    public static final VideoDimensions VD_120X160 = new VideoDimensions(120, 160);

    public static final VideoDimensions VD_180X180 = new VideoDimensions(180, 180);
    public static final VideoDimensions VD_1080X1920 = new VideoDimensions(1080, 1920);
    public static final VideoDimensions VD_180X240 = new VideoDimensions(180, 240);
    public static final VideoDimensions VD_240X240 = new VideoDimensions(240, 240);
    public static final VideoDimensions VD_1440X2540 = new VideoDimensions(1440, 2540);

    public static final VideoDimensions VD_180X320 = new VideoDimensions(180, 320);
    public static final VideoDimensions VD_240X320 = new VideoDimensions(240, 320);
    public static final VideoDimensions VD_360X360 = new VideoDimensions(360, 360);
    public static final VideoDimensions VD_2160X3840 = new VideoDimensions(2160, 3840);
    public static final VideoDimensions VD_240X424 = new VideoDimensions(240, 424);

    public static final VideoDimensions VD_360X480 = new VideoDimensions(360, 480);
    public static final VideoDimensions VD_480X480 = new VideoDimensions(480, 480);

    public static final VideoDimensions VD_360X640 = new VideoDimensions(360, 640);
    public static final VideoDimensions VD_480X640 = new VideoDimensions(480, 640);
    public static final VideoDimensions VD_480X840 = new VideoDimensions(480, 840);
    public static final VideoDimensions VD_720X960 = new VideoDimensions(720, 960);

    /**
     * HRTC视频镜像类型
     */
    public enum HRTCVideoMirrorType {
        /**
         * 由设置端区分
         */
        HRTC_VIDEO_MIRROR_TYPE_AUTO,
        /**
         * 视频镜像
         */
        HRTC_VIDEO_MIRROR_TYPE_ENABLE,
        /**
         * 视频非镜像
         */
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
    }

    public enum OrientationMode {
        /**
         * 0:
         * 适应模式。 视频编码使用与捕获的视频相同的方向。
         * SDK 输出视频编码尺寸的宽度和高度将交换如果捕捉的视频的宽度和高度不一致。 接收端视频尺寸与捕获的视频尺寸一致
         */
        ORIENTATION_MODE_ADAPTIVE(0),
        /**
         * 1: 固定横向模式。 视频编码使用横向。
         * 如果捕获的视频为肖像，则视频将裁剪， 在横向传输。接收端视频尺寸与捕获的视频尺寸匹配
         */
        ORIENTATION_MODE_FIXED_LANDSCAPE(1),
        /**
         * 2: 固定肖像模式。 视频编码使用人像。
         * SDK将裁剪视频，如果捕获的视频是横向的，在人像中传输。
         * 接收端视频尺寸与捕获的视频尺寸匹配
         */
        ORIENTATION_MODE_FIXED_PORTRAIT(2);
        /**
         * Integer code exposed by getValue; it matches the declaration order 0, 1, 2 but is stored
         * separately from ordinal().
         */
        private final int value;

        OrientationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class VideoDimensions {
        public int height;
        public int width;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Default is 640 wide and 480 tall, unlike the 480x640 that the no-argument config
         * constructor builds.
         */
        public VideoDimensions() {
            this(640, 480);
        }
    }

    public HwVideoEncoderConfig.VideoDimensions dimensions;
    public int frameRate = FRAME_UNKNOW;
    public int streamType = STREAM_TYPE_MAIN;
    public int bitrate;
    @Deprecated
    public boolean videoEncodeSmooth = false;
    public int minBitrate;
    @Deprecated
    private HwVideoEncoderConfig.HRTCVideoMirrorType mirrorMode = HwVideoEncoderConfig.HRTCVideoMirrorType.HRTC_VIDEO_MIRROR_TYPE_AUTO;
    public OrientationMode orientationMode;

    /**
     * No constructor assigns it, so it stays 1 unless set directly.
     */
    public int minFrameRate = 1;
    /**
     * 由jniSync从dimensions同步
     */
    public int width;
    public int height;


    public HwVideoEncoderConfig() {
        dimensions = new VideoDimensions(480, 640);
        frameRate = 15;
        bitrate = STANDARD_BITRATE;
        minBitrate = DEFAULT_MIN_BITRATE;
        orientationMode = OrientationMode.ORIENTATION_MODE_ADAPTIVE;
    }

    /**
     * Copies crosswise: width takes dimensions.height and height takes dimensions.width, so the
     * default 480x640 dimensions give width 640 and height 480. Throws NullPointerException when
     * dimensions is null.
     */
    public void jniSync() {
        width = dimensions.height;
        height = dimensions.width;
    }

    /**
     * 初始化构造函数增加 帧率、streamType，minBitrate设置为兼容码率-1
     *
     * @param frameRate 如果提供（>0），则优先使用，如果不提供<0，则后台自己默认设置帧率
     */
    public HwVideoEncoderConfig(HwVideoEncoderConfig.VideoDimensions dimension, int frameRate, int bitrate, HwVideoEncoderConfig.OrientationMode orientationMode, int streamType) {
        // Stores the dimension reference and orientation as given, with no null or range check; a
        // null dimension makes a later jniSync fail.
        this.dimensions = dimension;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.minBitrate = COMPATIBLE_BITRATE;
        this.orientationMode = orientationMode;
        this.streamType = streamType;
    }

    /**
     * 构造函数，minBitrate设置为兼容码率-1
     */
    public HwVideoEncoderConfig(int width, int height, int frameRate, int bitrate, HwVideoEncoderConfig.OrientationMode orientationMode) {
        // Builds a fresh VideoDimensions; streamType is not assigned and keeps STREAM_TYPE_MAIN.
        this.dimensions = new VideoDimensions(width, height);
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.minBitrate = COMPATIBLE_BITRATE; // minbitrate -1
        this.orientationMode = orientationMode;
    }

    public HwVideoEncoderConfig.HRTCVideoMirrorType getMirrorMode() {
        return mirrorMode;
    }

    public void setMirrorMode(HwVideoEncoderConfig.HRTCVideoMirrorType mirrorMode) {
        this.mirrorMode = mirrorMode;
    }
}
