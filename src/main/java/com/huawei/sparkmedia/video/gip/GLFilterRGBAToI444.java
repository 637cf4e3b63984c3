package com.huawei.sparkmedia.video.gip;

import com.huawei.media.mcuvideo.filter.RgbToYuvFilter;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;

/**
 * RGBA（或OES纹理）转为I444：输出像素的 r、g、b 分别为 Y、U、V（BT.601 全范围）
 */
public class GLFilterRGBAToI444 extends GLFilter
{
    /**
     * Must match the sampler type compiled into the shader by the constructor.
     */
    private final boolean isOESTexture;

    public GLFilterRGBAToI444()
    {
        this(false);
    }

    /**
     * @param isOESTexture 是否是OES纹理
     */
    public GLFilterRGBAToI444(boolean isOESTexture)
    {
        super(GLDrawerImpl.buildFragmentShader(RgbToYuvFilter.shaderCode,
            isOESTexture ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
        this.isOESTexture = isOESTexture;
    }

    @Override
    public int[] process(int[] inputTextures, RenderTarget outputFBO)
    {
        return draw(inputTextures, outputFBO, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
