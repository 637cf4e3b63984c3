/*
 * Describes one video watch item: the user whose stream is watched, the watch type and render
 * mode, the Android SurfaceView to draw into, a decode frame rate, a resolution level, a window
 * display mode, an auxiliary stream size and a combine coordinator. Every field is public, and
 * each setter assigns its field and returns this, so an item can be built in one chain. Unset ints
 * read 0 and unset object fields read null.
 */
package com.huawei.hwmsdk.model.param;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.enums.RenderMode;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.CombineCoordinatorInfo;

/**
 *渲染窗口参数类.
 *
 */
public class GeneralWatchItemParam {

    public int userId;
    public int render;
    public GeneralWatchType watchType;
    public RenderMode renderMode;

    //渲染窗口
    public SurfaceView renderView;

    //视频解码帧率
    public int decFrameRate;

    //观看分辨率等级
    public GeneralWatchResolutionLevel resolutionLevel;

    //窗口显示模式
    public VideoWndDisplayMode displayMode;

    // 辅流分辨率协商信息
    public int auxWidth;
    /**
     * Paired with auxWidth; the two are set separately and never checked against each other, so a
     * width of 1920 with a height of 0 is stored as given.
     */
    public int auxHeight;

    public CombineCoordinatorInfo combineCoordinator;

    /**
     * Getting userId.
     *
     * @return the user id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Setting userId.
     *
     * @param userId the userId
     * @return the GeneralWatchItemParam
     */
    public GeneralWatchItemParam setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Getting render.
     *
     * @return the render
     */
    public int getRender() {
        return render;
    }

    /**
     * Setting render.
     *
     * @param render the render
     * @return the GeneralWatchItemParam
     */
    public GeneralWatchItemParam setRender(int render) {
        this.render = render;
        return this;
    }

    /**
     * Getting watchType
     *
     * @return the watchType
     */
    public GeneralWatchType getWatchType() {
        return watchType;
    }

    /**
     * Setting watchType.
     *
     * @param watchType the watchType
     * @return the GeneralWatchItemParam
     */
    public GeneralWatchItemParam setWatchType(GeneralWatchType watchType) {
        this.watchType = watchType;
        return this;
    }

    /**
     * Returns the same SurfaceView object that was passed in, so holding this parameter keeps that
     * view reachable.
     */
    public SurfaceView getRenderView() {
        return renderView;
    }

    public GeneralWatchItemParam setRenderView(SurfaceView renderView) {
        this.renderView = renderView;
        return this;
    }

    public int getDecFrameRate() {
        return decFrameRate;
    }

    /**
     * Any int is stored; no range is enforced on the frame rate.
     */
    public GeneralWatchItemParam setDecFrameRate(int decFrameRate) {
        this.decFrameRate = decFrameRate;
        return this;
    }


    public RenderMode getRenderMode() {
        return renderMode;
    }

    public GeneralWatchItemParam setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }

    public GeneralWatchResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }

    public GeneralWatchItemParam setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
        return this;
    }
    public VideoWndDisplayMode getDisplayMode() {
        return displayMode;
    }

    public GeneralWatchItemParam setDisplayMode(VideoWndDisplayMode displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public int getAuxWidth() {
        return auxWidth;
    }

    public GeneralWatchItemParam setAuxWidth(int auxWidth) {
        this.auxWidth = auxWidth;
        return this;
    }

    public int getAuxHeight() {
        return auxHeight;
    }

    public GeneralWatchItemParam setAuxHeight(int auxHeight) {
        this.auxHeight = auxHeight;
        return this;
    }

    public CombineCoordinatorInfo getCombineCoordinator() {
        return combineCoordinator;
    }

    /**
     * Stores the coordinator reference as given, null allowed, with no copy.
     */
    public GeneralWatchItemParam setCombineCoordinator(
            final CombineCoordinatorInfo combineCoordinator) {
        this.combineCoordinator = combineCoordinator;
        return this;
    }

}
