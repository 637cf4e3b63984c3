/*
 * A GL filter that merges the Y texture and the chroma texture into one RGBA output. The shader
 * body relies on y_tex, vu_tex and tc being declared by buildFragmentShader for the NV21 type. Red
 * takes Y, green the alpha (second) byte of each chroma pair and blue its luminance (first) byte.
 * The draw hooks are empty, and drawRgba goes through draw with the NV21 format.
 */
package com.huawei.media.video.beauty;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class Nv21Filter extends GLFilter  {
    public static String fragmentShader =
            "void main() {\n" +
            "    gl_FragColor = vec4(texture2D(y_tex, tc).r, texture2D(vu_tex, tc).ar, 1.0);" +
            "}\n";

    public Nv21Filter() {
        super(GLDrawerImpl.buildFragmentShader(fragmentShader, GLDrawerImpl.ShaderType.NV21));
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {}

    @Override
    public void onDraw(ShaderProgram3 program, float[] modelViewMatrix,
                       int inTextureId, int fboId, int inWidth, int inHeight,
                       int outWidth, int outHeight) {}

    @Override
    public int[] drawRgba(int[] textures, RenderTarget frame) {
        return draw(textures, frame, InputDataFormat.NV21);
    }
}
