/*
 * Interface keyed by string names: each method takes one name and returns an index, a string or a
 * boolean.
 */
package unnamed;

public interface PropertyStore {
    int getIndex(String name);

    String getProperty(String name);

    boolean isDefined(String name);

    boolean isFlagSet(String name);

    boolean isReserved(String name);

    String normalizeName(String name);

    String remove(String name);

    String resolveName(String name);
}
