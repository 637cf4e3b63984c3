/*
 * Supplies IRender's views from the VideoRenderManager singleton.
 */
package com.huawei.hwmsdk;

import android.view.SurfaceView;

import unnamed.VideoRenderManager;

public class IRenderImpl extends IRender {
    @Override // com.huawei.hwmsdk.IRender
    public SurfaceView getLocalView() {
        return VideoRenderManager.getInstance().getLocalView();
    }

    @Override // com.huawei.hwmsdk.IRender
    public SurfaceView getRemoteMajorView() {
        return VideoRenderManager.getInstance().getRemoteLargeView();
    }

    @Override // com.huawei.hwmsdk.IRender
    public SurfaceView getRemoteNormalView(int i) {
        return VideoRenderManager.getInstance().acquireSurfaceView(i);
    }
}
