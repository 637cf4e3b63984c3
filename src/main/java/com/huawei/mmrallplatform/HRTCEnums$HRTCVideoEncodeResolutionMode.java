/*
 * Encode resolution adjustment: either free or keeping the aspect ratio.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCVideoEncodeResolutionMode {
    HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE, /**< 不等比调整 */
    HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO  /**< 保持等比调整 */
}
