/*
 * Handles taps on a whole result row and routes them by the view type saved when the holder was
 * created. Phone-contact rows become contact clicks, content rows become content clicks, and other
 * rows only log. The item comes from the adapter's list at click time, so a recycled holder always
 * reports the item it shows now.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmlogger.HCLog;

public class ContactItemClickListener implements View.OnClickListener {
    public final ContactSearchAdapter.ContactViewHolder holder;

    public final int type;

    public final ContactSearchAdapter adapter;

    public ContactItemClickListener(ContactSearchAdapter adapter, ContactSearchAdapter.ContactViewHolder holder,
            int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as repeats stop here, before any position lookup or
        // callback.
        if (ClickThrottle.isRepeatDefault()) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.error(ContactSearchAdapter.TAG, "NO_POSITION return");
            return;
        }

        ContactSearchItem item = adapter.items.get(position);
        // When no listener is set, a valid tap does nothing and is not logged.
        if (adapter.listener != null) {
            if (type == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType()) {
                adapter.listener.onContactClick(item);
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType()) {
                adapter.listener.onContentClick(item);
            } else {
                HCLog.info(ContactSearchAdapter.TAG, "phone number clicked doNothing");
            }
        }
    }
}
