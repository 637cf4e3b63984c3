/*
 * Empty generic interface; it declares no methods, only its type parameter.
 */
package unnamed;

public interface Marker<T> {
}
