package unnamed;

/**
 * One of the contracts NamedItem joins; nothing in the code calls a member of it.
 */
public interface Displayable {
}
