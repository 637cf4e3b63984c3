/*
 * Converts a frame that holds Y, U and V values in its red, green and blue channels into planar
 * I420 layout, packing four consecutive plane samples into the RGBA of each output pixel. Output
 * rows in the first two thirds of tc.y carry the full Y plane, and the next two sixths carry U and
 * then V, both at half resolution in each direction. The shader learns the filter's full width and
 * height through the uWidth and uHeight uniforms set when the program is created. drawFrame draws
 * a single quad covering the whole target through the shared drawer.
 */
package com.huawei.media.oldvideo.gpu;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

public class PackedI420Filter extends GLFilter {
  public boolean oesInput;

  /**
   * tex and tc are used without being declared in this string, so the shader that
   * buildFragmentShader wraps around it has to declare them. yuv4xOffset is the output pixel's
   * index counted in groups of four samples, y4xSum is the number of groups in the Y plane and
   * u4xSum the number in each chroma plane. With 640x480 the target is 160x720, y4xSum is 76800
   * and u4xSum is 19200. Output row 10, column 5 gives an offset of 1605 and a yOffset of 6421, so
   * yX is 21 and yY is 10, and the four Y samples come from columns 21 to 24 of that row.
   */
  public static String fragmentShader = "" +
          "const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n" +
          "const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n" +
          "const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n" +
          "uniform float uWidth;\n" +
          "uniform float uHeight;\n" +
          "\n" +
          "vec4 calculateY(float x, float y, float dx)         \n" +
          "{ \n" +
          "    vec4 c = vec4(0.0); \n" +
          "    c[0] = texture2D(tex,vec2(x, y)).r; \n" +
          "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).r;     \n" +
          "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).r; \n" +
          "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).r;     \n" +
          "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "\n" +
          "vec4 calculateU(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n" +
          "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    vec4 c = vec4(0.0);                                                                                     \n" +
          "    c[0] = texture2D(tex,vec2(x, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t     \n" +
          "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "\n" +
          "vec4 calculateV(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n" +
          "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    vec4 c = vec4(0.0);                                                                                     \n" +
          "    c[0] = texture2D(tex,vec2(x, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t     \n" +
          "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "\n" +
          "void main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t     \n" +
          "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
          "    float y4xSum = uWidth * uHeight / 4.0;                                                                  \n" +
          "    float u4xSum = y4xSum / 4.0;                                                                 \n" +
          "    float v4xSum = y4xSum / 4.0;                                                                 \n" +
          "    float yuv4xOffset = floor(tc.y * 1.5 * uHeight) * uWidth / 4.0 + floor(tc.x * uWidth / 4.0);    \n" +
          "\n" +
          "    if (tc.y <= (2.0 / 3.0)) {                                                                        \n" +
          "        float yOffset = yuv4xOffset * 4.0 + 1.0;                                                            \n" +
          "        float yX = floor(mod(yOffset, uWidth));                                                             \n" +
          "        float yY = floor(yOffset / uWidth);                                                                 \n" +
          "        gl_FragColor = calculateY(yX / uWidth, 1.0 - yY / uHeight, 1.0 / uWidth);                                 \n" +
          "    }                                                                                                       \n" +
          "    else if(tc.y <= (5.0 / 6.0))                                                                            \n" +
          "    {                                                                                                       \n" +
          "        float uOffset;                                                                                      \n" +
          "        uOffset = (yuv4xOffset - y4xSum)  * 4.0 + 1.0;                                                      \n" +
          "        float uX = floor(mod(uOffset, uWidth / 2.0))*2.0;                                                   \n" +
          "        float uY = floor(uOffset / (uWidth / 2.0))*2.0;                                                     \n" +
          "        uY = uY - 1.0;                                                                                      \n" +
          "        gl_FragColor = calculateU(uX / uWidth, 1.0 - uY / uHeight, 2.0 / uWidth);                     \n" +
          "    }                                                                                                       \n" +
          "    else                                                                                                    \n" +
          "    {                                                                                                       \n" +
          "        float vOffset;                                                                                      \n" +
          "        vOffset = (yuv4xOffset - y4xSum - u4xSum) * 4.0 + 1.0;                                              \n" +
          "        float vX = floor(mod(vOffset, uWidth / 2.0))*2.0;                                                   \n" +
          "        float vY = floor(vOffset / (uWidth / 2.0))*2.0;                                                     \n" +
          "        vY = vY - 1.0;                                                                                      \n" +
          "        gl_FragColor = calculateV(vX / uWidth,  1.0 - vY / uHeight, 2.0 / uWidth);                          \n" +
          "    }                                                                                                       \n" +
          "}                                                                                                           \n";

  /**
   * Defaults to sampling an ordinary 2D RGBA texture.
   */
  public PackedI420Filter() {
    this(false);
  }

  /**
   * The same GLSL body is wrapped for either an external OES texture or a 2D texture, and oesInput
   * later picks the matching draw call.
   */
  public PackedI420Filter(boolean oesInput) {
    super(GLDrawerImpl.buildFragmentShader(fragmentShader, oesInput ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));

    this.oesInput = oesInput;

    this.texCoords = GLDrawerImpl.identityMatrix;
  }

  @Override
  public void onDraw(ShaderProgram3 program, float[] lstUniform, int x, int y, int w, int h, int screenWidth, int screenHeight) {
  }

  @Override
  public void onProgramCreated(ShaderProgram3 program) {
    // These are the filter's full width and height, not the quarter-width target. They are set
    // only here, so they keep the values present when the program was created.
    GLES20.glUniform1f(program.getUniformLocation("uWidth"), width);
    GLES20.glUniform1f(program.getUniformLocation("uHeight"), height);
  }

  @Override
  public int[] drawRgba(int[] textureId, FramebufferTarget frame) {
    return drawFrame(textureId, frame, oesInput ? InputDataFormat.OES : InputDataFormat.RGBA);
  }

  // Renders Y, U and V planes packed four samples per pixel into a target a quarter as wide and 1.5 times as high
  @Override
  public int[] drawFrame(int[] texture, FramebufferTarget frame, InputDataFormat format) {
    runPendingTasks();
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame.getFramebufferId());
    // Clearing first leaves no stale pixels from the pooled buffer's earlier use.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT|GLES20.GL_DEPTH_BUFFER_BIT);
    if (format == InputDataFormat.OES) {
      // Viewport and target are both width / 4 by height * 3 / 2 with integer division: a width of
      // 642 gives 160 columns, while the shader still divides by 642.0.
      drawer.drawOES(texture[0], texCoords, width / 4, height * 3 / 2, 0, 0, width / 4, height * 3 / 2);
    } else {
      drawer.draw(texture[0], texCoords, width / 4, height * 3 / 2, 0, 0, width / 4, height * 3 / 2);
    }
    // Unbinding restores the default framebuffer for whatever draws next.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    // outputIds is a field, so every call returns the same array with this target's texture in
    // slot 0.
    outputIds[0] = frame.getTextureId();
    return outputIds;
  }

  @Override
  public int getWidth() {
    // FilterChain sizes the pooled buffer from this and getOutputHeight, so both must match the
    // size drawFrame draws into.
    return width / 4;
  }

  @Override
  public int getOutputHeight() {
    // With a height of 480 the target has 720 rows: rows 0 to 479 are Y, 480 to 599 are U and 600
    // to 719 are V. For row 500, column 0 the group index 80000 minus y4xSum leaves 3200, so
    // uOffset is 12801, uX is 2 and uY is 79, and the four U samples are read 2 / uWidth apart.
    return height * 3 / 2;
  }
}
