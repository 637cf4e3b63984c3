/*
 * Media connection states: connected, or failed or interrupted.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCMediaConnStateTypes {
    HRTC_MEDIA_CONN_CONNECTED,  /**< 媒面连接成功 */
    HRTC_MEDIA_CONN_FAILED /**< 媒面穿越失败或中断 */
}
