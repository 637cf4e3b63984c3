/*
 * Creates plain SurfaceViews and keeps a static registry that gives each view an integer id, so a
 * view can be passed around as an int and looked up again with getParam; release empties the
 * registry.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.hwmlogger.HCLog;

public class RtcRenderProxy implements SurfaceViewFactory {
    public static final String TAG = "RtcRenderProxy";
    /**
     * Slot 0 is never used, so valid ids run from 1 to 18; the array is static, so all instances
     * share the same ids.
     */
    public static final SurfaceView[] surfaceViews = new SurfaceView[19];

    /**
     * isLocal does not change the view created.
     */
    public static SurfaceView newSurfaceView(Context context, boolean isLocal) {
        return new SurfaceView(context);
    }

    @Override
    public SurfaceView createSurfaceView(Context context, boolean isLocal) {
        return createPreviewSurfaceView(context, isLocal);
    }

    @Override
    public int getSurfaceId(SurfaceView surfaceView) {
        // Ids are stable: a registered view gets its old slot back. -1 means a null view or all 18
        // slots taken.
        if (surfaceView == null) {
            return -1;
        }
        //检查是否已有此view, 有则直接返回index
        for (int i = 1; i < surfaceViews.length; ++i) {
            if (surfaceView == surfaceViews[i]) {
                return i;
            }
        }

        //没有则找第一个为空的位置写入
        for (int i = 1; i < surfaceViews.length; ++i) {
            if (surfaceViews[i] == null) {
                surfaceViews[i] = surfaceView;
                return i;
            }
        }

        //没有找到
        return -1;
    }

    @Override
    public Object getParam(int surfaceId) {
        if (surfaceId >= 1 && surfaceId < surfaceViews.length) {
            return surfaceViews[surfaceId];
        } else {
            HCLog.e(TAG, "getSurfaceFromIndex out of index " + surfaceId);
        }
        return null;
    }

    @Override
    public void release() {
        // Clears slots 1 to 18, so views registered before get new ids the next time they are
        // looked up.
        for (int i = 1; i < surfaceViews.length; i++) {
            surfaceViews[i] = null;
        }
    }

    @Override
    public SurfaceView createPreviewSurfaceView(Context context, boolean isLocal) {

        return newSurfaceView(context, isLocal);
    }

}
