/*
 * Audio output route: the earpiece or the loudspeaker.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCSpeakerModel {
    HRTC_SPEAKER_MODE_EARPIECE,  /**< 使用耳机播放音频 */
    HRTC_SPEAKER_MODE_SPEAKER /**< 使用外音播放音频 */
}
