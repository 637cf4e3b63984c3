package unnamed;

/**
 * Names can be added with or without an associated class.
 */
public interface RestrictedNames extends DynaClassSpec {
    void add(String str);

    void add(String str, Class<?> cls);

    boolean isRestricted();
}
