/*
 * Wraps an EGL window surface made by the inherited createWindowSurface from either a Surface or a
 * SurfaceTexture. Only the Surface constructor records the Surface and whether release should also
 * release it; with a SurfaceTexture, release only calls the inherited releaseSurface.
 */
package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceOutput extends EglSurfaceBase {
    public Surface surface2;
    public boolean releaseSurface;

    public SurfaceOutput(EglCore eglCore, Surface surface2, boolean releaseSurface) {
        super(eglCore);

        createWindowSurface(surface2);
        this.surface2 = surface2;
        this.releaseSurface = releaseSurface;
    }

    public void release() {
        releaseSurface();
        if (surface2 != null) {
            if (releaseSurface) {
                surface2.release();
            }
            surface2 = null;
        }
    }

    public SurfaceOutput(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);

        createWindowSurface(surfaceTexture);
    }
}
