/*
 * Why remote audio state changed: the remote user went offline, muted, or unmuted.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRemoteAudioStreamStateReason {
    HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,  /**< 远端用户下线 */
    HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED, /**< 远端用户停止发音 */
    HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED  /**< 远端用户开始发音 */
}
