package unnamed;

/**
 * Combines a source of T and an observable of R in one type.
 */
public interface TypedSourceSink<T, R> extends TypedSource<T>, Observable2<R> {
}
