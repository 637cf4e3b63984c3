/*
 * Filter that copies its input unchanged into the output frame buffer. At construction it chooses
 * between an external OES sampler and a plain 2D sampler, and the same flag picks the matching
 * draw path in process.
 */
package com.huawei.sparkmedia.video.gip;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * 不对图片实际数据做处理
 */
public class GLFilterBypass extends GLFilter {
    /**
     * Must agree with the shader chosen in the constructor, because process uses it to select
     * drawOES or the plain 2D draw.
     */
    private boolean isOESTexture;

    /**
     * 使用标准纹理作为输入
     */
    public GLFilterBypass() {
        this(false);
    }

    /**
     * @param isOESTexture 是否是OES纹理
     */
    public GLFilterBypass(boolean isOESTexture) {
        super(isOESTexture
                ? "#extension GL_OES_EGL_image_external : require\n" +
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
        this.isOESTexture = isOESTexture;
    }

    /**
     * Empty override, since the shader declares no uniform other than tex.
     */
    @Override
    public void onDraw(ShaderProgram3 program, float[] matrix, int viewWidth, int viewHeight,
            int viewPortX, int viewPortY, int afterResetViewWidth, int afterResetViewHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program) {
    }

    /**
     * 按输入纹理类型处理图片
     *
     * @param inputTextures 输入纹理数组
     * @param cachedFBO 输出的FrameBuffer
     * @return 输出纹理
     */
    @Override
    public int[] process(int[] inputTextures, RenderTarget cachedFBO) {
        return draw(inputTextures, cachedFBO, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
