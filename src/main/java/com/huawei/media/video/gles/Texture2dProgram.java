/*
 * Builds a GL program from a shared vertex shader and a fragment shader chosen by ProgramType. The
 * constructor compiles and links it, throwing if that fails, and looks up the attribute and
 * uniform locations once. draw then binds the texture to the chosen unit, uploads both matrices,
 * points the attribute arrays at the caller's buffers and draws a triangle strip. Afterwards it
 * unbinds everything it set. getTextureId can create a texture of the matching kind for callers
 * that have none.
 */
package com.huawei.media.video.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL program that draws one texture, either a plain 2D texture or an external (camera or
 * decoder) one, through a vertex/texture matrix pair. It must be made and used on a thread with a
 * current EGL context.
 */
public class Texture2dProgram {
    /** Which kind of texture the program samples. */
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    /**
     * Positions are multiplied by uMVPMatrix, and texture coordinates by uTexMatrix, keeping only
     * x and y.
     */
    private static final String VERTEX_SHADER =
        "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER_2D =
        "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    /**
     * A samplerExternalOES cannot compile without this extension directive.
     */
    private static final String FRAGMENT_SHADER_EXT =
        "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    private final ProgramType programType;
    /**
     * This is the bind target that getTextureId and draw use, and it must match the sampler
     * compiled in.
     */
    private final int textureTarget;
    private int programHandle;
    private final int mvpMatrixLoc;
    private final int texMatrixLoc;
    private final int positionLoc;
    private final int textureCoordLoc;
    private int textureUnit = 0;
    private int textureId = 0;

    public Texture2dProgram(ProgramType programType) {
        this.programType = programType;
        if (programType == ProgramType.TEXTURE_EXT) {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            // createProgram returns 0 on any compile or link failure, and that case is caught just
            // below.
            programHandle = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
        } else {
            textureTarget = GLES20.GL_TEXTURE_2D;
            programHandle = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
        if (programHandle == 0) {
            throw new RuntimeException("Unable to create program " + programType);
        }
        // GL gives -1 for a name the linked program lacks.
        positionLoc = getAttribLocation("aPosition");
        textureCoordLoc = getAttribLocation("aTextureCoord");
        mvpMatrixLoc = getUniformLocation("uMVPMatrix");
        texMatrixLoc = getUniformLocation("uTexMatrix");
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a compile failure the shader is deleted and 0 is returned; the info log is not read.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // When the fragment shader fails, the vertex shader already compiled is freed.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // Deleting after linking is allowed because GL keeps attached shaders alive until the
        // program itself is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    public void use() {
        GLES20.glUseProgram(programHandle);
    }

    /** The texture unit draw binds the texture to (0 for GL_TEXTURE0). */
    public void setTextureUnit(int unit) {
        textureUnit = unit;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * The program's texture: the one set by setTextureId, else a new texture object of the
     * program's kind, made on the first call and kept.
     */
    public int getTextureId() {
        // A textureId of 0 means none has been set or made yet.
        if (textureId == 0) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(textureTarget, textures[0]);
            // There are no mipmaps, so the minifying filter must be a non-mipmap one; edges are
            // clamped on both axes.
            GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            textureId = textures[0];
        }
        return textureId;
    }

    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount,
                     int coordsPerVertex, int vertexStride, float[] texMatrix, FloatBuffer texBuffer,
                     int textureId, int texStride) {
        use();
        // The unit is selected before binding, so the texture goes to GL_TEXTURE0 plus
        // textureUnit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // Each position reads coordsPerVertex floats at vertexStride bytes apart, while texture
        // coordinates always read 2 floats at texStride.
        GLES20.glVertexAttribPointer(positionLoc, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride,
            vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, texStride, texBuffer);
        // With a Drawable2d full rectangle this is vertices 0 to 3, giving two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount);
        // Leaves no attribute array, texture or program bound for later GL code.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    /** Deletes the program; it must not be used afterwards. */
    public void release() {
        GLES20.glDeleteProgram(programHandle);
        // After this, getProgramHandle returns -1 instead of the deleted name.
        programHandle = -1;
    }
}
