/*
 * Two-value tag telling an encoder apart from a decoder.
 */
package com.huawei.media.mcuvideo.codec;

public enum MediaCodecUtils$CodecType {
        ENCODER,    /**< encoder */
        DECODER;    /**< decoder */
    }
