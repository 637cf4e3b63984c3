/*
 * Media kinds distinguished by the engine: audio and video.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCMediaType {
    HRTC_MEDIA_TYPE_AUDIO,  /**< 音频类型*/
    HRTC_MEDIA_TYPE_VIDEO /**< 视频类型*/
}
