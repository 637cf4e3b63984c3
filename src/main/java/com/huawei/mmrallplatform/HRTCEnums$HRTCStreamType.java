package com.huawei.mmrallplatform;

/**
 * Ordinals rise with quality, from LD at 0 to THD at 4.
 */
public enum HRTCEnums$HRTCStreamType {
    HRTC_STREAM_TYPE_LD, /**< 流畅参数*/
    HRTC_STREAM_TYPE_SD, /**< 标清参数*/
    HRTC_STREAM_TYPE_HD, /**< 高清参数*/
    HRTC_STREAM_TYPE_FHD, /**< 超高清参数*/
    HRTC_STREAM_TYPE_THD /**< 极致清晰参数*/
}
