/*
 * Packs an image that holds Y in red, U in green and V in blue into planar I420 bytes. Each output
 * RGBA pixel holds four consecutive bytes of a full Y plane followed by quarter-size U and V
 * planes. The output is width/4 by height*3/2 pixels; getWidth and getOutputHeight report this so
 * FilterChain acquires a target of that size, and drawFrame draws into exactly that viewport. The
 * uWidth and uHeight uniforms are set through onProgramCreated when the drawer builds its program.
 */
package com.huawei.media.mcuvideo.filter;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class YuvPackFilter extends GLFilter {
    public boolean useOes = false;

    public YuvPackFilter() {
        this(false);
    }

    /**
     * The flag must match the input texture's type, because it selects both the sampler in the
     * shader and drawOES versus draw.
     */
    public YuvPackFilter(boolean oes) {
        super(GLDrawerImpl.buildFragmentShader(shaderCode,
                oes ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
        useOes = oes;
        // The mirror matrix sends each input texture y to 1 - y, and the quad's texture y is 1 on
        // its bottom corners, so tc.y runs from 0 at the bottom of the viewport to 1 at the top;
        // the shader's row arithmetic relies on this.
        texCoords = GLDrawerImpl.mirrorYMatrix;
    }


    /**
     * Output pixel index = row * (W/4) + column, where row = floor(tc.y * 1.5 * H); the first
     * W*H/4 pixels hold Y and the next two runs of W*H/16 hold U and then V, so tc.y up to 2/3 is
     * Y, up to 5/6 is U and the rest is V. For W=640 and H=480, row 1 column 2 is index 162:
     * yOffset 649, yX 9, yY 1, reading red at x 9/640 to 12/640 on y 1 - 1/480. Row 480 column 0
     * is U index 0: uOffset 1, uX 2, uY -1, reading green at every second column from x 2/640.
     */
    public static String shaderCode =
            "const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n"
                    + "const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n"
                    + "const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n"
                    + "uniform float uWidth;\n"
                    + "uniform float uHeight;\n"
                    + "\n"
                    + "vec4 calculateY(float x, float y, float dx)         \n"
                    + "{ \n"
                    + "    vec4 c = vec4(0.0); \n"
                    + "    c[0] = texture2D(tex,vec2(x, y)).r; \n"
                    + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).r;     \n"
                    + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).r; \n"
                    + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).r;     \n"
                    + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "\n"
                    + "vec4 calculateU(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n"
                    + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    vec4 c = vec4(0.0);                                                                                     \n"
                    + "    c[0] = texture2D(tex,vec2(x, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t     \n"
                    + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "\n"
                    + "vec4 calculateV(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n"
                    + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    vec4 c = vec4(0.0);                                                                                     \n"
                    + "    c[0] = texture2D(tex,vec2(x, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t     \n"
                    + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "\n"
                    + "void main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t     \n"
                    + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
                    + "    float y4xSum = uWidth * uHeight / 4.0;                                                                  \n"
                    + "    float u4xSum = y4xSum / 4.0;                                                                 \n"
                    + "    float v4xSum = y4xSum / 4.0;                                                                 \n"
                    + "    float yuv4xOffset = floor(tc.y * 1.5 * uHeight) * uWidth / 4.0 + floor(tc.x * uWidth / 4.0);    \n"
                    + "\n"
                    + "    if (tc.y <= (2.0 / 3.0)) {                                                                        \n"
                    + "        float yOffset = yuv4xOffset * 4.0 + 1.0;                                                            \n"
                    + "        float yX = floor(mod(yOffset, uWidth));                                                             \n"
                    + "        float yY = floor(yOffset / uWidth);                                                                 \n"
                    + "        gl_FragColor = calculateY(yX / uWidth, 1.0 - yY / uHeight, 1.0 / uWidth);                                 \n"
                    + "    }                                                                                                       \n"
                    + "    else if(tc.y <= (5.0 / 6.0))                                                                            \n"
                    + "    {                                                                                                       \n"
                    + "        float uOffset;                                                                                      \n"
                    + "        uOffset = (yuv4xOffset - y4xSum)  * 4.0 + 1.0;                                                      \n"
                    + "        float uX = floor(mod(uOffset, uWidth / 2.0))*2.0;                                                   \n"
                    + "        float uY = floor(uOffset / (uWidth / 2.0))*2.0;                                                     \n"
                    + "        uY = uY - 1.0;                                                                                      \n"
                    + "        gl_FragColor = calculateU(uX / uWidth, 1.0 - uY / uHeight, 2.0 / uWidth);                     \n"
                    + "    }                                                                                                       \n"
                    + "    else                                                                                                    \n"
                    + "    {                                                                                                       \n"
                    + "        float vOffset;                                                                                      \n"
                    + "        vOffset = (yuv4xOffset - y4xSum - u4xSum) * 4.0 + 1.0;                                              \n"
                    + "        float vX = floor(mod(vOffset, uWidth / 2.0))*2.0;                                                   \n"
                    + "        float vY = floor(vOffset / (uWidth / 2.0))*2.0;                                                     \n"
                    + "        vY = vY - 1.0;                                                                                      \n"
                    + "        gl_FragColor = calculateV(vX / uWidth,  1.0 - vY / uHeight, 2.0 / uWidth);                          \n"
                    + "    }                                                                                                       \n"
                    + "}                                                                                                           \n";

    @Override
    public void onDraw(ShaderProgram3 prog, float[] texMatrix, int texWidth, int texHeight,
                       int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 prog) {
        // These uniforms are set only here, when the drawer builds its program, so they keep the
        // width and height this filter had at that moment.
        GLES20.glUniform1f(prog.getUniformLocation("uWidth"), width);
        GLES20.glUniform1f(prog.getUniformLocation("uHeight"), height);
    }

    @Override
    public int getOutputHeight() {
        // Y takes height rows and U and V a quarter of that each at width/4, so 480 gives 720
        // rows; integer division drops the half row for odd heights, so 481 gives 721.
        return height * 3 / 2;
    }

    @Override
    public int getWidth() {
        // Each RGBA pixel carries four bytes; a width that is not a multiple of 4 loses its
        // remainder, so 642 gives 160.
        return width / 4;
    }

    @Override
    public int[] drawRgba(int[] prevTexId, RenderTarget dest) {
        return drawFrame(prevTexId, dest, useOes ? InputDataFormat.OES : InputDataFormat.RGBA);
    }

    @Override
    public int[] drawFrame(int[] prevTexId, RenderTarget dstTarget, InputDataFormat inputFmt) {
        runPendingTasks();
        // bind the dest frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstTarget.getFramebufferId());
        // The target may come back from FilterChain's pool still holding an earlier frame, so it
        // is cleared before drawing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (inputFmt == InputDataFormat.OES) {
            // The viewport equals the target size from getWidth and getOutputHeight, so each
            // output pixel gets one fragment and the shader's pixel index lands on whole pixels.
            drawer.drawOES(prevTexId[0], texCoords, width / 4, height * 3 / 2, 0, 0, width / 4,
                    height * 3 / 2);
        } else {
            drawer.draw(prevTexId[0], texCoords, width / 4, height * 3 / 2, 0, 0, width / 4,
                    height * 3 / 2);
        }

        // switch back to the default frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The same outputTextureIds array is returned on every call, with slot 0 set to this
        // target's texture, so callers must read it before the next draw.
        outputTextureIds[0] = dstTarget.getTextureId();
        return outputTextureIds;
    }
}
