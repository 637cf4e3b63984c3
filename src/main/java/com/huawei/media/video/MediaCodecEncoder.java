package com.huawei.media.video;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

/**
 * A hardware video encoder as the native engine drives it: set up and reconfigure, feed frames
 * (from the shared input buffer or as a texture), change rate, and tear down. Returns are the
 * engine's result codes.
 */
public interface MediaCodecEncoder {
    int init(long startTimeUs, int encType, int width, int height, int bitrate, int frameRate, int profile, int pNum,
            int dataType, int sceneMode, int userType);

    int reinit(int encType, int width, int height, int bitrate, int frameRate, int profile, int pNum, int dataType,
            int sceneMode, int userType);

    int onFrame();

    int onTextureMsg(EGLContext eglContext, int textureId, boolean oesTexture, int rotation);

    void uninit();

    void setFrameInfo(int framesize, long rate, int flag);

    void setRate(int bitrate, int fps);

    ByteBuffer getInputBuffer();

    ByteBuffer getOutputBuffer();
}
