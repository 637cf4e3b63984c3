/*
 * Draws a VideoFrame into a viewport through a RendererCommon.GlDrawer, choosing a path by buffer
 * type. A TextureBuffer is drawn straight from its texture with its own transform. An RgbaBuffer
 * is uploaded into one texture by TextureUploader. Any other buffer is converted to I420 and
 * uploaded as three plane textures by YuvUploader. drawFrame rebuilds drawMatrix and the drawn
 * size on every call, and all GL work, release included, needs a current GL context on the calling
 * thread.
 */
package sdk.android.api.org.webrtc;

import android.graphics.Matrix;
import android.graphics.Point;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import unnamed.GlUtils;

public final class FrameDrawer {
  // Origin and the ends of the x and y axes of the unit square.
  public static final float[] UNIT_CORNERS = {
      0.0f,
      0.0f,
      1.0f,
      0.0f,
      0.0f,
      1.0f};
  public final float[] mappedPoints = new float[6];
  public final Point size = new Point();
  public final YuvUploader yuvUploader = new YuvUploader((byte) 0);
  public final Matrix drawMatrix = new Matrix();
  public final FrameDrawer.TextureUploader textureUploader = new FrameDrawer.TextureUploader((byte) 0);
  /**
   * Last frame whose pixels sit in the YUV textures, compared by identity, so a different frame
   * object always re-uploads; drawing a texture frame clears this field and nativeFrame.
   */
  public VideoFrame yuvFrame;
  public VideoFrame nativeFrame;
  /**
   * Size of the frame as drawn after the extra render matrix, written by updateSize on every
   * drawFrame call.
   */
  public int frameWidth;
  public int frameHeight;

