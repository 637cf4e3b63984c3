/*
 * Creates an off-screen EGL pbuffer surface of the given size on the given EglCore.
 */
package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

public class SizedPanel extends EglSurfaceBase {
    public SizedPanel(EglCore eglCore, int width, int height) {
        super(eglCore);
        createPbufferSurface(width, height);
    }
}
