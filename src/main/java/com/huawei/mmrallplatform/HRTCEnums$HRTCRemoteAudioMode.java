/*
 * Remote audio selection modes, identified by declaration order.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRemoteAudioMode {
    RTC_REMOTE_AUDIO_TOPN_OF_ALL,
    RTC_REMOTE_AUDIO_SUBSCRIBED,
    RTC_REMOTE_AUDIO_TOP_THREE     //优选三路音频
}
