package unnamed;

/**
 * Observer type is contravariant, so subscribers of any supertype of T are accepted.
 */
public interface Observable2<T> {
    void subscribe(TypedSource<? super T> observer);
}
