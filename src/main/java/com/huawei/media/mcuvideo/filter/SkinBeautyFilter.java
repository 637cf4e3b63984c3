/*
 * Applies a skin-smoothing pass to an NV21 frame on the GPU, changing luminance and passing chroma
 * through unchanged. The fragment shader blurs Y and derives a high-pass detail mask from it. It
 * then brightens and softens through screen, lighten and soft-light blends, adds a brightness
 * offset, and mixes the result back toward the original Y by a skin weight read from a
 * chroma-indexed lookup texture. onProgramCreated must run once the program exists: it caches
 * uniform locations, pushes the stored strength and brightness values, and builds and uploads the
 * lookup texture that drawRgba then supplies as its third input.
 */
package com.huawei.media.mcuvideo.filter;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import unnamed.GlTextures;
import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

public class SkinBeautyFilter extends GLFilter {
    /**
     * y_tex holds luma in .r, and vu_tex carries two chroma values in .a and .r, which also become
     * the output's green and blue. Luma is blurred with 24 taps around tc, spaced by
     * singleStepOffset. The centre weighs 22, the twelve outer taps 1, the eight middle taps 2 and
     * the four inner taps 3, so 22+12+16+12 = 62 is the divisor. highPass = centre - blur + 0.5 is
     * pushed toward 0 or 1 by five hardLight rounds. alpha = centre^params.r sets how strongly the
     * screen and lighten blends apply, and params.b sets the soft-light mix.
     */
    public final static String FRAG_SHADER = "" +
            "precision highp float;\n" +
            "varying highp vec2 tc;\n" +
            "\n" +
            "uniform sampler2D y_tex;\n" +
            "uniform sampler2D vu_tex;\n" +
            "uniform sampler2D EllipseMap;\n" +
            "\n" +
            "uniform highp vec2 singleStepOffset;\n" +
            "uniform highp vec4 params;\n" +
            "uniform highp float brightness;\n" +
            "const highp vec3 W = vec3(0.299, 0.587, 0.114);\n" +
            "highp vec2 blurCoordinates[24];\n" +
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
            "   float mWidth = 1080.0; \n" +
            "   float mHeight = 1920.0; \n" +
            "   float mul_x = 1.0 / mWidth; \n" +
            "   float mul_y = 1.0 / mHeight;\n" +
            "   vec2 pStepOffset = vec2(mul_x, mul_y); \n" +
            "   float cTempu,cTempv;\n" +
            "   cTempu = texture2D(vu_tex, tc).a;\n" +
            "   cTempv = texture2D(vu_tex, tc).r; \n" +
            "   float centralColor = texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   blurCoordinates[0] = tc + pStepOffset * vec2(-1.0, 1.0); \n" +
            "   blurCoordinates[1] = tc + pStepOffset * vec2(0.0,  1.0); \n" +
            "   blurCoordinates[2] = tc + pStepOffset * vec2(1.0,  1.0); \n" +
            "   blurCoordinates[3] = tc + pStepOffset * vec2(-1.0, 0.0); \n" +
            "   blurCoordinates[4] = tc + pStepOffset * vec2(1.0,  0.0); \n" +
            "   blurCoordinates[5] = tc + pStepOffset * vec2(-1.0,-1.0); \n" +
            "   blurCoordinates[6] = tc + pStepOffset * vec2(0.0, -1.0); \n" +
            "   blurCoordinates[7] = tc + pStepOffset * vec2(1.0, -1.0); \n" +
            "   blurCoordinates[8] = tc + pStepOffset * vec2(-2.0, 2.0); \n" +
            "   blurCoordinates[9] = tc + pStepOffset * vec2(-1.0, 2.0); \n" +
            "   blurCoordinates[10] = tc + pStepOffset * vec2(0.0, 2.0); \n" +
            "   blurCoordinates[11] = tc + pStepOffset * vec2(1.0, 2.0); \n" +
            "   blurCoordinates[12] = tc + pStepOffset * vec2(2.0, 2.0); \n" +
            "   blurCoordinates[13] = tc + pStepOffset * vec2(-2.0, -2.0); \n" +
            "   blurCoordinates[14] = tc + pStepOffset * vec2(-1.0,  -2.0); \n" +
            "   blurCoordinates[15] = tc + pStepOffset * vec2(0.0, -2.0); \n" +
            "   blurCoordinates[16] = tc + pStepOffset * vec2(1.0, -2.0); \n" +
            "   blurCoordinates[17] = tc + pStepOffset * vec2(2.0, -2.0); \n" +
            "   blurCoordinates[18] = tc + pStepOffset * vec2(2.0, -1.0); \n" +
            "   blurCoordinates[19] = tc + pStepOffset * vec2(-2.0, -1.0); \n" +
            "   blurCoordinates[20] = tc + pStepOffset * vec2(2.0, 1.0); \n" +
            "   blurCoordinates[21] = tc + pStepOffset * vec2(-2.0, 1.0); \n" +
            "   blurCoordinates[22] = tc + pStepOffset * vec2(2.0, 0.0); \n" +
            "   blurCoordinates[23] = tc + pStepOffset * vec2(-2.0, 0.0); \n" +
            "   float sampleColor = centralColor ; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[0]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[0]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[1]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[1]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[2]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[2]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[3]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[3]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[4]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[4]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[5]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[5]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[6]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[6]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[7]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[7]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[8]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[8]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[9]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[9]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[10]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[10]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[11]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[11]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[12]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[12]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[13]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[13]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[14]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[14]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[15]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[15]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[16]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[16]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[17]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[17]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[18]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[18]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[19]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[19]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[20]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[20]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[21]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[21]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[22]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[22]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[23]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[23]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   sampleColor = sampleColor / 25.0; \n" +
            "   return sampleColor;\n" +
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
            "    blurCoordinates[12] = tc.xy + singleStepOffset * vec2(0.0, -6.0);\n" +
            "    blurCoordinates[13] = tc.xy + singleStepOffset * vec2(0.0, 6.0);\n" +
            "    blurCoordinates[14] = tc.xy + singleStepOffset * vec2(6.0, 0.0);\n" +
            "    blurCoordinates[15] = tc.xy + singleStepOffset * vec2(-6.0, 0.0);\n" +
            "    blurCoordinates[16] = tc.xy + singleStepOffset * vec2(-4.0, -4.0);\n" +
            "    blurCoordinates[17] = tc.xy + singleStepOffset * vec2(-4.0, 4.0);\n" +
            "    blurCoordinates[18] = tc.xy + singleStepOffset * vec2(4.0, -4.0);\n" +
            "    blurCoordinates[19] = tc.xy + singleStepOffset * vec2(4.0, 4.0);\n" +
            "    blurCoordinates[20] = tc.xy + singleStepOffset * vec2(-2.0, -2.0);\n" +
            "    blurCoordinates[21] = tc.xy + singleStepOffset * vec2(-2.0, 2.0);\n" +
            "    blurCoordinates[22] = tc.xy + singleStepOffset * vec2(2.0, -2.0);\n" +
            "    blurCoordinates[23] = tc.xy + singleStepOffset * vec2(2.0, 2.0);\n" +
            "\n" +
            "    highp float sampleColor = centralColor * 22.0;               \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[0]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[1]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[2]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[3]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[4]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[5]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[6]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[7]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[8]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[9]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[10]).r;      \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[11]).r;      \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[12]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[13]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[14]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[15]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[16]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[17]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[18]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[19]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[20]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[21]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[22]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[23]).r * 3.0;\n" +
            "\n" +
            "    sampleColor = sampleColor / 62.0;   \n" +
            "\n" +
            "    highp float highPass = centralColor - sampleColor + 0.5;   \n" +
            "\n" +
            "    for (int i = 0; i < 5; i++) {   \n" +
            "        highPass = hardLight(highPass);   \n" +
            "    }\n" +
            "\n" +
            "    highp float alpha = pow(centralColor, params.r);\n" +
            "\n" +
            "    highp float smoothColor = centralColor + (centralColor-highPass)*alpha*0.1;\n" +
            "\n" +
            "    smoothColor = clamp(pow(smoothColor, params.g), 0.0, 1.0);\n" +
            "\n" +
            "    highp float lvse = 1.0-(1.0-smoothColor)*(1.0-centralColor);\n" +
            "    highp float bianliang = max(smoothColor, centralColor);\n" +
            "    highp float rouguang = 2.0*centralColor*smoothColor + centralColor*centralColor - 2.0*centralColor*centralColor*smoothColor;  \n" +
            "\n" +
            "    gl_FragColor.r = mix(centralColor, lvse, alpha);\n" +
            "    gl_FragColor.r = mix(gl_FragColor.r, bianliang, alpha);\n" +
            "    gl_FragColor.r = mix(gl_FragColor.r, rouguang, params.b);\n" +
            "\n" +
            "    gl_FragColor.r = gl_FragColor.r + brightness;\n" +
            "    float skin = BlurSkinCenter();\n" +
            "    gl_FragColor.r = (gl_FragColor.r * skin + centralColor * (1.0 - skin));\n" +
            "    gl_FragColor = vec4(gl_FragColor.r,texture2D(vu_tex, tc).ar,1.0);\n" +
            "}";
    /**
     * Filled by onProgramCreated; until then these are 0, and the setters would write to location 0.
     */
    public int paramsLocation;
    /**
     * Uniform location of the brightness offset added to luma, written by setBrightness.
     */
    public int brightnessLocation;
    /**
     * Uniform location of singleStepOffset, the texture-space spacing of the luma blur taps,
     * written by setTexelSize.
     */
    public int stepOffsetLocation;

