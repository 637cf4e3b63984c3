package com.huawei.media.mcuvideo.gles;

import unnamed.ShaderProgram3;

/**
 * Draw data to texture or surface using GLES20.
 *
 * Draws RGBA, NV21 and external OES textures. An active GLES20 context is required;
 * the draw methods change the current program, the viewport and the texture bindings.
 */
public interface Drawer {
    /**
     * Set the GL draw callback.
     */
    void setListener(DrawCallback callback);

    /** Draws an RGBA texture. */
    void draw(int texId, float[] texMatrix, int texWidth, int texHeight, int viewportX,
              int viewportY, int viewportWidth, int viewportHeight);

    /**
     * Draw the NV21 textures to texture or surface.
     *
     * @param yuvTexId Y texture id followed by VU texture id; fewer than two ids draw nothing
     * @param texMatrix 4x4 texture-coordinate transformation matrix
     * @param texWidth width of texture
     * @param texHeight height of texture
     * @param viewportX x of viewport
     * @param viewportY y of viewport
     * @param viewportWidth width of viewport
     * @param viewportHeight height of viewport
     */
    void drawNV21(int[] yuvTexId, float[] texMatrix, int texWidth, int texHeight, int viewportX,
                  int viewportY, int viewportWidth, int viewportHeight);

    /** Draws an external OES texture. */
    void drawOES(int texId, float[] texMatrix, int texWidth, int texHeight, int viewportX,
                 int viewportY, int viewportWidth, int viewportHeight);

    /**
     * Forces the shader program to be rebuilt on the next draw. Call it when the GLES state
     * was changed outside this drawer, because the shader program is cached in this drawer.
     */
    void reset();

    /**
     * A draw callback interface to let you register callbacks between glUseProgram and glDraw*.
     */
    interface DrawCallback {
        /**
         * Called once the shader program is created and its uniforms and handles are set up.
         *
         * @param program shader program
         */
        void onProgramCreated(ShaderProgram3 program);

        /**
         * Called before glDraw*, after texMatrix is set.
         *
         * @param program shader program
         * @param texMatrix 4x4 texture-coordinate transformation matrix
         * @param texWidth width of texture
         * @param texHeight height of texture
         * @param viewportX x of viewport
         * @param viewportY y of viewport
         * @param viewportWidth width of viewport
         * @param viewportHeight height of viewport
         */
        void onDraw(ShaderProgram3 program, float[] texMatrix, int texWidth, int texHeight,
                    int viewportX, int viewportY, int viewportWidth, int viewportHeight);
    }
}
