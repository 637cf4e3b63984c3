/*
 * Handles a tap on a contact row. It looks up the row's item in the adapter's list at click time.
 * In selectable mode it passes the row checkbox's current state to the adapter's selectSip, which
 * toggles the selection. Otherwise it hands the item to the listener's onAvatarClick.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.model.ContactModel;
import com.huawei.hwmlogger.HCLog;

public class AddContactItemClickListener implements View.OnClickListener {
    private final AddContactListItemAdapter adapter;

    private final AddContactListItemAdapter.ContactViewHolder holder;

    /**
     * AddContactItemClickListener
     *
     * @param adapter adapter
     * @param contactViewHolder contactViewHolder
     */
    public AddContactItemClickListener(AddContactListItemAdapter adapter,
                                    AddContactListItemAdapter.ContactViewHolder contactViewHolder) {
        this.adapter = adapter;
        this.holder = contactViewHolder;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // A repeat click reported by ClickThrottle is dropped before any lookup, so a double tap
        // cannot add and then remove the same contact.
        if (ClickThrottle.isRepeatDefault()) {
            return;
        }
        // The position is read at click time because the holder is reused across rows; -1 means
        // the holder is not currently bound to a row.
        int pos = this.holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(AddContactListItemAdapter.getTag(), "NO_POSITION return");
            return;
        }
        ContactModel item = AddContactListItemAdapter.getItems(adapter).get(pos);
        if (AddContactListItemAdapter.isSelectable(adapter)) {
            // The checkbox state is read before any change. updateSipSelection treats true as
            // "remove from selection" and then sets the box to the opposite value.
            boolean isCheck = this.holder.checkBox.isChecked();
            AddContactListItemAdapter.selectSip(adapter, this.holder, isCheck, item);
            return;
        }
        AddContactListItemAdapter.getListener(adapter).onAvatarClick(item);
    }
}
