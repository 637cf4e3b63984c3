/*
 * Pairs a list of conference attendee entities with an int position. Both fields are public and
 * also have getters, and the constructor stores the list reference as given.
 */
package unnamed;

import java.util.List;

public class ItemBatch {
    public List<ConfAttendeeEntity> items;
    public int position;
    public ItemBatch(List<ConfAttendeeEntity> items, int position) {
        this.items = items;
        this.position = position;
    }

    public List<ConfAttendeeEntity> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }
    
}
