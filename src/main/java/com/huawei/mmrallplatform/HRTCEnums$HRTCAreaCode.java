package com.huawei.mmrallplatform;

/**
 * There are no explicit values, so ordinal() numbers these from 0 in this order, starting with
 * GLOB.
 */
public enum HRTCEnums$HRTCAreaCode {
    HRTC_AREA_CODE_GLOB, /**< 全球服务 */
    HRTC_AREA_CODE_CN,   /**< 中国 */
    HRTC_AREA_CODE_NA,   /**< 北美洲 */
    HRTC_AREA_CODE_SA,   /**< 南美洲 */
    HRTC_AREA_CODE_EU,   /**< 欧洲 */
    HRTC_AREA_CODE_SEA,  /**< 东南亚 */
    HRTC_AREA_CODE_AF,   /**< 非洲 */
    HRTC_AREA_CODE_AS    /**< 亚太 */
}
