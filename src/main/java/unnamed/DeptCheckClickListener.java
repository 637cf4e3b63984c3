/*
 * Handles a tap on a department's checkbox. It decides between select and deselect by whether any
 * selected contact already carries the department's code, not by the checkbox's own state. It then
 * calls the listener with a DeptCheckCallback tied to this instance, so a failure can revert the
 * box. The fields are public because that callback reads the holder and the adapter through them.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.hwmlogger.HCLog;

public class DeptCheckClickListener implements View.OnClickListener {
    public final AddContactListItemAdapter adapter;

    public final AddContactListItemAdapter.DeptViewHolder holder;

    /**
     * DeptCheckClickListener
     *
     * @param adapter adapter
     * @param deptViewHolder deptViewHolder
     */
    public DeptCheckClickListener(AddContactListItemAdapter adapter,
                                  AddContactListItemAdapter.DeptViewHolder deptViewHolder) {
        this.adapter = adapter;
        this.holder = deptViewHolder;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int pos = this.holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(AddContactListItemAdapter.getTag(), "NO_POSITION return");
            return;
        }
        ContactModel item = AddContactListItemAdapter.getItems(adapter).get(pos);
        // Only department items with a listener set are handled. A missing listener leaves the
        // toggled checkbox as it is.
        if (item instanceof DeptItemModel && AddContactListItemAdapter.getListener(adapter) != null) {
            DeptItemModel deptItem = (DeptItemModel) item;
            DeptCheckCallback deptCheckCallback = new DeptCheckCallback(DeptCheckClickListener.this);
            // For example, if one selected contact's dept codes include this department's code,
            // the tap deselects the whole department, even though the checkbox has just turned on.
            if (AddContactListItemAdapter.isDeptChecked(adapter, deptItem)) {
                AddContactListItemAdapter.getListener(adapter).onDeselectDept(deptItem, deptCheckCallback);
            } else {
                AddContactListItemAdapter.getListener(adapter).onSelectDept(deptItem, deptCheckCallback);
            }
        }
    }
}
