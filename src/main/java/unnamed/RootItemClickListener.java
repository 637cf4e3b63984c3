/*
 * Handles taps on a show-all row. It finds the item at the holder's current position, and if that
 * item is a ShowAllSearchItem with a non-empty description and a listener is set, it reports the
 * row's view type, turned back into a ContactSearchResultItemType by valueOf, as a show-all click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmlogger.HCLog;

public class RootItemClickListener implements View.OnClickListener {
    public final ContactSearchAdapter.RootViewHolder holder;

    public final int type;

    public final ContactSearchAdapter adapter;

    public RootItemClickListener(ContactSearchAdapter adapter, ContactSearchAdapter.RootViewHolder holder, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.error(ContactSearchAdapter.TAG, "NO_POSITION return");
            return;
        }

        ContactSearchItem item = adapter.items.get(position);
        if (item instanceof ShowAllSearchItem) {
            ShowAllSearchItem searchItem = (ShowAllSearchItem) item;
            // A row with an empty description also has its description view hidden by
            // bindRootItem, so tapping it does nothing.
            if (adapter.listener == null || TextUtils.isEmpty(searchItem.getDescription())) {
                return;
            }
            adapter.listener.onShowAllClick(ContactSearchResultItemType.valueOf(type));
        }
    }
}
