/*
 * A filter that only copies its input texture into the target framebuffer. The constructor flag
 * chooses between an external OES sampler and a plain 2D sampler, and drawRgba picks the matching
 * draw path, so a filter built for OES must be given an external texture.
 */
package com.huawei.media.oldvideo.gpu;

import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

public class TextureFilter extends GLFilter {
    public boolean oes = false;

    public TextureFilter() {
        this(false);
    }

    /**
     * The OES variant needs the GL_OES_EGL_image_external extension and a samplerExternalOES;
     * otherwise the shader matches the base class default.
     */
    public TextureFilter(boolean useOes) {
        super(useOes ? "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n"
            + "}\n" : "precision mediump float;\n"
            + "uniform sampler2D tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n"
            + "}\n");

        oes = useOes;
    }

    @Override
    public void onDraw(ShaderProgram3 program, float[] mvpMatrix, int cameraViewX, int cameraViewY, int cameraViewWidth, int cameraSurfaceWidth, int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
    }

    @Override
    public int[] drawRgba(int[] textureIds, FramebufferTarget target) {
        // The stored flag must agree with the shader chosen in the constructor, since drawOES and
        // plain draw bind different texture targets.
        return drawFrame(textureIds, target, (oes ? InputDataFormat.OES : InputDataFormat.RGBA));
    }
}
