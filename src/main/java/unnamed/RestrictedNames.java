/*
 * Extends DynaClassSpec with methods to add a name, with or without a class, and to report
 * isRestricted.
 */
package unnamed;

public interface RestrictedNames extends DynaClassSpec {
    void add(String name);

    void add(String name, Class<?> cls);

    boolean isRestricted();
}
