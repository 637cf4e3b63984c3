/*
 * Filter for NV21 input, built from a fragment-shader body that GLDrawerImpl completes for the
 * NV21 shader type. The body packs the red channel of y_tex and the alpha then red channels of
 * vu_tex into RGB with alpha 1.0. Its drawRgba routes drawing through the NV21 path.
 */
package com.huawei.media.mcuvideo.filter;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * NV21输入的视频滤镜
 */
public class NV21Filter extends GLFilter {
    /**
     * No colour conversion happens here; the samples are written as they are.
     */
    public static String SHADER_SOURCE = "void main() {\n" +
            "    gl_FragColor = vec4(texture2D(y_tex, tc).r, " +
            "texture2D(vu_tex, tc).ar, 1.0);" +
            "}\n";

    public NV21Filter() {
        super(GLDrawerImpl.buildFragmentShader(SHADER_SOURCE, GLDrawerImpl.ShaderType.NV21));
    }

    @Override
    public void onDraw(ShaderProgram3 program, float[] texMatrix, int frameWidth, int frameHeight,
                          int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        return;
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
        return;
    }

    @Override
    public int[] drawRgba(int[] inputTextureIds, RenderTarget renderTarget) {
        // Uses the NV21 path so the drawer receives every id in the input array, not just the
        // first.
        return drawFrame(inputTextureIds, renderTarget, InputDataFormat.NV21);
    }
}
