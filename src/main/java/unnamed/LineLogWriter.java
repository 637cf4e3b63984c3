/*
 * Writer that gathers written characters into a StringBuilder of initial capacity 128 and clears
 * it at each newline, flush or close.
 */
package unnamed;

import java.io.Writer;

public final class LineLogWriter extends Writer {
  public final String tag;
  public StringBuilder buffer = new StringBuilder(128);

  public LineLogWriter(String tag) {
    this.tag = tag;
  }

  public final void flushBuffer() {
    if (buffer.length() > 0) {
      // The completed line is not forwarded anywhere; only the buffer is reset.
      buffer.toString();
      buffer.delete(0, buffer.length());
    }
  }

  @Override
  public void write(char[] cbuf, int off, int len) {
    // Newlines are never stored, and text after the last newline stays buffered until flush or
    // close.
    for (int i = 0; i < len; i++) {
      char c = cbuf[off + i];
      if (c == '\n') {
        flushBuffer();
      } else {
        buffer.append(c);
      }
    }
  }

  @Override
  public void close() {
    flushBuffer();
  }

  @Override
  public void flush() {
    flushBuffer();
  }
}
