/*
 * Declares the drawing contract for frames: NV21 planes (as an int array), OES external textures
 * or plain textures, each drawn with a transform matrix, a frame size and an on-screen rectangle
 * given by left, top, width and height.
 */
package com.huawei.media.video.gles;

import unnamed.ShaderProgram;

public interface FrameRenderer {
    public void drawNV21(int[] values, float[] matrix, int width, int height, int screenLeft, int screenTop, int screenWidth, int screenHeight);

    public void drawOES(int id, float[] matrix, int width, int height, int screenLeft, int screenTop, int screenWidth, int screenHeight);

    public void draw(int id, float[] matrix, int width, int height, int screenLeft, int screenTop, int screenWidth, int screenHeight);

    public void reset();

    /**
     * The callback given here is handed the shader program, once through onStart and then through
     * onFrame with the same matrix, size and screen-rectangle values as the draw calls.
     */
    public void prepare(FrameRenderer.FrameCallback callback);

    public interface FrameCallback {
        void onStart(ShaderProgram shaderProgram);

        void onFrame(ShaderProgram shaderProgram, float[] matrix, int width, int height, int screenLeft, int screenTop, int screenWidth, int screenHeight);
    }
}
