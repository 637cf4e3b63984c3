/*
 * Handles a tap on a contact row's phone sub-row. It reads subPhoneCheck's state before the change
 * and passes it, with the row's item, to the adapter's selectEmail, which runs
 * updateEmailSelection. A checked box removes the mobile-only copy from the selection; an
 * unchecked one adds it, subject to the 500-entry cap.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.model.ContactModel;
import com.huawei.hwmlogger.HCLog;

/**
 * ContactCheckClickListener
 */
public class ContactCheckClickListener implements View.OnClickListener {
    private final AddContactListItemAdapter adapter;

    private final AddContactListItemAdapter.ContactViewHolder holder;

    /**
     * ContactCheckClickListener
     *
     * @param adapter adapter
     * @param contactViewHolder contactViewHolder
     */
    public ContactCheckClickListener(AddContactListItemAdapter adapter,
                                     AddContactListItemAdapter.ContactViewHolder contactViewHolder) {
        this.adapter = adapter;
        this.holder = contactViewHolder;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        int pos = this.holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(AddContactListItemAdapter.getTag(), "NO_POSITION return");
            return;
        }
        ContactModel item = AddContactListItemAdapter.getItems(adapter).get(pos);
        // The click lands on the sub-row view, not on the checkbox, so the checkbox has not
        // toggled yet.
        boolean isCheck = this.holder.subPhoneCheck.isChecked();
        AddContactListItemAdapter.selectEmail(adapter, this.holder, isCheck, item);
    }
}
