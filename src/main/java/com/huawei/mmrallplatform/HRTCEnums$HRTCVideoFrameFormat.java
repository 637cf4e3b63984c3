/*
 * Video frame formats, each carrying an explicit numeric code.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCVideoFrameFormat {
    HRTC_VIDEO_FRAME_FORMAT_YUV420P(0), /**< YUV420数据帧格式*/
    /**
     * RGBA has ordinal 1 but numVal 3, so use getNumVal() rather than ordinal() for the code.
     */
    HRTC_VIDEO_FRAME_FORMAT_RGBA(3);

    public int numVal;

    HRTCEnums$HRTCVideoFrameFormat(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }
}
