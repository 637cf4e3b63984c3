package com.huawei.hwmsdk;

import android.view.SurfaceView;

/**
 * Render API of the SDK (NativeSDK.getRenderApi): the views that show the local and remote video.
 */
public abstract class IRender {
    public abstract SurfaceView getLocalView();

    public abstract SurfaceView getRemoteMajorView();

    public abstract SurfaceView getRemoteNormalView(int index);
}
