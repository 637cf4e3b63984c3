/*
 * Packs a full-size Y/U/V image into a planar sample layout inside an RGBA target. The target is a
 * quarter as wide and one and a half times as tall as the frame. Each output pixel carries four
 * consecutive samples of one plane. The top rows hold the full-resolution Y plane, followed by U
 * and V planes sampled every second texel in both directions. The frame size is handed to the
 * shader once, when the program is created. The reduced size is reported to FilterChain for its
 * pool target and also used as the draw viewport.
 */
package com.huawei.media.video.beauty;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class YuvPackingFilter extends GLFilter {
    /**
     * Each output pixel's linear index (output row times width/4, plus column) decides its plane.
     * With uWidth 640 and uHeight 480 the output is 160x720. The first 76800 indices (tc.y up to
     * 2/3) are Y groups, the next 19200 (up to 5/6) are U, and the rest are V. The calculate
     * functions read red, green or blue at four steps of dx.
     */
    public static String packShader =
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

    /**
     * Selects both the shader variant and the draw path used by drawRgba.
     */
    public boolean oesInput = false;

    public YuvPackingFilter() {
    	this(false);
    }

    @Override
    public void onProgramCreated(ShaderProgram3 prog) {
        // The chroma branches treat uWidth/2 as the plane width. Index 76900 gives uOffset 401, uX
        // 162 and uY 1, so U is read at input texels 162, 164, 166 and 168 of row 1.
        int uWidth = prog.getUniformLocation("uWidth");
        int uHeight = prog.getUniformLocation("uHeight");
        
        // These are the full input size, not the reported output size. Output row 2, column 5
        // gives index 325, yOffset 1301, yX 21 and yY 2, so luma is read at texels 21 to 24 of
        // input row 2. The values are set only here, so they keep the size seen when the program
        // was created. glUniform1f writes to the program in use, so prog must be bound when this
        // runs.
        GLES20.glUniform1f(uWidth, width);
        GLES20.glUniform1f(uHeight, height);
    }

	public YuvPackingFilter(boolean oesInput) {
		super(GLDrawerImpl
				.buildFragmentShader(packShader, oesInput ?
						GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
		this.oesInput = oesInput;
		// The identity matrix keeps tc equal to the output position, which the shader's row and
		// column arithmetic depends on.
		texMatrix = GLDrawerImpl.identityMatrix;
	}

    @Override
    public void onDraw(ShaderProgram3 prog, float[] matrix,
			int surfaceWidth, int surfaceHeight, int offsetX, int offsetY,
			int outputWidth, int outputHeight) {

    }

    @Override
    public int getHeight() {
        // The extra half height holds the chroma planes. For a 640x480 frame, 480 Y rows plus 120
        // U rows and 120 V rows of 160 packed pixels give 720.
        return height * 3 / 2;
    }

    @Override
    public int getWidth() {
        // Each RGBA pixel holds four samples. Integer division truncates, so a 642-wide frame
        // still reports 160.
        return width / 4;
    }

	@Override
	public int[] drawRgba(int[] inputTextureIDs, RenderTarget frameBuffer) {
		InputDataFormat format = oesInput ? InputDataFormat.OES : InputDataFormat.RGBA;
		return draw(inputTextureIDs, frameBuffer, format);
	}

	@Override
	public int[] draw(int[] inputTextureIDs, RenderTarget frameBuffer, InputDataFormat format) {
        runPendingTasks();
        
        // select frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFramebufferId());
        // The pool target may still hold an earlier frame, so it is cleared before this one is
        // drawn.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

       	// drawing

		final int width = this.width / 4;
		final int height = this.height * 3 / 2;

		// The format comes from drawRgba and follows the constructor flag, matching the compiled
		// shader variant.
		if (format == InputDataFormat.OES) {
			drawer.drawOES(inputTextureIDs[0], texMatrix,
					width, height, 0, 0, width, height);
		} else {
			drawer.draw(inputTextureIDs[0], texMatrix,
					width, height, 0, 0, width, height);
		}
        // unselect frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Returns the outputTextureIds field itself, so its first entry is overwritten by the next
        // draw. FilterChain passes the array straight on as the next filter's input.
        outputTextureIds[0] = frameBuffer.getTextureId();
        return outputTextureIds;
	}
}
