/* Stand-in for the RGBA frame buffer that WebRTC's FrameDrawer draws as a "native" frame (an obfuscated class of the WebRTC build, not served on Maven): own code. */
package sdk.android.api.org.webrtc;

import java.nio.ByteBuffer;

/** A frame held as width x height RGBA pixels, four bytes each. */
public interface RgbaBuffer extends VideoFrame.Buffer {
  ByteBuffer getData();
}
