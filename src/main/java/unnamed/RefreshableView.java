package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * An offscreen (pbuffer) EGL surface of the size given here; refresh releases it.
 */
public class RefreshableView extends EglWindowSurface2 {
    public RefreshableView(EglCore eGLCore, int i, int i2) {
        super(eGLCore);
        createPbufferSurface(i, i2);
    }

    /**
     * Only releases the surface; nothing here recreates it.
     */
    public void refresh() {
        releaseSurface();
    }
}
