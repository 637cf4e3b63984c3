/*
 * Network quality grades, an unknown level at ordinal 0 followed by five grades from best (1) to
 * worst (5).
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCNetworkQualityLevel {
    HRTC_NETWORK_QUALITY_UNKNOWN, /**< 未定义 */
    HRTC_NETWORK_QUALITY_EXCELLENT,  /**< 很好 */
    HRTC_NETWORK_QUALITY_GOOD,  /**< 好 */
    HRTC_NETWORK_QUALITY_POOR,  /**< 一般*/
    HRTC_NETWORK_QUALITY_BAD,  /**< 差*/
    HRTC_NETWORK_QUALITY_VBAD  /**< 很差*/
}
