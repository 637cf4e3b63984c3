/*
 * Video stream sizes: the big stream and the small stream.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCVideoStreamType {
    HRTC_VIDEO_STREAM_TYPE_BIG, /**< 大流*/
    HRTC_VIDEO_STREAM_TYPE_SMALL /**< 小流*/
}
