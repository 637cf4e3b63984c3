/*
 * Draws an NV21 frame given as a Y texture and an interleaved VU texture into one RGBA target, one
 * YUV sample per pixel. Its shader body is wrapped by GLDrawerImpl.buildFragmentShader for the
 * NV21 shader type, and drawRgba sends both input textures through the drawer's NV21 path.
 */
package com.huawei.media.oldvideo.gpu;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

public class NV21Filter extends GLFilter {
    /**
     * With vu_tex uploaded as luminance-alpha, .a holds the second byte and .r the first byte of
     * each pair, so each pixel is written as Y, second byte, first byte, 1.0.
     */
    public static String FRAGMENT_SHADER = "void main() {\n"
        + "    gl_FragColor = vec4(texture2D(y_tex, tc).r, texture2D(vu_tex, tc).ar, 1.0);"
        + "}\n";

    public NV21Filter() {
        super(GLDrawerImpl.buildFragmentShader(FRAGMENT_SHADER, GLDrawerImpl.ShaderType.NV21));
    }

    @Override
    public void onDraw(ShaderProgram3 program, float[] mvpMatrix, int cameraViewX, int cameraViewY, int cameraViewWidth, int cameraSurfaceWidth, int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
    }

    @Override
    public int[] drawRgba(int[] textureIds, FramebufferTarget target) {
        // Both input textures are passed on; the first is used as y_tex and the second as vu_tex.
        return drawFrame(textureIds, target, InputDataFormat.NV21);
    }
}
