package com.huawei.sparkmedia.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.filter.YuvPackFilter;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * I444转为紧凑排列的I420：每个输出RGBA像素装同一平面的4个连续采样，输出纹理为 宽/4 x 高*3/2，
 * 其字节依次为Y平面、U平面、V平面（640x480 时为 160x720，共 460800 字节）
 */
public class GLFilterI444ToCompactI420 extends GLFilter
{
    public GLFilterI444ToCompactI420()
    {
        super(GLDrawerImpl.buildFragmentShader(YuvPackFilter.shaderCode, GLDrawerImpl.ShaderType.RGBA));
        // With the flipped texture coordinates, output row 0 holds the start of the Y plane.
        drawerMatrix = GLDrawerImpl.mirrorYMatrix;
    }

    /**
     * The shader's plane layout depends on the image size, so it is uploaded whenever the program
     * is rebuilt (modifyOutputSize resets the drawer).
     */
    @Override
    public void onProgramCreated(ShaderProgram3 program)
    {
        GLES20.glUniform1f(program.getUniformLocation("uWidth"), outputWidth);
        GLES20.glUniform1f(program.getUniformLocation("uHeight"), outputHeight);
    }

    /**
     * Four samples per RGBA pixel, so the width should be a multiple of 4.
     */
    @Override
    public int getOutputTexWidth()
    {
        return outputWidth / 4;
    }

    /**
     * Y takes height rows and U and V a quarter of that each: 480 gives 720.
     */
    @Override
    public int getOutputTexHeight()
    {
        return outputHeight * 3 / 2;
    }

    /**
     * Same as GLFilter.draw, with the viewport at the packed texture size instead of the image
     * size.
     */
    @Override
    public int[] draw(int[] textures, RenderTarget outputFBO, InputDataFormat format)
    {
        runPendingTask();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFBO.getFramebufferId());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        int texWidth = getOutputTexWidth();
        int texHeight = getOutputTexHeight();
        drawer.draw(textures[0], drawerMatrix, texWidth, texHeight, 0, 0, texWidth, texHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        if (procEndCallback != null)
        {
            procEndCallback.onFilterProcessEnd(outputFBO.getFramebufferId(), outputFBO.getTextureId());
        }
        retTex[0] = outputFBO.getTextureId();
        return retTex;
    }
}
