/*
 * Builds a GLES 2.0 program from vertex and fragment shader source: each is compiled in turn, both
 * are attached, and the program is linked. A compile failure stops the constructor early with
 * programId left 0, and after a successful link the shader handles are deleted. release frees
 * whatever handles remain, so it works after full or partial construction. Every method issues
 * GLES20 calls and needs a current GL context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

public class ShaderProgram {

    public static String TAG = "hme_engine_java[P]";

    public int programId;
    public int vertexShader;
    public int fragmentShader;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        // A return of 0 means compileShader already logged and deleted that shader, so nothing is
        // left to free for it.
        if (vertexShader == 0) {
            return;
        }
        fragmentShader = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader == 0) {
            return;
        }
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        linkProgram();
    }

    /**
     * Compiles the source passed as shaderId and returns its handle, or 0 on failure, since 0 is
     * never a valid GL shader name.
     */
    public final int compileShader(String shaderId, int type) {
        final int[] shaderCompileStatus = new int[1];
        final int shaderHandle = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderHandle, shaderId);
        GLES20.glCompileShader(shaderHandle);
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, shaderCompileStatus, 0);
        if (shaderCompileStatus[0] == 0) {
            VideoEngineLogger.error(TAG, "load shader failed: " + GLES20.glGetShaderInfoLog(shaderHandle));
            GLES20.glDeleteShader(shaderHandle);
            return 0;
        }
        return shaderHandle;
    }

    public final boolean linkProgram() {
        int[] linkStatus = new int[1];
        GLES20.glLinkProgram(programId);
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On failure the shaders are kept and left for release to delete.
        if (linkStatus[0] <= 0) {
            VideoEngineLogger.error(TAG, "Linking program Failed:" + GLES20.glGetProgramInfoLog(programId));
            return false;
        }
        // Deleting after a link is allowed in GL: the shader is only flagged and stays alive while
        // attached, and zeroing the field stops release from deleting it twice.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            vertexShader = 0;
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            fragmentShader = 0;
        }
        return true;
    }

    public void release() {
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            vertexShader = 0;
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            fragmentShader = 0;
        }
        // Zeroing each handle after deletion makes a second release call do nothing.
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    public static ShaderProgram create(String vertexSource, String fragmentSource) {
        return new ShaderProgram(vertexSource, fragmentSource);
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programId, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }


    public void use() {
        GLES20.glUseProgram(programId);
    }

}
