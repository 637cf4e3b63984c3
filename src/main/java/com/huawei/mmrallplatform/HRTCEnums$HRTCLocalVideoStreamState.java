/*
 * Local video capture states: stopped, capturing, or failed.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCLocalVideoStreamState {
    HRTC_LOCAL_VIDEO_STATE_STOPPED, /**< 本地视频停止 */
    HRTC_LOCAL_VIDEO_STATE_CAPTURING, /**< 正在采集视频 */
    HRTC_LOCAL_VIDEO_STATE_FAILED
}
