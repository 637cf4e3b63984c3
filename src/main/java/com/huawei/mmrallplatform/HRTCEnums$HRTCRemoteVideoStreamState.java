/*
 * Remote user video reception states: stopped or receiving.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRemoteVideoStreamState {
    HRTC_REMOTE_VIDEO_STATE_STOPPED, /**< 停止了接受远端用户的视频流 */
    HRTC_REMOTE_VIDEO_STATE_STARTING, /**< 开始接受远端用户的视频流，远端用户正常发送了视频流 */
}
