/*
 * Video mirroring: follow the platform, always mirror, or never mirror.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCVideoMirrorType {
    HRTC_VIDEO_MIRROR_TYPE_AUTO,   /**< 跟随平台*/
    HRTC_VIDEO_MIRROR_TYPE_ENABLE, /**< 镜像 */
    HRTC_VIDEO_MIRROR_TYPE_DISABLE /**< 不镜像 */
}
