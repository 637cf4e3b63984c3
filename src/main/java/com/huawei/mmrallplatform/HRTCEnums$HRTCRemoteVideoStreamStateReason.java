/*
 * Why remote video state changed: the remote user went offline, stopped or resumed sending, or the
 * local user stopped or resumed receiving.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRemoteVideoStreamStateReason {
    HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,  /**< 远端用户下线 */
    HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,  /**< 远端用户停止发送视频流 */
    HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,  /**< 远端用户重新发送视频流 */
    HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,  /**< 本地用户停止接受远端用户视频流 */
    HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED  /**< 本地用户重新接受远端用户视频流 */
}
