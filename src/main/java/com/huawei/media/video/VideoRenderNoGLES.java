package com.huawei.media.video;

import android.view.Surface;

/**
 * A render view that the native engine draws into without OpenGL ES: the engine takes the view's
 * surface from here and draws the frames into it itself.
 */
public interface VideoRenderNoGLES {
    /**
     * @return the view's surface, or null while the view has none
     */
    Surface getSurface();
}
