package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndType;

/**
 * VideoRenderDisplayModeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VideoRenderDisplayModeInfo {
    public VideoWndDisplayMode displayType;

    public VideoWndType renderType;

    public VideoRenderDisplayModeInfo setDisplayType(VideoWndDisplayMode displayType) {
        this.displayType = displayType;
        return this;
    }

    public VideoRenderDisplayModeInfo setRenderType(VideoWndType renderType) {
        this.renderType = renderType;
        return this;
    }
}
