/*
 * Reads an HTTP header block line by line from a BufferedSource into okhttp Headers, stopping at
 * the first empty line and adding each line leniently. All lines draw on one remainingBytes
 * budget, so an oversized block fails instead of being read on.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Headers;
import okio.BufferedSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Reads HTTP header lines from a source. */
public final class HeaderReader {
  public static final Companion Companion = new Companion(null);
  public final BufferedSource source;

  /** Total bytes still allowed for header lines, starting at 256 KiB. */
  public long remainingBytes;

  public HeaderReader(BufferedSource source) {
    Intrinsics.checkNotNullParameter(source, "source");
    this.source = source;
    remainingBytes = 262144L;
  }

  public final Headers readHeaders() throws IOException {
    Headers.Builder builder = new Headers.Builder();
    while (true) {
      String line = readLine();
      if (line.length() == 0) {
        return builder.build();
      }
      builder.addLenient$okhttp(line);
    }
  }

  public final String readLine() throws IOException {
    // readUtf8LineStrict throws EOFException if no line end appears within the remaining limit.
    // After a successful read the budget shrinks by the line's character count; for example, a
    // 20-character first line leaves 262124.
    String line = source.readUtf8LineStrict(remainingBytes);
    remainingBytes -= (long) line.length();
    return line;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
