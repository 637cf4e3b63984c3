/*
 * Supplies a title and a subtitle string for display.
 */
package unnamed;

public interface LabelProvider {
    String getTitle();
    String getSubtitle();
}
