/* Stand-in for WebRTC's org.webrtc.VideoFrame (not served on Maven), with the members FrameDrawer calls: own code. */
package sdk.android.api.org.webrtc;

import android.graphics.Matrix;

import java.nio.ByteBuffer;

/**
 * A video buffer with a clockwise rotation in degrees (0, 90, 180 or 270).
 */
public class VideoFrame {
  private final Buffer buffer;
  private final int rotation;

  public VideoFrame(Buffer buffer, int rotation) {
    this.buffer = buffer;
    this.rotation = rotation;
  }

  public Buffer getBuffer() {
    return buffer;
  }

  public int getRotation() {
    return rotation;
  }

  /** Width after rotation: a 90 or 270 degree frame swaps width and height. */
  public int getRotatedWidth() {
    return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
  }

  public int getRotatedHeight() {
    return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
  }

  public interface Buffer {
    int getWidth();

    int getHeight();

    I420Buffer toI420();

    void release();
  }

  public interface I420Buffer extends Buffer {
    ByteBuffer getDataY();

    ByteBuffer getDataU();

    ByteBuffer getDataV();

    int getStrideY();

    int getStrideU();

    int getStrideV();
  }

  public interface TextureBuffer extends Buffer {
    enum Type { OES, RGB }

    Type getType();

    int getTextureId();

    Matrix getTransformMatrix();
  }
}
