/*
 * Three aspect-ratio choices: none, encapsulate or crop.
 */
package com.huawei.media.mcuvideo.codec;

public enum MediaCodecDecoderImpl$EAspectRatio {
        none ,
        encapsulate,
        crop
    }
