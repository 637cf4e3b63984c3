package com.huawei.media.mcuvideo.capture;

/**
 * Declaration order fixes the ordinals: ordinary 0, dummy texture 1, surface texture 2.
 */
public enum VideoCaptureFactory$CaptureType {
        CAP_ORDINARY,           // use the usual capture
        CAP_DUMMY_TEXTURE,      // sent a dummy texture
        CAP_SURFACETEXTURE
    }
