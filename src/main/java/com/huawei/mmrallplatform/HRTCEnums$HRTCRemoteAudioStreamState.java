/*
 * Remote user audio reception states: stopped or receiving.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRemoteAudioStreamState {
    HRTC_REMOTE_AUDIO_STATE_STOPPED, /**< 停止接收远端用户音频 */
    HRTC_REMOTE_AUDIO_STATE_STARTING /**< 正在接收远端用户音频 */
}
