/*
 * SurfaceViewFactory backed entirely by static ViERenderer calls. ViERenderer keeps its own list
 * of surfaces, which maps a surface to an integer index and back; release clears that list.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.ViERenderer;

public class MmrVideoRendererFactory implements SurfaceViewFactory {
    @Override
    public SurfaceView createSurfaceView(Context context, boolean isLocal) {
        return ViERenderer.createLocalRenderer(context);
    }

    @Override
    public SurfaceView createPreviewSurfaceView(Context context, boolean localPreview) {
        return ViERenderer.createRenderer(context, localPreview);
    }

    @Override
    public int getSurfaceId(SurfaceView surface) {
        return ViERenderer.getIndexOfSurface(surface);
    }

    @Override
    public Object getParam(int surfaceId) {
        return ViERenderer.getSurfaceFromIndex(surfaceId);
    }

    @Override
    public void release() {
        ViERenderer.clearSurfaceList();
    }
}
