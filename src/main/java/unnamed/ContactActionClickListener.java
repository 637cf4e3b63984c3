/*
 * Handles taps on a result row's action image. It reads the holder's adapter position at click
 * time and ignores the click when the holder has no position. Otherwise it passes the item at that
 * position to the adapter's listener as a contact click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmlogger.HCLog;

public class ContactActionClickListener implements View.OnClickListener {
    public final ContactSearchAdapter adapter;

    public final ContactSearchAdapter.ContactViewHolder holder;

    public ContactActionClickListener(ContactSearchAdapter adapter, ContactSearchAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The position is read at click time, not when the listener is built, so the listener
        // still points at the right item after the holder is recycled.
        int position = holder.getBindingAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.error(ContactSearchAdapter.TAG, "NO_POSITION return");
            return;
        }

        ContactSearchItem ContactSearchItem = adapter.items.get(position);
        if (adapter.listener != null) {
            adapter.listener.onContactClick(ContactSearchItem);
        }
    }
}
