/*
 * Renders a skin-smoothing pass over an NV21 frame held as a luminance texture and a chroma
 * texture, changing only the luminance and passing chroma through. The constructor supplies a
 * fragment shader that blurs luminance, sharpens a high-pass residue, blends a smoothed value back
 * in, and weights the result by a skin mask looked up from the chroma in a 256x256 ellipse map.
 * onProgramCreated caches uniform locations, pushes the tone, soft-light, brightness and step
 * values through the setters, and builds and uploads the ellipse map. drawRgba then draws with the
 * two frame textures plus that map.
 */
package com.huawei.media.oldvideo.gpu;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import unnamed.GlTextures;
import unnamed.FramebufferTarget;
import unnamed.ShaderProgram3;

/**
 * Holds the state the shader needs between calls: three uniform locations filled by
 * onProgramCreated, the tone and brightness levels last pushed, and the ellipse map bytes and
 * texture handle. The setters call GLES20 uniform functions directly, which write to whichever
 * program is current, so they need this filter's program in use on the GL thread.
 */
public class SkinBeautyFilter extends GLFilter {

    /**
     * Location of singleStepOffset, which scales every blur tap in main; filled by
     * onProgramCreated and written by setTexelSize.
     */
    public int stepOffsetLocation;
    /**
     * 256x256 bytes, built on the first onProgramCreated and kept afterwards, so later program
     * creations reuse the same bytes. Texels outside the copied block stay zero because
     * allocateDirect zero-fills a new buffer.
     */
    public ByteBuffer ellipseMapBuffer = null;
    /**
     * GL handle of the ellipse map, -1 until the first upload; passed into loadTexture on each
     * program creation, replaced by what it returns, and appended as the third texture in
     * drawRgba.
     */
    public int ellipseMapTexture = -1;
    /**
     * onProgramCreated pushes these defaults to the shader. Assigning a field afterwards does nothing
     * until the next bind, except through the setters below, which upload at once.
     */
    public float softLightLevel = 0.47f;
    /**
     * Feeds params.r and params.g through setToneCurve; the default 0.2 gives exponents 1 -
     * 0.6*0.2 = 0.88 and 1 - 0.3*0.2 = 0.94.
     */
    public float toneLevel = 0.2f;
    /**
     * Stored by setBrightnessLevel; 0.5 is the neutral point that maps to a zero offset on the
     * luminance.
     */
    public float brightnessLevel = 0.5f;
    /**
     * Location of the vec4 params uniform, written by setToneCurve.
     */
    public int paramsLocation;
    /**
     * Location of the brightness float, written by setBrightnessLevel.
     */
    public int brightnessLocation;

