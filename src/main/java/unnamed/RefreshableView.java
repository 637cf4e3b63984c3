package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;
import com.huawei.sparkmedia.video.gles.EglSurfaceBase;

public class RefreshableView extends EglSurfaceBase {
    public RefreshableView(EglCore eGLCore, int i, int i2) {
        super(eGLCore);
        createSurface(i, i2);
    }

    /**
     * Only releases the surface; nothing here recreates it.
     */
    public void refresh() {
        releaseSurface();
    }
}
