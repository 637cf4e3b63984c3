/*
 * Read-only item data: enabled flag and five string fields.
 */
package unnamed;

public interface ItemInfo {

    boolean isEnabled();

    String getTag();

    String getTitle();

    String getSubtitle();

    String getDescription();

    String getIconUrl();

}
