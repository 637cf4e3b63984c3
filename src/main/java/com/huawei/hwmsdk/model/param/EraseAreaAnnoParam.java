/*
 * Pairs an erase mode with a rectangle for erasing annotations within an area; both fields are
 * public, and the setters return this so both can be set in one chain.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.EraseAreaAnnoMode;
import com.huawei.hwmsdk.model.result.RectInfo;

/**
 *Wb的擦除区域标注参数.
 *
 */
public class EraseAreaAnnoParam {
    public EraseAreaAnnoMode mode;
    public RectInfo rectArea;

    public EraseAreaAnnoMode getMode() {
        return mode;
    }

    public EraseAreaAnnoParam setMode(EraseAreaAnnoMode mode) {
        this.mode = mode;
        return this;
    }

    public RectInfo getRectArea() {
        return rectArea;
    }

    public EraseAreaAnnoParam setRectArea(RectInfo rectArea) {
        this.rectArea = rectArea;
        return this;
    }
}
