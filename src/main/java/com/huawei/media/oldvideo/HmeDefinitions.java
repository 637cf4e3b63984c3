/*
 * Integer constants naming a decoder status code, codec types, decoder output modes and raw pixel
 * formats; JNIBridge checks a requested output mode against decoderOutputTexture to pick a
 * decoder.
 */
package com.huawei.media.oldvideo;

public class HmeDefinitions {

    public static final int videoDecoderNeedKey = -100;

    public static final int videoCodecTypeAVC = 0;
    public static final int videoCodecTypeHEVC = 1;

    /**
     * Only decoderOutputTexture changes the decoder chosen by JNIBridge.createMediaCodecDecoder;
     * surface and memory both get the default one.
     */
    public static final int decoderOutputSurface = 0;
    public static final int decoderOutputTexture = 1;
    public static final int decoderOutputMemory = 2;

    /**
     * At 99, unknown sits well outside the contiguous 0 to 14 range used by the known formats
     * below.
     */
    public static final int videoTypeUnknown = 99;
    public static final int videoTypeI420 = 0;
    public static final int videoTypeYV12 = 1;
    public static final int videoTypeYUY2 = 2;
    public static final int videoTypeUYVY = 3;
    public static final int videoTypeIYUV = 4;
    public static final int videoTypeARGB = 5;
    public static final int videoTypeRGB24 = 6;
    public static final int videoTypeRGB565 = 7;
    public static final int videoTypeARGB4444 = 8;
    public static final int videoTypeARGB1555 = 9;
    public static final int videoTypeMJPEG = 10;
    public static final int videoTypeNV12 = 11;
    public static final int videoTypeNV21 = 12;
    public static final int videoTypeAUTO = 13;
    public static final int videoTypeBGRA_MAC = 14;
}
