/*
 * Carries a window handle with its width and height as public ints, read by getters and set by
 * setters that return this so they can be chained.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 窗口分辨率参数
 */
public class WindowResolutionParam {
    /**
     * The handle is stored as an int, and its getter and setter are named getHWnd and setHWnd.
     */
    public int hWnd;
    public int height;
    public int width;

    public int getHWnd() {
        return hWnd;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 设置窗口句柄
     * @param hWnd
     * @return WindowResolutionParam
     */
    public WindowResolutionParam setHWnd(int hWnd) {
        this.hWnd = hWnd;
        return this;
    }

    /**
     * 设置窗口高度
     * @param height
     * @return WindowResolutionParam
     */
    public WindowResolutionParam setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 设置窗口宽度
     * @param width
     * @return WindowResolutionParam
     */
    public WindowResolutionParam setWidth(int width) {
        this.width = width;
        return this;
    }
}
