/*
 * Combines Labeled, Identifiable and Displayable and adds a name accessor.
 */
package unnamed;

public interface NamedItem<T> extends Labeled, Identifiable, Displayable {

    String getName();
}