    /**
     * In the shader, BlurSkinCenter builds a skin weight: for the pixel and its 24 neighbours in a
     * 5x5 square it reads the chroma texture's .a and .r as a coordinate into EllipseMap, takes
     * the map's .r, and averages the 25 results. Its step is fixed at 1/1080 by 1/1920 in texture
     * space and does not follow singleStepOffset. The end of main mixes the adjusted luminance
     * with the original by this weight, so 0 leaves the pixel as it was and 1 keeps the full
     * effect; the output puts luminance in red and chroma .a and .r in green and blue.
     */
    public SkinBeautyFilter() {
        // main blurs luminance with 24 taps up to 10 steps of singleStepOffset away; weights are
        // 22 for the centre, 1 for the 12 outer taps, 2 for the next 8 and 3 for the 4 nearest, so
        // 22+12+16+12 = 62 is the divisor. highPass = centre - blur + 0.5 is pushed away from 0.5
        // by five hardLight passes, e.g. 0.6 becomes 0.68, 0.795, 0.916, 0.986, 0.9996. alpha =
        // centre^params.r; smoothColor is raised to params.g and clamped, combined by screen, max
        // and a soft-light formula, mixed by alpha, alpha and params.b, then shifted by
        // brightness.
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
                "}");
    }

    /**
     * The uniform calls here target the current program, so p needs to be in use when this runs.
     * Locations are fetched before the setters that upload through them, and the map bytes are
     * built before the upload.
     */
    @Override
    public void onProgramCreated(ShaderProgram3 p) {
        // Points the EllipseMap sampler at texture unit 2; drawRgba places the map texture third
        // in its array, after the two frame textures.
        GLES20.glUniform1i(p.getUniformLocation("EllipseMap"), 2);
        // The int location fields are 0 until these lines run, so a setter called earlier would
        // upload to location 0 instead of the intended uniform.
        this.paramsLocation = p.getUniformLocation("params");
        this.brightnessLocation = p.getUniformLocation("brightness");
        this.stepOffsetLocation = p.getUniformLocation("singleStepOffset");
        // Replays the stored levels; with the defaults params becomes (0.88, 0.94, 0.241, 0.241)
        // and brightness becomes 0.
        this.setToneCurve(this.toneLevel, this.softLightLevel);
        this.setBrightnessLevel(this.brightnessLevel);
        // Uses the filter's current width and height; at 1080 wide the step is 2/1080, about
        // 0.00185, so the farthest tap at 10 steps sits about 20 texels away.
        this.setTexelSize(this.width, this.height);
        // Only the fill is skipped when a buffer exists; the upload below still runs on every
        // call.
        if (this.ellipseMapBuffer == null) {
            this.ellipseMapBuffer = ByteBuffer.allocateDirect(65536);
            ((Buffer) this.ellipseMapBuffer).position(0);
            // row and column index the 61-wide source block and restart for each row, apart from
            // the texel coordinates x and y.
            int row = 0;
            int column = 0;

            // Copy the 61x59 ellipse map block into its place inside a 256x256 texture
            for (int y = 126; y <= 184; ++y) {
                for (int x = 83; x <= 143; ++x) {
                    // row*61+column walks the source row by row, so lutData needs at least
                    // 59*61 = 3599 entries. For example, row 1, column 0 reads index 61 and writes
                    // texel 127*256+83 = 32595. Absolute put leaves the buffer position at 0 for
                    // the upload.
                    this.ellipseMapBuffer.put(y * 256 + x, (byte) GlTextures.lutData[row * 61 + column]);
                    ++column;
                }

                ++row;
                column = 0;
            }
        }

        // Runs on every program creation, re-uploading the kept 256x256 buffer; the previous
        // handle goes in and the returned one is stored for drawRgba.
        this.ellipseMapTexture = GlTextures.loadTexture(this.ellipseMapBuffer, 256, 256, 6409, this.ellipseMapTexture);
    }

    /**
     * Forwards the first two input textures unchanged with the ellipse map appended third, and
     * tells drawFrame the input is NV21, matching the shader's separate luminance and chroma
     * samplers. textures needs at least two entries; the result is whatever drawFrame returns.
     */
    @Override
    public int[] drawRgba(int[] textures, FramebufferTarget target) {
        return this.drawFrame(new int[] {textures[0], textures[1], this.ellipseMapTexture}, target, InputDataFormat.NV21);
    }

    /**
     * Stores level and uploads (level - 0.5) * 0.6, so 0 gives -0.3, 0.5 gives 0 and 1 gives +0.3;
     * the shader adds this to the luminance before the skin-weight mix.
     */
    public final void setBrightnessLevel(float level) {
        this.brightnessLevel = level;
        GLES20.glUniform1f(this.brightnessLocation, (level + -0.5f) * 0.6F);
    }

    /**
     * Does not store its arguments, so the next onProgramCreated sends toneLevel and softLightLevel
     * again. Like the other setters, it needs the program current on the GL thread.
     */
    public final void setToneCurve(float level, float softLight) {
        // Builds params from the two levels: .r = 1 - 0.6*level is the exponent for alpha, .g = 1
        // - 0.3*level the exponent for smoothColor, and .b = 0.1 + 0.3*softLight the weight of the
        // soft-light blend, with .a set to the same value as .b. Level 0 gives exponents 1.0 and
        // 1.0; level 1 gives 0.4 and 0.7. softLight 0.47 gives 0.1 + 0.141 = 0.241.
        float[] values;
        (values = new float[4])[0] = 1.0F - 0.6F * level;
        values[1] = 1.0F - level * 0.3F;
        values[2] = 0.1F + softLight * 0.3F;
        values[3] = 0.1F + softLight * 0.3F;
        GLES20.glUniform4fv(this.paramsLocation, 1, FloatBuffer.wrap(values));
    }

    /**
     * Uploads a step of two texels per axis, 2/width and 2/height; a height of 1920 gives about
     * 0.00104. Java float division by zero yields Infinity rather than throwing, so a zero size is
     * uploaded as Infinity.
     */
    public final void setTexelSize(float width, float height) {
        float[] values;
        (values = new float[2])[0] = 2.0F / width;
        values[1] = 2.0F / height;
        GLES20.glUniform2fv(this.stepOffsetLocation, 1, FloatBuffer.wrap(values));
    }
}