    /**
     * 256x256 one-byte texels for the lookup texture. They are built on the first onProgramCreated
     * and kept, so a later program creation re-uploads the same bytes without rebuilding them.
     */
    public ByteBuffer lutBuffer = null;
    /**
     * GL name of the lookup texture, -1 until onProgramCreated loads it. The current value is
     * handed back to loadTexture on every load, and drawRgba sends it as the input for EllipseMap.
     */
    public int lutTexture = -1;
    /**
     * Defaults pushed into the shader by onProgramCreated; ruddyStrength and smoothStrength are
     * read only there, while setBrightness keeps brightnessLevel current.
     */
    public float ruddyStrength = 0.47f;
    public float smoothStrength = 0.2f;
    public float brightnessLevel = 0.5f;

    /**
     * The superclass receives only the fragment source.
     */
    public SkinBeautyFilter() {
        super(FRAG_SHADER);
    }

    @Override
    public int[] drawRgba(int[] textures, RenderTarget dst) {
        // The first two frame textures are forwarded and must both exist, or this throws
        // ArrayIndexOutOfBoundsException. lutTexture goes third and is still -1 if
        // onProgramCreated has not run yet.
        return drawFrame(new int[] { textures[0], textures[1], lutTexture }, dst, InputDataFormat.NV21);
    }

