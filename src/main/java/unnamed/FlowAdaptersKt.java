package unnamed;

/**
 * Each factory call wraps its argument in a new adapter; nothing is cached.
 */
public final class FlowAdaptersKt {
    public static final ByteSink toPublisher(OutputSink sink) {
        return new SinkAdapter(sink);
    }

    public static final ByteSourceBuffer toSubscriber(Source source) {
        return new SourceBufferAdapter(source);
    }

    public static final OutputSink createDefault() {
        return new SkippingSink();
    }
}
