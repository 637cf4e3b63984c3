/*
 * Ways of fitting video into a view: fit, fill with cropping, stretch, or adapt to the window.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCVideoDisplayMode {
    HRTC_VIDEO_DISPLAY_MODE_FIT,   /**< 适应 */
    HRTC_VIDEO_DISPLAY_MODE_HIDDEN,   /**< 填充 */
    HRTC_VIDEO_DISPLAY_MODE_FILL,     /**< 扩展填充 */
    HRTC_VIDEO_DISPLAY_MODE_ADAPT    /**< 自适应窗口 */
}
