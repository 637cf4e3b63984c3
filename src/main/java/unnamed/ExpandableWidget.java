/*
 * Declares a single query, isActive, for widgets that report whether they are active.
 */
package unnamed;

public interface ExpandableWidget {
    boolean isActive();
}
