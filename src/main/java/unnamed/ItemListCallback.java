/*
 * Listener for changes to a list of ChatItemModel entries: index moves, single adds and removals,
 * loading or error status, and full list updates flagged as append or not.
 */
package unnamed;

import java.util.List;

public interface ItemListCallback {
    void onIndexChanged(int index);
    void onItemAdded(ChatItemModel item);
    void onItemRemoved(ChatItemModel item);
    void onStatusChanged(boolean loading, String error);
    void onListUpdated(List<ChatItemModel> list, boolean append);
}
