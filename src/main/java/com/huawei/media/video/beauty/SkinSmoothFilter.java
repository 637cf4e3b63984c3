/*
 * Smooths the luma of an NV21 frame on the GPU and blends the result back in proportion to a
 * chroma-indexed lookup table. The constructor hands GLFilter a fragment shader. onProgramCreated
 * reads the uniform locations, pushes the stored levels as uniforms, builds a 256 × 256 byte table
 * on its first run and uploads it as a texture. drawRgba then supplies that texture next to the
 * two frame textures. setSkinLevels only stores fields, while setParams, setTexelOffset and
 * setBrightness write GL uniforms and so depend on the handles being read first.
 */
package com.huawei.media.video.beauty;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import unnamed.GlTextures;
import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * Only the red output channel carries processed luma; green and blue copy channels a and r of
 * vu_tex unchanged, and alpha is fixed at 1.
 */
public class SkinSmoothFilter extends GLFilter {
	/**
	 * Filled by onProgramCreated and 0 until then.
	 */
	public int paramsHandle, brightnessHandle, stepOffsetHandle;
	/**
	 * Becomes params.b and params.a through setParams as 0.1 + 0.3 × level, so the default 0.47
	 * gives 0.241 as the weight of the rouguang blend.
	 */
	public float softLightLevel = 0.47f;
	/**
	 * Becomes the exponents params.r and params.g through setParams; the default 0.2 gives 0.88
	 * and 0.94.
	 */
	public float smoothLevel = 0.2f;
	/**
	 * Turned into the brightness uniform by setBrightness as (level − 0.5) × 0.6, so the default
	 * 0.5 adds nothing; setSkinLevels overwrites it with 0.1 × brightness + 0.35.
	 */
	public float brightnessLevel = 0.5f;
	/**
	 * Scales the blur step in setTexelOffset; the default 0.5 makes each shader offset unit two
	 * texels wide. setSkinLevels overwrites it with its smooth argument.
	 */
	public float intensity = 0.5f;

	/**
	 * Built once and kept, so later onProgramCreated calls re-upload the same table without
	 * rebuilding it.
	 */
	public ByteBuffer lutBuffer = null;
	public int  lutTextureId = -1;
	
