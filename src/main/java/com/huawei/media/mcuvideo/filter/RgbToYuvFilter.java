/*
 * Turns each RGB input texel into Y, U and V values in the red, green and blue channels of the
 * output, drawn at the chain's full size. It samples either an external OES texture or a 2D
 * texture. The shader needs no uniforms, so both draw callbacks are empty.
 */
package com.huawei.media.mcuvideo.filter;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import unnamed.RenderTarget;
import unnamed.ShaderProgram3;

/**
 * Filter to convert rgb data to yuv data, the yuv format is determined by shader code.
 */
public class RgbToYuvFilter extends GLFilter {
    /**
     * Each output channel is a dot product with (r, g, b, 1), so the fourth coefficient adds 0.5
     * to U and V; white (1, 1, 1) gives Y 1.0, U 0.5 and V about 0.5.
     */
    public static String shaderCode =
            "void main() {\n"
                    + "  mediump vec4 p = vec4(texture2D(tex, tc).r, texture2D(tex, tc).g, "
                    + "texture2D(tex, tc).b, 1.0);\n"
                    + "  const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n"
                    + "  const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n"
                    + "  const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n"
                    + "  gl_FragColor = vec4(dot(p, ycoeff), dot(p, ucoeff), dot(p, vcoeff), 1.0);\n"
                    + "}\n";
    public boolean useOes = false;

    public RgbToYuvFilter() {
        this(false);
    }

    /**
     * The flag picks both the sampler declared in the shader and the draw call used, so it must
     * match the input texture's type.
     */
    public RgbToYuvFilter(boolean oes) {
        super(GLDrawerImpl.buildFragmentShader(shaderCode,
                oes ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
        useOes = oes;
    }

    @Override
    public void onDraw(ShaderProgram3 prog, float[] texMatrix, int texWidth, int texHeight,
                       int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void onProgramCreated(ShaderProgram3 prog) {
    }

    @Override
    public int[] drawRgba(int[] prevTexId, RenderTarget dest) {
        return drawFrame(prevTexId, dest, useOes ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
