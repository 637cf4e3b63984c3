/*
 * Draws a single texture, or a Y and VU texture pair, as a full-viewport quad of four
 * triangle-strip vertices, using a shader program it builds lazily. prepareDraw rebuilds the
 * program whenever the requested sampler type differs from the cached one; it then binds sampler
 * uniforms to texture units, looks up handles and calls the listener's onProgramCreated. On every
 * draw it binds the vertex and texture-coordinate attributes, uploads the texture matrix and calls
 * onDraw. draw, drawNV21 and drawOES then bind textures, set the viewport, draw and unbind.
 * buildFragmentShader prefixes a fragment body with the declarations its sampler type needs, and
 * that type should match the draw method used.
 */
package com.huawei.media.mcuvideo.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

import unnamed.GlUtil2;
import unnamed.ShaderProgram3;

/**
 * Draws textures with a shader program built from a vertex and a fragment shader.
 * See {@link Drawer} for the draw methods; {@link #reset()} forces the program to be rebuilt,
 * and a {@link DrawCallback} can set up further GL state.
 */
public class GLDrawerImpl implements Drawer {
    public static String logTag = "hme_engine_java";
    public static final float[] identityMatrix = {1.f, 0.f, 0.f, 0.f, 0.f, 1.f, 0.f, 0.f, 0.f, 0.f,
            1.f, 0.f, 0.f, 0.f, 0.f, 1.f,};

    /**
     * The matrices are written row by row with the offset in the third column, because the vertex
     * shader multiplies by (x, y, 1, 1); mirrorX maps x to 1 - x, and rotate90 maps (x, y) to (y,
     * 1 - x). prepareDraw transposes them before upload.
     */
    public static final float[] mirrorXMatrix = {-1.f, 0.f, 1.f, 0.f, 0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f,
            0.f, 0.f, 0.f, 0.f, 1.f,};
    public static final float[] mirrorYMatrix = {1.f, 0.f, 0.f, 0.f, 0.f, -1.f, 1.f, 0.f, 0.f, 0.f, 1.f,
            0.f, 0.f, 0.f, 0.f, 1.f,};
    public static final float[] rotate180Matrix = {-1.f, 0.f, 1.f, 0.f, 0.f, -1.f, 1.f, 0.f, 0.f,
            0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f,};
    public static final float[] rotate90Matrix = {0.f, 1.f, 0.f, 0.f, -1.f, 0.f, 1.f, 0.f, 0.f,
            0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f,};
    public static final float[] rotate270Matrix = {0.f, -1.f, 1.f, 0.f, 1.f, 0.f, 0.f, 0.f, 0.f,
            0.f, 1.f, 0.f, 0.f, 0.f, 0.f, 1.f,};

    /**
     * These static buffers are shared by every instance, and prepareDraw rewinds them to position
     * 0 before each use.
     */
    public static final FloatBuffer vertexCoords = GlUtil2.createFloatBuffer(
            new float[]{-1.f, -1.f, // 0 bottom left
                    1.f, -1.f, // 1 bottom right
                    -1.f, 1.f, // 2 top left
                    1.f, 1.f, // 3 top right
            });

    public static final FloatBuffer texCoords = GlUtil2.createFloatBuffer(
            new float[]{0.f, 1.f, // 0 bottom left
                    1.f, 1.f, // 1 bottom right
                    0.f, 0.f, // 2 top left
                    1.f, 0.f, // 3 top right
            });

    public DrawCallback listener = null;
    public String vertexShader;
    public String fragmentShader;

    /**
     * UNKNOWN matches no draw type, so the first prepareDraw, and the first one after reset or
     * release, builds a program.
     */
    public ShaderType shaderType = ShaderType.UNKNOWN;
    public ShaderProgram3 program;
    public int texMatrixHandle;
    public int posHandle;
    public int texCoordHandle;
    public FloatBuffer vertexBuffer = vertexCoords;

