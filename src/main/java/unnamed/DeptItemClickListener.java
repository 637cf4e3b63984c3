/*
 * Opens a department when its row is tapped. It resolves the item at the holder's current position
 * and, if that item is a DeptItemModel and a listener is set, calls onDeptClick with it. Any other
 * item at that position is ignored.
 */
package unnamed;

import android.view.View;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.hwmlogger.HCLog;

public class DeptItemClickListener implements View.OnClickListener {
    private final AddContactListItemAdapter adapter;

    private final AddContactListItemAdapter.DeptViewHolder holder;

    /**
     * DeptItemClickListener
     *
     * @param adapter adapter
     * @param deptViewHolder deptViewHolder
     */
    public DeptItemClickListener(AddContactListItemAdapter adapter,
                                 AddContactListItemAdapter.DeptViewHolder deptViewHolder) {
        this.adapter = adapter;
        this.holder = deptViewHolder;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The position is read at click time because the holder may have been rebound; -1 means it
        // is not attached to a row.
        int pos = this.holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(AddContactListItemAdapter.getTag(), "NO_POSITION return");
            return;
        }
        ContactModel item = AddContactListItemAdapter.getItems(adapter).get(pos);
        if (item instanceof DeptItemModel && AddContactListItemAdapter.getListener(adapter) != null) {
            AddContactListItemAdapter.getListener(adapter).onDeptClick((DeptItemModel) item);
        }
    }
}
