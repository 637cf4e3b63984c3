/*
 * Converts each pixel of an OES or 2D RGB texture to Y, U and V stored in red, green and blue,
 * using BT.601 full-range weights with U and V shifted by 0.5. It draws through the inherited
 * drawFrame and picks the input format from oesInput.
 */
package com.huawei.media.oldvideo.gpu;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

public class RgbToYuvFilter extends GLFilter {
  public boolean oesInput;

  /**
   * p.a is 1.0, so each fourth coefficient adds its bias: white (1, 1, 1) gives Y 1.0, U 0.5 and V
   * about 0.5.
   */
  public static String fragmentShader = "" +
      "void main() {\n" +
      "  mediump vec4 p = vec4(texture2D(tex, tc).r, texture2D(tex, tc).g, texture2D(tex, tc).b, 1.0);\n" +
      "  const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n" +
      "  const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n" +
      "  const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n" +
      "  gl_FragColor = vec4(dot(p, ycoeff), dot(p, ucoeff), dot(p, vcoeff), 1.0);\n" +
      "}\n";

  public RgbToYuvFilter() {
    this(false);
  }

  public RgbToYuvFilter(boolean oesInput) {
    super(GLDrawerImpl.buildFragmentShader(fragmentShader, oesInput ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
    this.oesInput = oesInput;
  }

  @Override
  public void onDraw(ShaderProgram3 program, float[] lstUniform, int x, int y, int w, int h, int screenWidth, int screenHeight) {
  }

  @Override
  public void onProgramCreated(ShaderProgram3 program) {
  }

  @Override
  public int[] drawRgba(int[] textureId, FramebufferTarget frame) {
    return drawFrame(textureId, frame, oesInput ? InputDataFormat.OES : InputDataFormat.RGBA);
  }
}
