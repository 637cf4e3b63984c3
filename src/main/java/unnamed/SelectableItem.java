/*
 * Contract for an item that exposes an enabled flag and a display label.
 */
package unnamed;

public interface SelectableItem {
    boolean isEnabled();
    String getLabel();
}
