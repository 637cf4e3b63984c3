/*
 * Converts each RGBA or OES input pixel to Y, U and V, written into the red, green and blue
 * channels of a full-size output. YuvPackingFilter's shader reads Y from red, U from green and V
 * from blue, which is this layout.
 */
package com.huawei.media.video.beauty;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class RgbToYuvFilter extends GLFilter {

    public boolean oesInput = false;
    
	/**
	 * p holds 1.0 in its fourth slot, so the 0.5 at the end of ucoeff and vcoeff adds a chroma
	 * offset. For white (1,1,1), Y comes out at 1.0 and U and V at 0.5.
	 */
	public static String yuvShader =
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
		super(GLDrawerImpl
				.buildFragmentShader(yuvShader, oesInput ?
						GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
		this.oesInput = oesInput;
	}

    /**
     * This filter sets no uniforms and keeps no per-draw state, so both hooks stay empty.
     */
    @Override
    public void onProgramCreated(ShaderProgram3 prog) {

    }

	@Override
	public void onDraw(ShaderProgram3 prog, float[] matrix, int surfaceWidth, int surfaceHeight, int offsetX, int offsetY,
			  int outputWidth, int outputHeight) {
		
	}

	@Override
	public int[] drawRgba(int[] inputTextureIDs, RenderTarget frameBuffer) {
		// The constructor flag picks both the shader variant and this draw path, so the two always
		// agree.
		InputDataFormat format = oesInput ? InputDataFormat.OES : InputDataFormat.RGBA;
		return draw(inputTextureIDs, frameBuffer, format);
	}
}