    /**
     * The default vertex shader passes the position through and sets tc to the first two
     * components of tex_mat * (in_tc.x, in_tc.y, 1, 1).
     */
    public GLDrawerImpl(final String fragmentShader) {
        this(
                "varying vec2 tc;\n" + "attribute vec4 in_pos;\n" + "attribute vec4 in_tc;\n"
                        + "uniform mat4 tex_mat;\n" + "void main() {\n"
                        + "    gl_Position = in_pos;\n" + "    vec4 t = vec4(in_tc.x, in_tc.y,"
                        + " 1.0, 1.0);\n" + "    tc = (tex_mat*t).xy;\n" + "}\n", fragmentShader);
    }

    public GLDrawerImpl(final String vertexShader, final String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public enum ShaderType {OES, RGBA, I420, NV21, UNKNOWN}

    /**
     * Writes the OES extension line first, since GLSL requires extension directives before other
     * code, then the precision, the tc varying and the sampler declarations; for I420 and NV21 it
     * adds sample(p), which returns RGB from the Y and chroma textures. UNKNOWN adds no sampler.
     * The caller's body comes last, so it can use tex, tc or sample.
     */
    public static String buildFragmentShader(final String shader, ShaderType type) {
        final StringBuilder sb = new StringBuilder();
        if (type == ShaderType.OES) {
            sb.append("#extension GL_OES_EGL_image_external : require\n");
        }
        sb.append("precision highp float;\n");
        sb.append("varying vec2 tc;\n");
        if (type == ShaderType.OES) {
            sb.append("uniform samplerExternalOES tex;\n");
        } else if (type == ShaderType.RGBA) {
            sb.append("uniform sampler2D tex;\n");
        } else if (type == ShaderType.I420) {
            // SAMPLER_I420
            sb.append("uniform sampler2D y_tex;\n");
            sb.append("uniform sampler2D u_tex;\n");
            sb.append("uniform sampler2D v_tex;\n");
            sb.append("vec4 sample(vec2 p) {\n");
            sb.append("    float y = texture2D(y_tex, p).r*1.16438;\n");
            sb.append("    float u = texture2D(u_tex, p).g;\n");
            sb.append("    float v = texture2D(v_tex, p).b;\n");
            sb.append("    return vec4(y + 1.59603 * v"
                    + " - 0.874202,"
                    + " y - 0.391762 * u - 0.812968 * v + 0.531668,"
                    + " y + 2.01723 * u - 1.08563"
                    + ", 1);\n");
            sb.append("}\n");
        } else if (type == ShaderType.NV21) {
            // SAMPLER_NV21_TO_RGBA
            sb.append("uniform sampler2D y_tex;\n");
            sb.append("uniform sampler2D vu_tex;\n");
            sb.append("vec4 sample(vec2 p) {\n");
            sb.append("    float y = texture2D(y_tex, p).r*1.16438;\n");
            sb.append("    float u = texture2D(vu_tex, p).a;\n");
            sb.append("    float v = texture2D(vu_tex, p).r;\n");
            sb.append("    return vec4(y + 1.59603 * v"
                    + " - 0.874202,"
                    + " y - 0.391762 * u - 0.812968 * v + 0.531668,"
                    + " y + 2.01723 * u - 1.08563"
                    + ", 1);\n");
            sb.append("}\n");
        }
        sb.append(shader);
        return sb.toString();
    }

    public final void prepareDraw(ShaderType type, float[] texMatrix, int texWidth, int texHeight,
                                  int viewPortX, int viewPortY, int viewWidth, int viewHeight) {
        // With the same type, the cached program is kept. Otherwise the old program is released
        // and a new one is built from the same two shader strings, so the type changes only which
        // sampler uniforms are set, not the shader source.
        if (shaderType.equals(type)) {
            shaderType = type;
        } else {
            // Re-create the ShaderProgram if necessary.
            shaderType = type;
            if (program != null) {
                program.release();
                program = null;
            }
            program = ShaderProgram3.create(vertexShader, fragmentShader);

            // Initialize uniform and attribute params
            program.use();
            // These sampler units match the units the draw methods bind: drawNV21 binds id i to
            // unit i, and draw and drawOES use unit 0.
            if (shaderType == ShaderType.I420) {
                GLES20.glUniform1i(program.getUniformLocation("y_tex"), 0);
                GLES20.glUniform1i(program.getUniformLocation("u_tex"), 1);
                GLES20.glUniform1i(program.getUniformLocation("v_tex"), 2);
            } else if (shaderType == ShaderType.NV21) {
                GLES20.glUniform1i(program.getUniformLocation("y_tex"), 0);
                GLES20.glUniform1i(program.getUniformLocation("vu_tex"), 1);
            } else {
                GLES20.glUniform1i(program.getUniformLocation("tex"), 0);
            }
            texMatrixHandle = program.getUniformLocation("tex_mat");
            posHandle = program.getAttribLocation("in_pos");
            texCoordHandle = program.getAttribLocation("in_tc");

            // This is called while the new program is current, so the listener's uniform writes,
            // such as YuvPackFilter's uWidth and uHeight, land on it.
            if (listener != null) {
                listener.onProgramCreated(program);
            }
        }

        // The program is selected again on every draw, since other GL code may have changed the
        // current program between draws.
        program.use();
        vertexBuffer.position(0);
        texCoords.position(0);
        GLES20.glEnableVertexAttribArray(posHandle);
        GLES20.glVertexAttribPointer(posHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        // OpenGL ES 2.0 requires the transpose flag to be false, so the row-major matrix is
        // transposed on the CPU into the column-major order GL reads.
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, transpose(texMatrix), 0);

        if (listener != null) {
            listener.onDraw(program, texMatrix, texWidth, texHeight, viewPortX, viewPortY, viewWidth,
                    viewHeight);
        }
    }

    /**
     * Copies element (row i, column j) of a 4x4 row-major array to (row j, column i), so m[2] goes
     * to t[8]; m must hold at least 16 values.
     */
    private static float[] transpose(float[] m) {
        final float[] t = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                t[j * 4 + i] = m[i * 4 + j];
            }
        }
        return t;
    }

    /**
     * The type is also set to UNKNOWN, so a draw after release builds a fresh program instead of
     * using a null one.
     */
    public void release() {
        if (program != null) {
            program.release();
        }
        program = null;
        shaderType = ShaderType.UNKNOWN;
    }

    /**
     * Register a callback invoked when the OpenGL ES program is created and before each draw.
     *
     * @param callback The callback to be executed.
     */
    @Override
    public void setListener(final DrawCallback callback) {
        this.listener = callback;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        // A null buffer is ignored and the current one is kept.
        if (null != vertexBuffer) {
            this.vertexBuffer = vertexBuffer;
        }
    }

    @Override
    public void reset() {
        shaderType = ShaderType.UNKNOWN;
    }

    @Override
    public void draw(int texId, float[] texMatrix, int texWidth, int texHeight, int viewPortX,
                     int viewPortY, int viewWidth, int viewHeight) {
        prepareDraw(ShaderType.RGBA, texMatrix, texWidth, texHeight, viewPortX, viewPortY, viewWidth,
                viewHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glViewport(viewPortX, viewPortY, viewWidth, viewHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void drawNV21(int[] yvuTexId, float[] texMatrix, int texWidth, int texHeight,
                         int viewPortX, int viewPortY, int viewWidth, int viewHeight) {
        // Fewer than two ids log an error and draw nothing; extra ids are still bound, to units 2
        // and up.
        if (yvuTexId.length < 2) {
            Log.wtf(logTag, "yuvTexId should contains 2 textures(Y texture and VU texture).");
            return;
        }

        prepareDraw(ShaderType.NV21, texMatrix, texWidth, texHeight, viewPortX, viewPortY, viewWidth,
                viewHeight);
        for (int unit = 0; unit < yvuTexId.length; unit++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yvuTexId[unit]);
        }
        GLES20.glViewport(viewPortX, viewPortY, viewWidth, viewHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The loop leaves the last unit active, so only that unit's binding is cleared here; with
        // two ids, unit 1 is unbound and unit 0 keeps the Y texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void drawOES(int texId, float[] texMatrix, int texWidth, int texHeight, int viewPortX,
                        int viewPortY, int viewWidth, int viewHeight) {
        prepareDraw(ShaderType.OES, texMatrix, texWidth, texHeight, viewPortX, viewPortY, viewWidth,
                viewHeight);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // External OES textures bind to their own target, so the program must have been built from
        // a fragment shader with the OES sampler declaration.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        GLES20.glViewport(viewPortX, viewPortY, viewWidth, viewHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
