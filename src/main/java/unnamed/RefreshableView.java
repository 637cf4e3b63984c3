package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * An offscreen (pbuffer) EGL surface of the size given here; refresh releases it.
 */
public class RefreshableView extends EglSurfaceBase {
    public RefreshableView(EglCore eGLCore, int width, int height) {
        super(eGLCore);
        createPbufferSurface(width, height);
    }

    /**
     * Only releases the surface; nothing here recreates it.
     */
    public void refresh() {
        releaseSurface();
    }
}
