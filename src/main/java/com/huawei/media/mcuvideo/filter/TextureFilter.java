/*
 * Filter that copies its input texture unchanged, either from an external OES texture or from a
 * plain 2D texture. The constructor flag selects both the fragment shader and, in drawRgba, the
 * drawing path, so the two always match.
 */
package com.huawei.media.mcuvideo.filter;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * 直接绘制输入纹理的滤镜，支持OES外部纹理和普通二维纹理
 */
public class TextureFilter extends GLFilter {
    public boolean oes;

    public TextureFilter() {
        this(false);
    }

    public TextureFilter(boolean oes) {
        // The OES variant needs the external-image extension and a samplerExternalOES uniform; the
        // other is the same pass-through shader as GLFilter's default.
        super((oes) ? "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES tex;\n" +
                "varying vec2 tc;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(tex, tc); \n" +
                "}\n" :
                "precision mediump float;\n" +
                        "uniform sampler2D tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n");

        this.oes = oes;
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
        // Must agree with the shader chosen in the constructor, since an OES sampler cannot read a
        // 2D texture and a 2D sampler cannot read an OES texture.
        return drawFrame(inputTextureIds, renderTarget, (this.oes) ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
