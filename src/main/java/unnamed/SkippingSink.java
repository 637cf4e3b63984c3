package unnamed;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Timeout;

import java.io.EOFException;

/**
 * Sink that discards all data written to it.
 */
public final class SkippingSink implements OutputSink {

  @Override
  public void write3(Buffer source, long byteCount) throws EOFException {
      Intrinsics.checkNotNull(source,"source");
      // Consumes the bytes from source rather than leaving them, so the writer's buffer still
      // drains.
      source.skip(byteCount);
  }

  @Override
  public void flush() {
    // Do nothing
  }

  @Override
  public void close() {
    // Do nothing
  }

  @Override
  public Timeout timeout() {
    return Timeout.NONE;
  }
}