	/**
	 * The shader blurs luma with 24 taps around tc at multiples of singleStepOffset. The centre
	 * weighs 22, the 12 outer taps (about 10 units out) weigh 1 each, the 8 middle taps weigh 2
	 * and the 4 taps at (±2, ±2) weigh 3, which sums to the divisor 62. highPass = centre − blur +
	 * 0.5 then goes through hardLight five times, pushing it away from 0.5 toward 0 or 1; exactly
	 * 0.5 stays 0.5.
	 */
	public SkinSmoothFilter() {
		// Worked pixel with centre 0.6, blur 0.5, params (0.88, 0.94, 0.241) and brightness 0:
		// highPass ends near 0.9996, alpha = 0.6^0.88 ≈ 0.638, and smoothColor ≈ 0.594 after its
		// power. lvse ≈ 0.838, bianliang = 0.6 and rouguang ≈ 0.645, so the three mix steps give
		// about 0.752, 0.655 and 0.652. BlurSkinCenter averages 25 EllipseMap lookups indexed by
		// vu_tex (a, r) over a 5 × 5 neighbourhood, using a fixed step of 1/1080 by 1/1920. Its
		// result weights 0.652 against the original 0.6, so a result of 0 leaves 0.6.
		super("precision highp float;\n" +
				"varying highp vec2 tc;\n" +
				"\n" +
				"uniform sampler2D y_tex;\n" +
				"uniform sampler2D vu_tex;\n" +
	            "uniform sampler2D EllipseMap;\n" +
				"\n" +
				"uniform highp vec2 singleStepOffset;\n" +
				"uniform highp vec4 params;\n" +
				"uniform highp float brightness;\n" +
		        "const highp vec3 W = vec3(0.299, 0.587, 0.114);\n"+
		        "highp vec2 blurCoordinates[24];\n"+
			    "\n" +
				"highp float hardLight(highp float color) {\n" +
				"    if (color <= 0.5)\n" +
				"        color = color * color * 2.0;\n" +
				"    else\n" +
				"        color = 1.0 - ((1.0 - color)*(1.0 - color) * 2.0);\n" +
				"    return color;\n" +
				"}\n" +
			    
			           "float BlurSkinCenter() \n" +
		               "{ \n" +
		                   "    float mWidth = 1080.0; \n" +
		                   "    float mHeight = 1920.0; \n" +
		                   "    float mul_x = 1.0 / mWidth; \n" +
		                   "    float mul_y = 1.0 / mHeight;\n" +
		                   "    vec2 pStepOffset = vec2(mul_x, mul_y); \n" +
		                   "    float cTempu,cTempv;\n" +
		                   "    cTempu = texture2D(vu_tex, tc).a;\n" +
		                   "    cTempv = texture2D(vu_tex, tc).r; \n" +
		                   "    float centralColor = texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   
				   "    blurCoordinates[0] = tc + pStepOffset * vec2(-1.0, 1.0); \n"+
				   "    blurCoordinates[1] = tc + pStepOffset * vec2(0.0,  1.0); \n"+
				   "    blurCoordinates[2] = tc + pStepOffset * vec2(1.0,  1.0); \n"+
				   "    blurCoordinates[3] = tc + pStepOffset * vec2(-1.0, 0.0); \n"+
				   "    blurCoordinates[4] = tc + pStepOffset * vec2(1.0,  0.0); \n"+
				   "    blurCoordinates[5] = tc + pStepOffset * vec2(-1.0,-1.0); \n"+
				   "    blurCoordinates[6] = tc + pStepOffset * vec2(0.0, -1.0); \n"+
				   "    blurCoordinates[7] = tc + pStepOffset * vec2(1.0, -1.0); \n"+
				   "    blurCoordinates[8] = tc + pStepOffset * vec2(-2.0, 2.0); \n"+
				   "    blurCoordinates[9] = tc + pStepOffset * vec2(-1.0, 2.0); \n"+
				   "    blurCoordinates[10] = tc + pStepOffset * vec2(0.0, 2.0); \n"+
				   "    blurCoordinates[11] = tc + pStepOffset * vec2(1.0, 2.0); \n"+
				   "    blurCoordinates[12] = tc + pStepOffset * vec2(2.0, 2.0); \n"+
				   "    blurCoordinates[13] = tc + pStepOffset * vec2(-2.0, -2.0); \n"+
			       "    blurCoordinates[14] = tc + pStepOffset * vec2(-1.0,  -2.0); \n"+
				   "    blurCoordinates[15] = tc + pStepOffset * vec2(0.0, -2.0); \n"+
				   "    blurCoordinates[16] = tc + pStepOffset * vec2(1.0, -2.0); \n"+
				   "    blurCoordinates[17] = tc + pStepOffset * vec2(2.0, -2.0); \n"+
				   "    blurCoordinates[18] = tc + pStepOffset * vec2(2.0, -1.0); \n"+
				   "    blurCoordinates[19] = tc + pStepOffset * vec2(-2.0, -1.0); \n"+
				   "    blurCoordinates[20] = tc + pStepOffset * vec2(2.0, 1.0); \n"+
				   "    blurCoordinates[21] = tc + pStepOffset * vec2(-2.0, 1.0); \n"+
				   "    blurCoordinates[22] = tc + pStepOffset * vec2(2.0, 0.0); \n"+
				   "    blurCoordinates[23] = tc + pStepOffset * vec2(-2.0, 0.0); \n"+
		                   "    float sampleColor = centralColor ; \n" +
				   
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[0]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[0]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[1]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[1]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[2]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[2]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[3]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[3]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[4]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[4]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[5]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[5]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[6]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[6]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[7]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[7]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[8]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[8]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[9]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[9]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[10]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[10]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[11]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[11]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[12]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[12]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[13]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[13]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[14]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[14]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[15]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[15]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[16]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[16]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[17]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[17]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[18]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[18]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[19]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[19]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[20]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[20]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[21]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[21]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[22]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[22]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    cTempu = texture2D(vu_tex, blurCoordinates[23]).a; \n" +
		                   "    cTempv = texture2D(vu_tex, blurCoordinates[23]).r; \n" +
		                   "    sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
		                   "    sampleColor = sampleColor / 25.0; \n" +
		                   "    return sampleColor;\n" +
		               "}    \n" +
				
				"\n" +
				"void main(){\n" +
				"    highp float centralColor = texture2D(y_tex, tc).r;\n" +
				
				"    blurCoordinates[0] = tc.xy + singleStepOffset * vec2(0.0, -10.0);\n" +
				"    blurCoordinates[1] = tc.xy + singleStepOffset * vec2(0.0, 10.0);\n" +
				"    blurCoordinates[2] = tc.xy + singleStepOffset * vec2(-10.0, 0.0);\n" +
				"    blurCoordinates[3] = tc.xy + singleStepOffset * vec2(10.0, 0.0);\n" +
				"    blurCoordinates[4] = tc.xy + singleStepOffset * vec2(5.0, -8.0);\n" +
				"    blurCoordinates[5] = tc.xy + singleStepOffset * vec2(5.0, 8.0);\n" +
				"    blurCoordinates[6] = tc.xy + singleStepOffset * vec2(-5.0, 8.0);\n" +
				"    blurCoordinates[7] = tc.xy + singleStepOffset * vec2(-5.0, -8.0);\n" +
				"    blurCoordinates[8] = tc.xy + singleStepOffset * vec2(8.0, -5.0);\n" +
				"    blurCoordinates[9] = tc.xy + singleStepOffset * vec2(8.0, 5.0);\n" +
				"    blurCoordinates[10] = tc.xy + singleStepOffset * vec2(-8.0, 5.0);\n" +
				"    blurCoordinates[11] = tc.xy + singleStepOffset * vec2(-8.0, -5.0);\n" +
				"    blurCoordinates[12] = tc.xy + singleStepOffset * vec2(0.0, -6.0);\n"+
				"    blurCoordinates[13] = tc.xy + singleStepOffset * vec2(0.0, 6.0);\n"+
				"    blurCoordinates[14] = tc.xy + singleStepOffset * vec2(6.0, 0.0);\n"+
				"    blurCoordinates[15] = tc.xy + singleStepOffset * vec2(-6.0, 0.0);\n"+
				"    blurCoordinates[16] = tc.xy + singleStepOffset * vec2(-4.0, -4.0);\n"+
				"    blurCoordinates[17] = tc.xy + singleStepOffset * vec2(-4.0, 4.0);\n"+
				"    blurCoordinates[18] = tc.xy + singleStepOffset * vec2(4.0, -4.0);\n"+
				"    blurCoordinates[19] = tc.xy + singleStepOffset * vec2(4.0, 4.0);\n"+
				"    blurCoordinates[20] = tc.xy + singleStepOffset * vec2(-2.0, -2.0);\n"+
				"    blurCoordinates[21] = tc.xy + singleStepOffset * vec2(-2.0, 2.0);\n"+
				"    blurCoordinates[22] = tc.xy + singleStepOffset * vec2(2.0, -2.0);\n"+
				"    blurCoordinates[23] = tc.xy + singleStepOffset * vec2(2.0, 2.0);\n"+
				"\n" +
				
				"    highp float sampleColor = centralColor * 22.0;               \n"+
				
				"    sampleColor += texture2D(y_tex, blurCoordinates[0]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[1]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[2]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[3]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[4]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[5]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[6]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[7]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[8]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[9]).r;       \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[10]).r;      \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[11]).r;      \n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[12]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[13]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[14]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[15]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[16]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[17]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[18]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[19]).r * 2.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[20]).r * 3.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[21]).r * 3.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[22]).r * 3.0;\n"+
				"    sampleColor += texture2D(y_tex, blurCoordinates[23]).r * 3.0;\n"+
				"\n" +
						
				"    sampleColor = sampleColor / 62.0; \n" +
				"\n" +
				
				"    highp float highPass = centralColor - sampleColor + 0.5; \n" + //高频是中央色减去中央色的均值和加上0.5
				"\n" +
				
				"    for (int i = 0; i < 5; i++) { \n" +
				"        highPass = hardLight(highPass); \n" + //反复调用强光图层模式，来强化高反差保留的处理结果
				"    }\n" +
				"\n" +
				
				"    highp float alpha = pow(centralColor, params.r); \n" + //计算中央色的r次方，不同的中央色对应不同的次方结果，因此，不同的中央色相当于有不同的指数曲线
				"\n" +
				
				"    highp float smoothColor = centralColor + (centralColor-highPass)*alpha*0.1;\n" + //图层叠加公式
				"\n" +
				
				//容差,把浮点数限制在0-1之间
				"    smoothColor = clamp(pow(smoothColor, params.g), 0.0, 1.0);\n" + //smoothColor是图层叠加的结果，计算底数smoothColor的params.g次方
				"\n" +
				
				"    highp float lvse = 1.0-(1.0-smoothColor)*(1.0-centralColor);\n" +
				"    highp float bianliang = max(smoothColor, centralColor);\n" +
				"    highp float rouguang = 2.0*centralColor*smoothColor + centralColor*centralColor - 2.0*centralColor*centralColor*smoothColor; \n" +
				"\n" +
				
				//mix(x,y,a)如果a的值是0.0-1.0的话，会把x,y的值做插值处理，如果a的值是FALSE或者TRUE（布尔型）的话，会选取x,y中的某一项
				"    gl_FragColor.r = mix(centralColor, lvse, alpha);\n" +
				"    gl_FragColor.r = mix(gl_FragColor.r, bianliang, alpha);\n" +
				"    gl_FragColor.r = mix(gl_FragColor.r, rouguang, params.b);\n" +
				"\n" +
				
				"    gl_FragColor.r = gl_FragColor.r + brightness;\n" +
	            "    float skin = BlurSkinCenter();\n" +
				"    gl_FragColor.r = (gl_FragColor.r * skin + centralColor * (1.0 - skin));\n" +
	            
				"    gl_FragColor = vec4(gl_FragColor.r,texture2D(vu_tex, tc).ar,1.0);\n" +
				"}");
	}

