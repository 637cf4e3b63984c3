/*
 * Describes a video window by a display mode, an int render value, an Android SurfaceView and an
 * int size type, all set through chained setters.
 */
package com.huawei.hwmsdk.model.result;

import android.view.SurfaceView;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

/**
 * VideoWndBasicInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VideoWndBasicInfo {
    public VideoWndDisplayMode displayType;

    public int render;

    /**
     * Holds a reference to the given view, not a copy, so this object keeps that view reachable
     * until the field is replaced or the object itself is dropped.
     */
    public SurfaceView renderView;

    public int wndSizeType;

    public VideoWndBasicInfo setDisplayType(VideoWndDisplayMode displayType) {
        this.displayType = displayType;
        return this;
    }

    public VideoWndBasicInfo setRender(int render) {
        this.render = render;
        return this;
    }

    public VideoWndBasicInfo setRenderView(SurfaceView renderView) {
        this.renderView = renderView;
        return this;
    }

    public VideoWndBasicInfo setWndSizeType(int wndSizeType) {
        this.wndSizeType = wndSizeType;
        return this;
    }
}
