/*
 * Playback states reported for an audio file, from opening through playing, pausing, stopping,
 * failure and progress updates.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCAudioFileState {
    HRTC_AUDIO_FILE_OPEN_COMPLETED, /**< 打开成功的状态*/
    HRTC_AUDIO_FILE_OPENING, /**< 正在打开多媒体文件的状态*/
    HRTC_AUDIO_FILE_IDLE,
    HRTC_AUDIO_FILE_PLAYING, /**< 正在播放多媒体文件的状态*/
    HRTC_AUDIO_FILE_PLAY_COMPLETED, /**< 播放完成的状态*/
    HRTC_AUDIO_FILE_PAUSED, /**< 音频文件暂停*/
    HRTC_AUDIO_FILE_STOPPED,
    HRTC_AUDIO_FILE_FAILED, /**< 播放请求失败*/
    HRTC_AUDIO_FILE_POSITION_UPDATE, /**< 正在通知，当前多媒体文件进度*/
    HRTC_AUDIO_FILE_STATE_UNKNOWN
}