  /**
   * preConcat makes renderMatrix act on points first, then the buffer's own transform. An OES
   * buffer draws OES, an RGB buffer draws RGB.
   */
  public static void drawTextureBuffer(RendererCommon.GlDrawer drawer, VideoFrame.TextureBuffer buffer, Matrix renderMatrix, int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    // Copies the buffer's matrix so that preConcat leaves the buffer's own transform untouched.
    Matrix finalMatrix = new Matrix(buffer.getTransformMatrix());
    finalMatrix.preConcat(renderMatrix);
    float[] finalGlMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(finalMatrix);
    switch (buffer.getType()) {
      case OES:
        drawer.drawOes(buffer.getTextureId(), finalGlMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
        break;
      case RGB:
        drawer.drawRgb(buffer.getTextureId(), finalGlMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
        break;
      default:
        throw new RuntimeException("Unknown texture type.");
    }

  }

  /**
   * Rounds the Euclidean distance to the nearest integer: (0,0) to (3,4) gives 5, and (0,0) to
   * (1,1) gives 1.414, rounded to 1.
   */
  public static int distance(float x0, float y0, float x1, float y1) {
    return (int) Math.round(Math.hypot(x1 - x0, y1 - y0));
  }

  /**
   * Deletes the GL textures and forgets the cached frames, so the next drawFrame uploads again
   * into textures that the uploaders create anew.
   */
  public final void release() {
    this.yuvUploader.release();
    this.yuvFrame = null;
    this.textureUploader.release();
    this.nativeFrame = null;
  }

  /**
   * With no matrix the rotated size is kept as given. Otherwise the origin and the ends of both
   * unit axes are mapped and scaled to pixels, and the lengths of the mapped axes become the size,
   * so translation has no effect.
   */
  public final void updateSize(int frameWidth, int frameHeight, Matrix renderMatrix) {
    if (renderMatrix == null) {
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
    } else {
      renderMatrix.mapPoints(this.mappedPoints, UNIT_CORNERS);

      for (int i = 0; i < 3; ++i) {
        this.mappedPoints[2 * i + 0] *= (float) frameWidth;
        this.mappedPoints[2 * i + 1] *= (float) frameHeight;
      }

      // For a matrix that scales x by 0.5 on a 640x480 frame, the points map to (0,0), (320,0) and
      // (0,480), giving 320 by 480.
      this.frameWidth = distance(this.mappedPoints[0], this.mappedPoints[1], this.mappedPoints[2], this.mappedPoints[3]);
      this.frameHeight = distance(this.mappedPoints[0], this.mappedPoints[1], this.mappedPoints[4], this.mappedPoints[5]);
    }

  }

  public final void drawFrame(VideoFrame frame, RendererCommon.GlDrawer drawer, Matrix additionalRenderMatrix, int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    this.updateSize(frame.getRotatedWidth(), frame.getRotatedHeight(), additionalRenderMatrix);
    boolean isTextureFrame = frame.getBuffer() instanceof VideoFrame.TextureBuffer;
    boolean isNativeFrame = frame.getBuffer() instanceof RgbaBuffer;
    // Pre-operations act on points in reverse order of the calls: a point is moved by
    // additionalRenderMatrix, shifted by -0.5, rotated, flipped for byte uploads and shifted back,
    // so rotation and flip turn about the square's center.
    this.drawMatrix.reset();
    this.drawMatrix.preTranslate(0.5F, 0.5F);
    if (!isTextureFrame) {
      // Only byte uploads get this vertical flip; texture buffers bring their own transform, which
      // drawTextureBuffer applies.
      this.drawMatrix.preScale(1.0F, -1.0F);
    }

    this.drawMatrix.preRotate(frame.getRotation());
    this.drawMatrix.preTranslate(-0.5F, -0.5F);
    if (additionalRenderMatrix != null) {
      this.drawMatrix.preConcat(additionalRenderMatrix);
    }

    if (isTextureFrame) {
      this.yuvFrame = null;
      this.nativeFrame = null;
      drawTextureBuffer(drawer, (VideoFrame.TextureBuffer) frame.getBuffer(), this.drawMatrix, viewportX, viewportY, viewportWidth, viewportHeight);
    } else {
      if (isNativeFrame) {
        if (frame != this.nativeFrame) {
          this.nativeFrame = frame;
          RgbaBuffer handle = (RgbaBuffer) frame.getBuffer();
          this.textureUploader.uploadBuffer(handle.getData(), handle.getWidth(), handle.getHeight());
          // The RgbaBuffer is released once its bytes are in the texture; later redraws of this
          // same frame read only the texture.
          handle.release();
        }

        drawer.drawRgb(this.textureUploader.getTextureId(), RendererCommon.convertMatrixFromAndroidGraphicsMatrix(this.drawMatrix), viewportX, viewportY, viewportWidth, viewportHeight);
      } else {
        if (frame != this.yuvFrame) {
          this.yuvFrame = frame;
          // The buffer from toI420 is released after upload, and the plane textures keep the
          // pixels.
          VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();
          this.yuvUploader.uploadPlanes(buffer);
          buffer.release();
        }

        drawer.drawYuv(this.yuvUploader.getTextureIds(), RendererCommon.convertMatrixFromAndroidGraphicsMatrix(this.drawMatrix), viewportX, viewportY, viewportWidth, viewportHeight);
      }
    }

  }

  public static final class TextureUploader {
    /**
     * Zero means no texture yet: the first upload creates one, and release sets the field back to
     * zero.
     */
    public int textureId;
    public ByteBuffer buffer;

    private TextureUploader() {
      this.textureId = 0;
    }

    public TextureUploader(byte unused) {
      this();
    }

    public final int getTextureId() {
      return this.textureId;
    }

    /**
     * Replaces the whole texture image with width by height pixels from buffer on the first
     * texture unit and returns the id. The buffer stays referenced until release.
     */
    public final int uploadBuffer(ByteBuffer buffer, int width, int height) {
      this.buffer = buffer;
      if (this.textureId == 0) {
        this.textureId = GlUtils.createTexture(3553);
      }

      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, this.textureId);
      GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, this.buffer);
      GlUtils.checkGlError("glTexImage2D");
      return this.textureId;
    }

    public final void release() {
      this.buffer = null;
      if (this.textureId != 0) {
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        this.textureId = 0;
      }

    }
  }

