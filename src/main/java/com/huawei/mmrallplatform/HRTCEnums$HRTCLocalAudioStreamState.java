/*
 * Local audio capture states: stopped, recording, or failed.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCLocalAudioStreamState {
    HRTC_LOCAL_AUDIO_STATE_STOPPED, /**< 本地音频停止 */
    HRTC_LOCAL_AUDIO_STATE_RECORDING, /**< 录制设备已成功启动 */
    HRTC_LOCAL_AUDIO_STATE_FAILED /**< 本地音频启动失败 */
}
