/*
 * Reasons for a media connection change: connected, or traversal failed.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCMediaConnChangeReason {
    HRTC_MEDIA_CONN_CHANGED_CONNECTED, /**< 媒面连接成功 */
    HRTC_MEDIA_CONN_CHANGED_NAT_FAILED /**< 媒面穿越失败 */
}
