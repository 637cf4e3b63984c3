/*
 * Base sink that passes write3, flush, close and timeout unchanged to the wrapped delegate, so
 * subclasses override only the calls they intercept. toString shows the subclass name around the
 * delegate.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.IOException;

public abstract class ForwardingSink implements OutputSink {
  public final OutputSink delegate;

  public ForwardingSink(OutputSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void write3(Buffer source, long byteCount) throws IOException {
    delegate.write3(source, byteCount);
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public Timeout timeout() {
    return delegate.timeout();
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + delegate + ")";
  }
}