	/**
	 * The three handles must be read before setParams, setBrightness and setTexelOffset write to
	 * them. The GLES20 uniform calls act on whichever program is current on the calling thread's
	 * context.
	 */
	@Override
	public void onProgramCreated(ShaderProgram3 program) {
        // Assigns texture unit 2 to the EllipseMap sampler, matching index 2 of the array that
        // drawRgba builds.
        GLES20.glUniform1i(program.getUniformLocation("EllipseMap"), 2);
        
		paramsHandle = program.getUniformLocation("params");
		brightnessHandle = program.getUniformLocation("brightness");
		stepOffsetHandle = program.getUniformLocation("singleStepOffset");
		
		// Uniform values are pushed only here, so values stored by setSkinLevels take effect on
		// the next onProgramCreated call.
		setParams(smoothLevel, softLightLevel);
		setBrightness(brightnessLevel);
		// width and height are inherited from GLFilter. With 1080 × 1920 and intensity 0.5, the
		// offset is about (0.00185, 0.00104); a zero width or height makes the float division give
		// infinity.
		setTexelOffset(width, height);
		
		// Only the first call fills the table; bytes outside the filled block stay 0 because a
		// newly allocated buffer is zero-filled.
		if (lutBuffer == null) {
			// One byte per texel of a 256 × 256 luminance image, 65536 bytes.
			lutBuffer = ByteBuffer.allocateDirect(256*256);
			lutBuffer.position(0);
			
			// r walks rows 126 to 184 (59 rows), while rn counts the same rows from 0 to index the
			// source data.
			int r = 126;
			int rn = 0;
			while(r<=184)
			{
				// b walks columns 83 to 143 (61 columns), and bn restarts at 0 for each row. Read
				// as a 256-wide image, the shader's vu_tex.a selects the column and vu_tex.r the
				// row, so chroma pairs well outside this block look up zero bytes.
				int b = 83;
				int bn = 0;
				while(b<=143)
				{
					// Row-major position: r = 126, b = 83 gives 126 × 256 + 83 = 32339, and the
					// last entry, r = 184, b = 143, gives 47247.
					int p = r*256+b;
					
					// lutData is read as 59 rows of 61 entries, so it needs at least 3599 entries;
					// the last index is 58 × 61 + 60 = 3598.
					int index = rn*61+bn;
					// The cast keeps only the low eight bits of each entry.
					byte v = (byte) GlTextures.lutData[index];
					
					// The absolute put leaves the buffer position at 0, so the upload reads from
					// the start.
					lutBuffer.put(p, v);
					
					b++;
					bn++;
				}
				r++;
				rn++;
			}
			
		}
		
		// Runs on every onProgramCreated call, passing the previous id back in; that id is -1 before
		// the first upload.
		lutTextureId = GlTextures.loadTexture(lutBuffer, 256, 256, GLES20.GL_LUMINANCE, lutTextureId);
	}

