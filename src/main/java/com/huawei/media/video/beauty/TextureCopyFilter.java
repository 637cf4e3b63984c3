/*
 * A pass-through filter that copies one input texture to the output unchanged. The constructor
 * flag selects one of two shaders: one samples an external OES texture, which needs the
 * GL_OES_EGL_image_external extension, and the other samples an ordinary 2D texture. The same flag
 * later picks the input format that drawRgba passes to draw.
 */
package com.huawei.media.video.beauty;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class TextureCopyFilter extends GLFilter {
    private static final String oesFragmentShader =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES tex;\n" +
            "varying vec2 tc;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(tex, tc); \n" +
            "}\n";

    private static final String fragmentShader =
            "precision mediump float;\n" +
            "uniform sampler2D tex;\n" +
            "varying vec2 tc;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(tex, tc); \n" +
            "}\n";

    /**
     * Must agree with the shader chosen in the constructor, since drawRgba uses it to pick the OES
     * or RGBA input format; changing it afterwards would pair the wrong format with the compiled
     * shader.
     */
    public boolean useOesTexture;
    public TextureCopyFilter() {
        // Defaults to the ordinary 2D-texture variant.
        this(false);
    }

    public TextureCopyFilter(boolean withOes) {
        super((withOes) ? oesFragmentShader : fragmentShader);
        useOesTexture = withOes;
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {}

    @Override
    public void onDraw(ShaderProgram3 program, float[] modelViewMatrix,
                       int inTextureId, int fboId, int inWidth, int inHeight,
                       int outWidth, int outHeight) {}

    @Override
    public int[] drawRgba(int[] textures, RenderTarget frame) {
        return draw(textures, frame,
                useOesTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
