/*
 * Pairs a name string with a raw Class describing its type.
 */
package unnamed;

public interface NamedType {
    String getName();

    Class getType();
}
