package unnamed;

/**
 * The key half of KeyValuePair3; nothing in the code calls a member of it.
 */
public interface LookupKey {
}
