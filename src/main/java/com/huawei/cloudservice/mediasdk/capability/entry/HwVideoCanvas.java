/*
 * Pairs a SurfaceView with render and mirror mode codes, and records the frame size and rotation
 * last passed to updateSize. The three-argument constructor sets only the view and the two modes,
 * so width, height and rotation read 0 until updateSize runs. The no-argument constructor leaves
 * the view null.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

import android.view.SurfaceView;

public class HwVideoCanvas {
    /**
     * Render codes are 1, 2 and 4 rather than 0-based; neither the constructor nor the setters
     * check renderMode against them.
     */
    public static final int VIDEO_RENDER_MODE_HIDDEN = 1;
    public static final int VIDEO_RENDER_MODE_FIT = 2;
    public static final int VIDEO_RENDER_MODE_FILL = 4;

    public static final int VIDEO_MIRROR_MODE_AUTO = 0;

    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;

    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;
    SurfaceView view;
    int renderMode;
    int mirrorMode;

    int rotation;
    int width;
    int height;

    /**
     * 初始化的构造函数
     */
    public HwVideoCanvas() {
    }

    /**
     * Replaces all three values together; rotation is stored as given, with no reduction to a
     * range.
     */
    public void updateSize(int srcWidth, int srcHeight, int rotation) {
        width = srcWidth;
        height = srcHeight;
        this.rotation = rotation;
    }

    /**
     * @param view       渲染视图
     * @param renderMode 渲染模式，hidden：1，fit：2，fill：4
     * @param mirrorMode 镜像模式，视频镜像显示 ，0：平台选择，1：镜像，2：不镜像
     */
    public HwVideoCanvas(SurfaceView view, int renderMode, int mirrorMode) {
        this.view = view;
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;
    }

    public int getHeight() {
        return height;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getRotation() {
        return rotation;
    }

    public SurfaceView getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setView(SurfaceView view) {
        this.view = view;
    }

    @Override
    public String toString() {
        // Omits size and rotation, printing only the view and both modes.
        return "HwVideoCanvas{" +
                "view=" + view +
                ", renderMode=" + renderMode +
                ", mirrorMode=" + mirrorMode +
                '}';
    }
}
