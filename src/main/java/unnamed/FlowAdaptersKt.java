/*
 * Wraps okio sinks and sources in buffered versions through Okio.buffer. createDefault builds a
 * new SkippingSink on each call, so no instance is shared.
 */
package unnamed;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class FlowAdaptersKt {
    public static final BufferedSink toPublisher(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource toSubscriber(Source source) {
        return Okio.buffer(source);
    }

    public static final OutputSink createDefault() {
        return new SkippingSink();
    }
}
