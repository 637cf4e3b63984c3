/*
 * Reasons attached to a local audio state change: success, generic failure, recording or stopping
 * errors, and device and driver problems.
 */
package com.huawei.mmrallplatform;

/**
 * Several reasons name desktop audio systems, so the set is shared across platforms rather than
 * being specific to Android. Order fixes the ordinals.
 */
public enum HRTCEnums$HRTCLocalAudioStreamStateReason {
    HRTC_LOCAL_AUDIO_REASON_ERROR_OK,  /**< 本地音频启动成功 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE, /**< 本地音频启动失败 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE, /**< 录音失败 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE, /**< 停止录音失败 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_ACCESS_DENIED, /**< 麦克访问权限问题 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_ON_EXCLUSIVE_MODE, /**< win10独占模式问题，别的应用程序占用了麦克风 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_ENDPOINT_CREATE_FAILED, /**< win10平台endpoint创建失败 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_INVALPARAM,
    HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_NODRIVER, /**< 音频没找到驱动 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_AUDIO_SERVER_NOT_RUNNING,  /**< mac平台audio server没有运行 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_NO_DEVICE,  /**< 音频设备不存在 */
    HRTC_LOCAL_AUDIO_REASON_ERROR_RESTART_FAILED /**< 音频设备启动失败 */
}
