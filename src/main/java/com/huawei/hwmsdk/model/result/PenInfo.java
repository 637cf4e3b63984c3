/*
 * Describes a pen by color, style, width and width level; the public fields start as 0 or null
 * until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.PenStyle;
import com.huawei.hwmsdk.enums.PenWidthLevelType;

/**
 * PenInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class PenInfo {
    public int color;

    public PenStyle style;

    /**
     * Independent of widthLevel: setting one leaves the other as it was.
     */
    public int width;

    public PenWidthLevelType widthLevel;

    public PenInfo setColor(int color) {
        this.color = color;
        return this;
    }

    public PenInfo setStyle(PenStyle style) {
        this.style = style;
        return this;
    }

    public PenInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public PenInfo setWidthLevel(PenWidthLevelType widthLevel) {
        this.widthLevel = widthLevel;
        return this;
    }
}