    @Override
    public void onProgramCreated(ShaderProgram3 p) {
        // EllipseMap reads sampler unit 2. The shader indexes it by each pixel's chroma, and
        // BlurSkinCenter averages that lookup over a 5x5 block to get the skin weight. The block
        // has 25 samples at fixed steps of 1/1080 and 1/1920, whatever the frame size. A weight of
        // 1 keeps the smoothed luma and 0 keeps the original.
        GLES20.glUniform1i(p.getUniformLocation("EllipseMap"), 2);
        // Locations are cached before the setters below run, because each setter writes to its
        // cached location.
        paramsLocation = p.getUniformLocation("params");
        brightnessLocation = p.getUniformLocation("brightness");
        stepOffsetLocation = p.getUniformLocation("singleStepOffset");

        // GL uniform writes go to the program currently in use on this context, so these calls
        // need p to be current here.
        setSkinParams(smoothStrength, ruddyStrength);
        setBrightness(brightnessLevel);
        // width and height come from GLFilter. For example, a 1280-wide frame gives a step of
        // 2/1280 = 0.0015625, so the farthest tap, at 10 steps, lies 20 pixels away.
        setTexelSize(width, height);

        // allocateDirect zero-fills the buffer, so every texel outside the copied block is 0. A
        // pixel whose 25 chroma samples index only such texels gets a skin weight of 0 and keeps
        // its luma unchanged.
        if (lutBuffer == null) {
            // 65536 = 256 * 256 bytes, one per GL_LUMINANCE texel.
            lutBuffer = ByteBuffer.allocateDirect(65536);
            ((Buffer) lutBuffer).position(0);
            // Copy the 59x61 map data into rows 126..184, columns 83..143 of the 256x256 texture
            for(int i=126,k=0;i<=184;i++,k++)
                for(int j=83,m=0;j<=143;j++, m++){
                    // Row i maps to source row k = i - 126 and column j to m = j - 83. For
                    // example, texel (126, 83) at index 126*256+83 = 32339 takes lutData[0]. An
                    // absolute put leaves the buffer position at 0.
                    lutBuffer.put(i*256+j, (byte) GlTextures.lutData[k*61+m]);
                }
        }
        // Runs on every program creation and reuses the built buffer. With GL_LUMINANCE, the
        // shader's .r reads each byte scaled to 0..1.
        lutTexture = GlTextures.loadTexture(lutBuffer, 256, 256, GLES20.GL_LUMINANCE, lutTexture);
    }

