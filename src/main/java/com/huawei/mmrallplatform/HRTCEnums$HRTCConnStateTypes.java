package com.huawei.mmrallplatform;

/**
 * Declaration order gives DISCONNECTED ordinal 0, and so on up to FAILED at 4.
 */
public enum HRTCEnums$HRTCConnStateTypes {
    HRTC_CONN_DISCONNECTED,  /**< 还未连接 */
    HRTC_CONN_CONNECTING, /**< 开始连接 */
    HRTC_CONN_CONNECTED, /**< 连接成功 */
    HRTC_CONN_RECONNETING, /**< 重连中 */
    HRTC_CONN_FAILED /**< 连接失败了 */
}
