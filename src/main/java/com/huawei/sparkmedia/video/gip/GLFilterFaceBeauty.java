package com.huawei.sparkmedia.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.filter.SkinBeautyFilter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import unnamed.GlTextures;
import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * 美颜滤镜：输入为NV21的Y纹理与VU纹理，只对肤色区域的Y做磨皮与提亮，VU原样输出；
 * 输出像素的 r、g、b 为 Y、U、V
 */
public class GLFilterFaceBeauty extends GLFilter
{
    private int paramsLocation;

    private int brightnessLocation;

    private int stepOffsetLocation;

    /**
     * 256x256 one-byte skin map sampled as EllipseMap, built once and kept across program rebuilds.
     */
    private ByteBuffer lutBuffer = null;

    private int lutTexture = -1;

    private final float softLightLevel = 0.47f;

    private final float smoothLevel = 0.2f;

    /**
     * Blur radius scale; 0 puts every tap on the centre, so nothing is smoothed.
     */
    private volatile float intensity = 0.5f;

    /**
     * 0.5 adds nothing to Y.
     */
    private volatile float brightnessLevel = 0.5f;

    /**
     * Set by setBeautyParams from any thread; the uniforms are pushed on the GL thread in onDraw,
     * while this filter's program is in use.
     */
    private volatile boolean paramsChanged = false;

    public GLFilterFaceBeauty()
    {
        super(SkinBeautyFilter.FRAG_SHADER);
    }

    /**
     * @param skinSmoothingLevel 磨皮程度，0..1，决定模糊半径
     * @param skinWhitenessLevel 美白程度，0..1，映射为 0.35..0.45 的亮度
     */
    public void setBeautyParams(float skinSmoothingLevel, float skinWhitenessLevel)
    {
        intensity = skinSmoothingLevel;
        brightnessLevel = skinWhitenessLevel * 0.1f + 0.35f;
        paramsChanged = true;
    }

    @Override
    public void onProgramCreated(ShaderProgram3 program)
    {
        // EllipseMap reads unit 2; process passes the skin map third.
        GLES20.glUniform1i(program.getUniformLocation("EllipseMap"), 2);
        paramsLocation = program.getUniformLocation("params");
        brightnessLocation = program.getUniformLocation("brightness");
        stepOffsetLocation = program.getUniformLocation("singleStepOffset");
        applyParams();

        if (lutBuffer == null)
        {
            // Only rows 126..184 and columns 83..143 hold the 59x61 map; the rest stays 0, where
            // the shader keeps the original Y.
            lutBuffer = ByteBuffer.allocateDirect(256 * 256);
            ((Buffer) lutBuffer).position(0);
            for (int row = 126, k = 0; row <= 184; row++, k++)
            {
                for (int col = 83, m = 0; col <= 143; col++, m++)
                {
                    lutBuffer.put(row * 256 + col, (byte) GlTextures.lutData[k * 61 + m]);
                }
            }
        }
        lutTexture = GlTextures.loadTexture(lutBuffer, 256, 256, GLES20.GL_LUMINANCE, lutTexture);
    }

    @Override
    public void onDraw(ShaderProgram3 program, float[] matrix, int viewWidth, int viewHeight,
        int viewPortX, int viewPortY, int afterResetViewWidth, int afterResetViewHeight)
    {
        if (paramsChanged)
        {
            applyParams();
        }
    }

    /**
     * inputTextures holds the Y texture and the interleaved VU texture, in that order.
     */
    @Override
    public int[] process(int[] inputTextures, RenderTarget outputFBO)
    {
        return draw(new int[] {inputTextures[0], inputTextures[1], lutTexture}, outputFBO, InputDataFormat.NV21);
    }

    /**
     * Needs this filter's program in use on the GL thread.
     */
    private void applyParams()
    {
        paramsChanged = false;
        float[] params = {1.0f - 0.6f * smoothLevel, 1.0f - 0.3f * smoothLevel,
            0.1f + 0.3f * softLightLevel, 0.1f + 0.3f * softLightLevel};
        GLES20.glUniform4fv(paramsLocation, 1, FloatBuffer.wrap(params));
        GLES20.glUniform1f(brightnessLocation, (brightnessLevel - 0.5f) * 0.6f);
        // One step is 4*intensity texels: at intensity 0.5 and width 1080, 2/1080.
        float[] step = {4.0f * intensity / outputWidth, 4.0f * intensity / outputHeight};
        GLES20.glUniform2fv(stepOffsetLocation, 1, FloatBuffer.wrap(step));
    }
}
