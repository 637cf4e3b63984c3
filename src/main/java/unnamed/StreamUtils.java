/*
 * Character stream helpers: they decode an InputStream into a String, copy a Reader to a Writer in
 * 4096-char chunks while counting, and close resources quietly. Platform line and file separators
 * are captured in static fields at class load.
 */
package unnamed;

import java.io.Closeable;

import org.apache.commons.io.Charsets;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

import org.apache.commons.io.output.StringBuilderWriter;

public class StreamUtils
{

	public static final String lineSeparator;
	public static final char fileSeparator;

	public static void copy(InputStream inputStream, Writer writer, Charset encoding) throws IOException {
		// Charsets.toCharset falls back to the default charset for a null encoding. The input
		// stream is not closed here.
		copyCount(new InputStreamReader(inputStream, Charsets.toCharset(encoding)), writer);
	}

	public static String readToString(InputStream inputStream, Charset charset)
		throws IOException {
		StringBuilderWriter stringBuilderWriter = new StringBuilderWriter();
		try {
			copy(inputStream, stringBuilderWriter, charset);
			return stringBuilderWriter.toString();
		} finally {
			stringBuilderWriter.close();
		}
	}

	@Deprecated
	public static void closeQuietly(Closeable closeable) {
		// A null argument is ignored and an IOException is swallowed; other exceptions still
		// propagate.
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (final IOException ioe) {
			// ignore
		}
	}

	@Deprecated
	public static void closeQuietly(OutputStream output) {
		// The cast selects the Closeable overload rather than this method.
		closeQuietly((Closeable) output);
	}

	@Deprecated
	public static void closeQuietly(InputStream input) {
		closeQuietly((Closeable) input);
	}

	public static int copyCount(Reader in, Writer out) throws IOException {
		long count = copyLarge(in, out);
		// Counts above Integer.MAX_VALUE return -1; for example, copying 3,000,000,000 chars
		// completes but returns -1.
		return count > 2147483647L ? -1 : (int) count;
	}

	public static long copyLarge(Reader reader, Writer writer) throws IOException {
		return copyLarge(reader, writer, new char[4096]);
	}

	public static long copyLarge(Reader reader, Writer writer, char[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		while (true) {
			// Loops until read returns -1, accumulating into a long count.
			n = reader.read(buffer);
			if (-1 == n) {
				break;
			}
			writer.write(buffer, 0, n);
			count += n;
		}
		return count;
	}


	static {
		try (StringBuilderWriter buf = new StringBuilderWriter(4);
			PrintWriter out = new PrintWriter(buf)) {
			// Captures the line separator that println writes.
			out.println();
			lineSeparator = buf.toString();
		}
	}

	static {
		fileSeparator = File.separatorChar;
	}
}
