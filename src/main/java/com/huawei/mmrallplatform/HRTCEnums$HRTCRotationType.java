/*
 * Video rotation in quarter turns; the ordinal times 90 gives the degrees, e.g. ordinal 3 is 270.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCRotationType {
    HRTC_ROTATION_TYPE_0,   /**< 原始方向 */
    HRTC_ROTATION_TYPE_90,  /**< 旋转90度 */
    HRTC_ROTATION_TYPE_180, /**< 旋转180度 */
    HRTC_ROTATION_TYPE_270  /**< 旋转270度 */
}
