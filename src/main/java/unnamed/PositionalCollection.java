/*
 * TypedIterable that can also yield another TypedIterable through view(int).
 */
package unnamed;

public interface PositionalCollection<T> extends TypedIterable<T> {
    TypedIterable<T> view(int i);
}