	/**
	 * Copies the first two entries of textures into a fresh array and appends the lookup texture
	 * at index 2; fewer than two entries throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int[] drawRgba(int[] textures, RenderTarget frame) {
		int[] tex = new int[3];
		
		tex[0] = textures[0];
		tex[1] = textures[1];
		// Still -1 if onProgramCreated has not yet uploaded the table.
		tex[2] = lutTextureId;
		
		return draw(tex, frame, InputDataFormat.NV21);
	}

	/**
	 * Makes no GL calls, so it needs no current context. smoothLevel is left untouched, so smooth
	 * changes the blur radius through intensity, not the params exponents.
	 */
	public void setSkinLevels(float smooth, float brightness) {
		this.intensity = smooth;
		// Linear mapping: brightness 0 gives 0.35, 1 gives 0.45 and 1.5 gives 0.5, which
		// setBrightness turns into uniforms of −0.09, −0.03 and 0.
		this.brightnessLevel = brightness * 0.1f + 0.35f;
	}

	public final void setParams(float smooth, float softLight) {
		// params.r is the exponent for alpha, params.g the exponent on smoothColor and params.b
		// the weight of rouguang; params.a repeats params.b. Raising smooth lowers the exponents:
		// smooth 1 with softLight 1 gives (0.4, 0.7, 0.4, 0.4), and for a centre of 0.6, alpha
		// grows from 0.638 to about 0.815.
		float[] mat = {1.0f - 0.6f * smooth, 1.0f - 0.3f * smooth, 0.1f + 0.3f * softLight, 0.1f + 0.3f * softLight};
		GLES20.glUniform4fv(paramsHandle, 1, FloatBuffer.wrap(mat));
	}

	public final void setTexelOffset(float w, float h) {
		// One texel is 1/w in texture coordinates, so each shader offset unit spans 4 × intensity
		// texels. With intensity 0.5 and w = 1080 this is about 0.00185, and the outermost taps at
		// 10 units reach 20 texels.
		float[] mat = {4.0f * intensity / w, 4.0f * intensity / h};
		GLES20.glUniform2fv(stepOffsetHandle, 1, FloatBuffer.wrap(mat));
	}

	public void setBrightness(float brightness) {
		// Centres the level on 0.5 and scales it by 0.6, so 0 gives −0.3, 0.5 gives 0 and 1 gives
		// 0.3; the shader adds this to the processed luma before the skin blend.
		GLES20.glUniform1f(brightnessHandle, (brightness - 0.5f) * 0.6f);
	}
}
