/*
 * Holds the integer constants that pick a codec, name a pixel format, report a decoder error and
 * choose where a decoder puts its output. JNIBridge.createMediaCodecDecoder compares its argument
 * against DECODER_OUTPUT_TEXTURE.
 */
package com.huawei.media.video;

/**
 * Codec, pixel format and decoder output constants.
 */
public class HmeDefinitions {

    public static final int VIDEO_CODEC_TYPE_AVC = 0;
    public static final int VIDEO_CODEC_TYPE_HEVC = 1;

    /**
     * The value 99 lies outside the 0 to 14 range of the real formats below, so it cannot be
     * mistaken for any of them.
     */
    public static final int VIDEO_TYPE_UNKNOWN = 99;
    /** YUV 4:2:0 planar */
    public static final int VIDEO_TYPE_I420 = 0;
    public static final int VIDEO_TYPE_YV12 = 1;
    /** YUV 4:2:2 packed */
    public static final int VIDEO_TYPE_YUY2 = 2;
    /** YUV 4:2:2 packed */
    public static final int VIDEO_TYPE_UYVY = 3;
    public static final int VIDEO_TYPE_IYUV = 4;
    /** ARGB32 packed */
    public static final int VIDEO_TYPE_ARGB = 5;
    public static final int VIDEO_TYPE_RGB24 = 6;
    public static final int VIDEO_TYPE_RGB565 = 7;
    public static final int VIDEO_TYPE_ARGB4444 = 8;
    public static final int VIDEO_TYPE_ARGB1555 = 9;
    public static final int VIDEO_TYPE_MJPEG = 10;
    public static final int VIDEO_TYPE_NV12 = 11;
    public static final int VIDEO_TYPE_NV21 = 12;
    public static final int VIDEO_TYPE_AUTO = 13;
    /** BGRA32 packed */
    public static final int VIDEO_TYPE_BGRA_MAC = 14;

    /**
     * Decoder error code
     */
    public static final int VIDEO_DECODER_NEED_KEY = -100;

    /**
     * In createMediaCodecDecoder only DECODER_OUTPUT_TEXTURE gets its own decoder, while SURFACE,
     * MEMORY and any other value fall through to the same default.
     */
    public static final int DECODER_OUTPUT_SURFACE = 0;
    public static final int DECODER_OUTPUT_TEXTURE = 1;
    public static final int DECODER_OUTPUT_MEMORY = 2;
}
