/*
 * Compiles a vertex and a fragment shader from source, links them into an OpenGL ES 2.0 program
 * and offers location lookups and use() for drawing. The GLES20 calls need a current GL context on
 * the calling thread. The constructor stops at the first failed compile, leaving programId at 0,
 * and release() deletes whatever shaders and program are still held.
 */
package unnamed;

import android.opengl.GLES20;

public class ShaderProgram3 {

    public static String TAG = "hme_engine_java[P]";

    public int programId;
    public int vertexShader;
    public int fragmentShader;

    public ShaderProgram3(String vertexShader, String fragmentShader) {
        this.vertexShader = compileShader(vertexShader, GLES20.GL_VERTEX_SHADER);
        if (this.vertexShader == 0) {
            // The vertex compile failed, so no fragment shader or program is created.
            return;
        }

        this.fragmentShader = compileShader(fragmentShader, GLES20.GL_FRAGMENT_SHADER);
        if (this.fragmentShader == 0) {
            // The fragment compile failed; vertexShader stays set, so release() is what deletes
            // it.
            return;
        }

        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, this.vertexShader);
        GLES20.glAttachShader(programId, this.fragmentShader);

        linkProgram();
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
        // programId is 0 when no program was created, and the check skips the delete in that case.
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    public final boolean linkProgram() {
        int[] linkStatus = new int[1];
        GLES20.glLinkProgram(programId);
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On link failure the shaders and the program are kept, so release() remains responsible
        // for them.
        if (linkStatus[0] <= 0) {
            String programErrMsg = GLES20.glGetProgramInfoLog(programId);
            HmeLogHelper.error(TAG, "Linking program Failed:" + programErrMsg);
            return false;
        }
        // After a successful link the program keeps the compiled code, so the shader objects can
        // be deleted and their ids zeroed.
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

    public final int compileShader(String source, int shaderType) {
        int[] compiled = new int[1];

        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed shader is deleted here, so a 0 return leaves nothing to free.
        if (compiled[0] == 0) {
            String shaderErrorMsg = GLES20.glGetShaderInfoLog(shader);
            HmeLogHelper.error(TAG, "load shader failed: " + shaderErrorMsg);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static ShaderProgram3 create(String vertexShader, String fragmentShader) {
        return new ShaderProgram3(vertexShader, fragmentShader);
    }

    public int getAttribLocation(String attrName) {
        // Returns -1 when the name is not an active attribute of the linked program, as OpenGL ES
        // defines.
        return GLES20.glGetAttribLocation(programId, attrName);
    }

    public int getUniformLocation(String uniformName) {
        return GLES20.glGetUniformLocation(programId, uniformName);
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

}
