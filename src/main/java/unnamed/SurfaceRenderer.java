package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * Render target backed by a {@link Surface} or a {@link SurfaceTexture}.
 */

public class SurfaceRenderer extends EglSurfaceBase {
    public Surface surface;
    public boolean releaseOnClose;

    /**
     * Creates the window surface for the given Surface; releaseOnClose decides whether
     * releaseSurface() also releases the Surface itself.
     */
    public SurfaceRenderer(EglCore eglCore, Surface surface, boolean releaseOnClose) {
        super(eglCore);
        createWindowSurface(surface);
        this.surface = surface;
        this.releaseOnClose = releaseOnClose;
    }

    /**
     * Leaves surface null, so releaseSurface releases only the EGL surface and never the
     * SurfaceTexture.
     */
    public SurfaceRenderer(EglCore eglCore, SurfaceTexture surface) {
        super(eglCore);
        createWindowSurface(surface);
    }

    // releases the EGL surface and, when owned, the Surface
    public void releaseSurface() {
        super.releaseSurface();
        if (surface != null) {
            if (releaseOnClose) {
                surface.release();
            }
            // Cleared so that a second call does not release the Surface again.
            surface = null;
        }
    }
}
