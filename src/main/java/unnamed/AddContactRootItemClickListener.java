/*
 * Handles a tap on a "show all" row. It maps the view type captured at creation back to its
 * ContactSearchResultItemType and passes it to listener.onShowAll. Taps are ignored when the
 * holder has no position, no listener is set, or the row's item has an empty name.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmlogger.HCLog;

public class AddContactRootItemClickListener implements View.OnClickListener {
    private final AddContactListItemAdapter adapter;

    private final AddContactListItemAdapter.RootViewHolder holder;

    /**
     * This is the type the holder was created for. RecyclerView only reuses a holder for the same
     * view type, so it always matches the bound row.
     */
    private final int viewType;

    /**
     * RootItemClickListener
     *
     * @param adapter adapter
     * @param contactViewHolder contactViewHolder
     * @param type type
     */
    public AddContactRootItemClickListener(AddContactListItemAdapter adapter,
                                 AddContactListItemAdapter.RootViewHolder contactViewHolder, int type) {
        this.adapter = adapter;
        this.holder = contactViewHolder;
        this.viewType = type;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        int pos = this.holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(AddContactListItemAdapter.getTag(), "NO_POSITION return");
            return;
        }
        ContactModel item = AddContactListItemAdapter.getItems(this.adapter).get(pos);
        // An empty name is the same case in which bindRootItem hides the description, so such rows
        // do nothing.
        if (AddContactListItemAdapter.getListener(adapter) != null && !TextUtils.isEmpty(item.getName())) {
            AddContactListItemAdapter.getListener(adapter).onShowAll(ContactSearchResultItemType.valueOf(this.viewType));
        }
    }
}
