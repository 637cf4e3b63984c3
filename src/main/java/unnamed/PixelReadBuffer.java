/*
 * Reads RGBA pixels from a framebuffer in one of two ways: directly into a reused direct
 * ByteBuffer, or through a ring of three GL buffer objects. In the ring, each async call starts a
 * read and collects the one started by the previous call. All methods issue GL calls, so they need
 * a current GL context on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.huawei.media.oldvideo.JNIBridge;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PixelReadBuffer {
    public int mBufferSize;

    public int[] mPboIds;

    public PixelReadBuffer(int width, int height) {
        this.mBufferCount = 3;
        this.mWidth = width;
        this.mHeight = height;
        this.mBufferSize = 0;
        this.initBuffers();
    }


    public void release() {
        int[] ids = this.mPboIds;
        if (ids != null) {
            GLES30.glDeleteBuffers(ids.length, ids, 0);
        }

        this.mPboIds = null;
        this.mByteBuffer = null;
        this.mBufferCount = 0;
        this.mWidth = 0;
        this.mHeight = 0;
    }

    public void initBuffers() {
        // RGBA row size rounded up to a multiple of 128 bytes
        this.mStride = this.mWidth * 4 + 127 & -128;
        this.mBufferSize = this.mStride * this.mHeight;
        int[] ids = new int[this.mBufferCount];
        this.mPboIds = ids;
        int count = ids.length;
        GLES30.glGenBuffers(count, ids, 0);

        for (int i = 0; i < this.mBufferCount; ++i) {
            GLES30.glBindBuffer(35051, this.mPboIds[i]);
            GLES30.glBufferData(35051, this.mBufferSize, null, 35045);
        }

        GLES30.glBindBuffer(35051, 0);
    }

    // Reads into the current pixel buffer and maps the one filled by the previous call
    public Buffer readPixelsAsync(
            int fbo,
            int x,
            int y,
            int width,
            int height
    ) {
        Buffer downmixBuffer = null;
        int index = this.mFrameIndex % 3;
        // Frame n reads into slot n % 3 and maps slot (n + 2) % 3, which frame n - 1 filled; e.g.
        // frame 4 reads slot 1 and maps slot 0.
        int previousIndex = (this.mFrameIndex + 3 - 1) % 3;
        ++this.mFrameIndex;
        GLES30.glBindFramebuffer(36160, fbo);
        GLES30.glBindBuffer(35051, this.mPboIds[index]);
        JNIBridge.glReadPixels(x, y, width, height, 6408, 5121);
        GLES30.glBindFramebuffer(36160, 0);
        // The first call has no earlier read to collect, so it returns null, and each frame's
        // pixels arrive one call later.
        if (this.mFirstFrame) {
            GLES30.glBindBuffer(35051, 0);
            this.mFirstFrame = false;
            return null;
        } else {
            GLES30.glBindBuffer(35051, this.mPboIds[previousIndex]);
            ByteBuffer mapped = (ByteBuffer) GLES30.glMapBufferRange(35051, 0, this.mBufferSize, 1);
            if (mapped != null) {
                // Mapped memory is valid only until glUnmapBuffer, so it is copied into a new
                // direct buffer first. flip makes the copy readable from position 0.
                ByteBuffer copy = ByteBuffer.allocateDirect(this.mBufferSize);
                copy.put(mapped);
                copy.flip();
                downmixBuffer = copy;
            }
            GLES30.glUnmapBuffer(35051);
            GLES30.glBindBuffer(35051, 0);
            return downmixBuffer;
        }
    }

    public Buffer readPixelsSync(
            int fbo,
            int x,
            int y,
            int width,
            int height
    ) {
        // Sized width * height * 4 with no row padding and reused across calls, so the next read
        // overwrites the returned buffer.
        if (this.mByteBuffer == null) {
            this.mByteBuffer = ByteBuffer.allocateDirect(this.mWidth * this.mHeight * 4);
        } else {
            this.mByteBuffer.clear();
        }

        GLES30.glBindFramebuffer(36160, fbo);
        GLES20.glReadPixels(x, y, width, height, 6408, 5121, this.mByteBuffer);
        GLES30.glBindFramebuffer(36160, 0);
        return this.mByteBuffer;
    }

    public int mBufferCount = 3;

    public int mWidth;
    public int mHeight;
    public ByteBuffer mByteBuffer;
    public int mFrameIndex = 0;
    public boolean mFirstFrame = true;
    public int mStride = 0;

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