    /**
     * smooth lowers the exponents in params.r and params.g, and ruddy raises the soft-light mix in
     * params.b. Unlike setBrightness, this does not update smoothStrength or ruddyStrength, so
     * onProgramCreated reapplies those fields rather than the last values passed here.
     */
    public final void setSkinParams(float smooth, float ruddy) {
        float[] result = new float[4];
        // With the defaults smooth 0.2 and ruddy 0.47: params.b = params.a = 0.47 * 0.3 + 0.1 =
        // 0.241, params.r = 1 - 0.12 = 0.88 and params.g = 1 - 0.06 = 0.94. With smooth 0 both
        // exponents are 1, so alpha equals the centre luma and the pow on smoothColor changes
        // nothing.
        result[2] = result[3] = ruddy * 0.3f + 0.1f;
        result[0] = 1.0f - smooth * 0.6f;
        result[1] = 1.0f - smooth * 0.3f;
        FloatBuffer resultBuffer = FloatBuffer.wrap(result);
        // A count of 1 writes a single vec4, read from the wrapped array starting at position 0.
        GLES20.glUniform4fv(paramsLocation, 1, resultBuffer);
    }

    /**
     * Sets the blur tap spacing to two pixels per unit of shader offset on each axis; a w or h of
     * 0 gives an infinite step.
     */
    public final void setTexelSize(float w, float h) {
        float[] result = new float[2];
        // For example, w = 640 gives 2/640 = 0.003125 in texture coordinates.
        result[0] = 2.0f / w;
        result[1] = 2.0f / h;
        FloatBuffer resultBuffer = FloatBuffer.wrap(result);
        GLES20.glUniform2fv(stepOffsetLocation, 1, resultBuffer);
    }

    /**
     * Stores the level so onProgramCreated can reapply it, then maps it linearly to a luma offset.
     */
    public final void setBrightness(float brightness) {
        brightnessLevel = brightness;
        // 0.5 gives 0, 1.0 gives +0.3 and 0.0 gives -0.3. The offset is added before the
        // skin-weighted mix, so it reaches a pixel only in proportion to that pixel's skin weight.
        GLES20.glUniform1f(brightnessLocation, (-0.5f + brightness) * 0.6f);
    }
}