  public static final class YuvUploader {
    /**
     * Textures for the Y, U and V planes in that order, created together on the first upload and
     * null after release.
     */
    public int[] textureIds;
    public ByteBuffer buffer;

    private YuvUploader() {
    }

    public final int[] uploadPlanes(VideoFrame.I420Buffer i420Buffer) {
      int[] strides = new int[]{i420Buffer.getStrideY(), i420Buffer.getStrideU(), i420Buffer.getStrideV()};
      ByteBuffer[] planes = new ByteBuffer[]{i420Buffer.getDataY(), i420Buffer.getDataU(), i420Buffer.getDataV()};
      int frameWidth = i420Buffer.getWidth();
      int frameHeight = i420Buffer.getHeight();
      // Chroma planes are half size by integer division, so a 641x481 frame has 320x240 U and V
      // planes.
      int[] planeWidths = new int[]{frameWidth, frameWidth / 2, frameWidth / 2};
      int[] planeHeights = new int[]{frameHeight, frameHeight / 2, frameHeight / 2};
      int maxPlanarDataSize = 0;

      int i;
      // Only planes with row padding are repacked, so the scratch buffer is sized to the largest
      // of them: a 640x480 Y plane with stride 704 needs 307200 bytes.
      for (i = 0; i < 3; ++i) {
        if (strides[i] > planeWidths[i]) {
          maxPlanarDataSize = Math.max(maxPlanarDataSize, planeWidths[i] * planeHeights[i]);
        }
      }

      if (maxPlanarDataSize > 0 && (this.buffer == null || this.buffer.capacity() < maxPlanarDataSize)) {
        this.buffer = ByteBuffer.allocateDirect(maxPlanarDataSize);
      }

      if (this.textureIds == null) {
        this.textureIds = new int[3];

        for (i = 0; i < 3; ++i) {
          this.textureIds[i] = GlUtils.createTexture(3553);
        }
      }

      // Plane i goes to texture unit i, matching the order of the ids that drawYuv receives.
      for (i = 0; i < 3; ++i) {
        GLES20.glActiveTexture(33984 + i);
        GLES20.glBindTexture(3553, this.textureIds[i]);
        // Planes whose stride differs from their width are uploaded from the shared buffer.
        ByteBuffer byteBuffer;
        if (strides[i] == planeWidths[i]) {
          byteBuffer = planes[i];
        } else {
          byteBuffer = this.buffer;
          if (strides[i] > planeWidths[i]) {
            copyPlane(planes[i], strides[i], byteBuffer, planeWidths[i], planeHeights[i]);
          }
        }

        GLES20.glTexImage2D(3553, 0, 6409, planeWidths[i], planeHeights[i], 0, 6409, 5121, byteBuffer);
      }

      return this.textureIds;
    }

    public final void release() {
      this.buffer = null;
      if (this.textureIds != null) {
        GLES20.glDeleteTextures(3, this.textureIds, 0);
        this.textureIds = null;
      }

    }

    public final int[] getTextureIds() {
      return this.textureIds;
    }

    /**
     * Copies height rows of width bytes into dst from its start, skipping each source row's
     * padding, then flips dst for reading. Rows are read from duplicates, so src keeps its
     * position; with stride 704, row 2 starts 1408 bytes in.
     */
    private static void copyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int width, int height) {
      dst.clear();
      for (int row = 0; row < height; ++row) {
        ByteBuffer rowSrc = src.duplicate();
        rowSrc.position(src.position() + row * srcStride);
        rowSrc.limit(rowSrc.position() + width);
        dst.put(rowSrc);
      }
      dst.flip();
    }

    public YuvUploader(byte unused) {
      this();
    }
  }
}
