package com.huawei.sparkmedia.video.gip;

import com.huawei.media.mcuvideo.filter.NV21Filter;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;

/**
 * 两个纹理（Y 与 VU）输入的NV21转为I444：输出像素的 r、g、b 分别为 Y、U、V
 */
public class GLFilter2TexNV21ToI444 extends GLFilter
{
    public GLFilter2TexNV21ToI444()
    {
        super(GLDrawerImpl.buildFragmentShader(NV21Filter.SHADER_SOURCE, GLDrawerImpl.ShaderType.NV21));
    }

    /**
     * inputTextures holds the Y texture and the interleaved VU texture, in that order.
     */
    @Override
    public int[] process(int[] inputTextures, RenderTarget outputFBO)
    {
        return draw(inputTextures, outputFBO, InputDataFormat.NV21);
    }
}
