package unnamed;

import com.huawei.sparkmedia.video.gles.EglCore;

/**
 * Applies a given size right after construction.
 */

public class SizedLayout extends EglSurfaceBase {
    /**
     * Constructor.
     *
     * @param layout The wrapped layout.
     * @param width The width to set.
     * @param height The height to set.
     */
    public SizedLayout(EglCore layout, int width, int height) {
        super(layout);
        createPbufferSurface(width, height);
    }
}
