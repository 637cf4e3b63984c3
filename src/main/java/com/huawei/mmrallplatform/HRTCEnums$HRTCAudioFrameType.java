/*
 * Audio frame types; only 16-bit PCM is defined.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCAudioFrameType {
    HRTC_AUDIO_FRAME_TYPE_PCM16 /**< 原始PCM数据*/
}
