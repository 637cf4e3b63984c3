package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndOrientation;

/**
 * RemoteVideoRenderInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RemoteVideoRenderInfo {
    public VideoWndOrientation orientation;

    public int render;

    public RemoteVideoRenderInfo setOrientation(VideoWndOrientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public RemoteVideoRenderInfo setRender(int render) {
        this.render = render;
        return this;
    }
}
