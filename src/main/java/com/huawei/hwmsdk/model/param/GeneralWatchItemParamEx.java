/*
 * Describes one video item to watch: which user, the watch type, the resolution level and decoding
 * frame rate, the SurfaceView to draw into, and a combine coordinator. All six fields have
 * getters, but only four have setters.
 */
package com.huawei.hwmsdk.model.param;

import android.view.SurfaceView;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.result.CombineCoordinatorInfo;

/**
 * GeneralWatchItemParamEx: plain data record. Setters store their argument and return this, so calls chain.
 */
public class GeneralWatchItemParamEx {
    /**
     * combineCoordinator and decFrameRate have no setter, so they must be assigned through the
     * public fields. Otherwise they stay null and 0.
     */
    public CombineCoordinatorInfo combineCoordinator;

    public int decFrameRate;

    public GeneralWatchResolutionLevel resolutionLevel;

    /**
     * Stores a reference to the caller's SurfaceView itself, not a copy.
     */
    public SurfaceView surfaceView;

    public int userId;

    public GeneralWatchType watchType;

    public CombineCoordinatorInfo getCombineCoordinator() {
        return combineCoordinator;
    }

    public int getDecFrameRate() {
        return decFrameRate;
    }

    public GeneralWatchResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public int getUserId() {
        return userId;
    }

    public GeneralWatchType getWatchType() {
        return watchType;
    }

    public GeneralWatchItemParamEx setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
        return this;
    }

    public GeneralWatchItemParamEx setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public GeneralWatchItemParamEx setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public GeneralWatchItemParamEx setWatchType(GeneralWatchType watchType) {
        this.watchType = watchType;
        return this;
    }
}
