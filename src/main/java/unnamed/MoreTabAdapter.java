/*
 * A RecyclerView adapter that shows MoreTabModule tabs. Each row shows an icon and a label picked
 * by the item's selected state. onCreateViewHolder attaches one click handler per holder. The
 * handler reads the holder's adapter position when the click happens, so it reports the row's
 * current position. The list is kept by reference, and a null list shows no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediaserviceui.conference.model.MoreTabModule;

import java.util.List;

public class MoreTabAdapter extends RecyclerView.Adapter<MoreTabAdapter.TabViewHolder> {
    public List<MoreTabModule> items;

    public MoreTabAdapter(List<MoreTabModule> itemList) {
        items = itemList;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabViewHolder holder =
                new TabViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutRes.wise_item_more_tab, parent, false));
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        return holder;
    }

    private void handleItemClick(TabViewHolder holder, View v) {
        int pos = holder.getAdapterPosition();
        // Ignores clicks when no listener is set or the position is outside the list. This
        // includes -1 (RecyclerView.NO_POSITION) while a layout is still pending.
        if (listener == null || pos < 0 || pos >= items.size()) {
            return;
        }
        listener.onItemClick(items.get(pos), pos);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // A null list or a stale position leaves the row as it was.
        if (items == null || position >= items.size()) {
            return;
        }
        MoreTabModule item = items.get(position);
        boolean isSelected = item.isSelected();
        // A selected item shows its selected icon and text, and any other item shows the
        // unselected pair.
        TabViewHolder.getIcon(holder).setImageResource(isSelected ? item.getSelectedIcon() : item.getUnSelectedIcon());
        TabViewHolder.getText(holder).setText(isSelected ? item.getSelectedText() : item.getUnSelectedText());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public List<MoreTabModule> getItems() {
        return items;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public final TextView text;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ViewIds.iv_image);
            this.text = itemView.findViewById(ViewIds.tv_text);
        }

        public static ImageView getIcon(TabViewHolder holder) {
            return holder.icon;
        }

        public static TextView getText(TabViewHolder holder) {
            return holder.text;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MoreTabModule module, int position);
    }

    /**
     * May stay null. It is read only when a click happens, so it can be set at any time.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
