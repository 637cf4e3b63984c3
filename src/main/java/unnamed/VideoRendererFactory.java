/*
 * Creates and tracks SurfaceViews through ViERenderer's static API. It makes local and general
 * renderer surfaces and maps between surfaces and integer indices. On release it clears the
 * renderer's surface list.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.ViERenderer;

public class VideoRendererFactory implements SurfaceViewFactory {

    @Override
    public SurfaceView createSurfaceView(Context context, boolean useOpenGLES2) {
        // When preview via VO is enabled, the OpenGL ES 2 flag is ignored and false is passed. The
        // surface buffer is fixed at 1920 by 1080, and a null surface or holder skips the sizing
        // and may be returned as null.
        if (ViERenderer.isEnablePreviewViaVo()) {
            SurfaceView createLocalRenderer = ViERenderer.createLocalRenderer(context, false);
            if (createLocalRenderer != null && createLocalRenderer.getHolder() != null) {
                // setFixedSize sets the buffer size independently of the view's laid-out size.
                createLocalRenderer.getHolder().setFixedSize(1920, 1080);
            }
            return createLocalRenderer;
        }
        return ViERenderer.createLocalRenderer(context, useOpenGLES2);
    }

    @Override
    public SurfaceView createPreviewSurfaceView(Context context, boolean useOpenGLES2) {
        return ViERenderer.createRenderer(context, useOpenGLES2);
    }

    @Override
    public int getSurfaceId(SurfaceView surfaceView) {
        return ViERenderer.getIndexOfSurface(surfaceView);
    }

    @Override
    public Object getParam(int index) {
        return ViERenderer.getSurfaceFromIndex(index);
    }

    @Override
    public void release() {
        ViERenderer.clearSurfaceList();
    }
}
