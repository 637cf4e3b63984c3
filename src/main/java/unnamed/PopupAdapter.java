/*
 * Binds a list of PopWindowItem rows into a RecyclerView. Each bind sets every part of the row, so
 * a recycled view carries nothing over from its previous item. A row's check mark comes from
 * either the adapter's selectedPosition or the item's own checked state. Click positions are read
 * when the click happens.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a PopupDialog: one row per item, with its icon, name, red dot, the check mark on the
 * selected row and, when asked for, a forward arrow. Clicks go to the callback with the row's
 * position.
 */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {
    public interface Callback {
        void onItemClicked(PopWindowItem item, int position);
    }

    public final Callback callback;
    public List<PopWindowItem> items = new ArrayList<>();
    public boolean showArrow;
    /**
     * A value of -1 selects no row by position, though items can still show a check through their
     * own state.
     */
    public int selectedPosition = -1;

    public PopupAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Null becomes an empty list. The given list is kept by reference, and the whole list is
     * redrawn.
     */
    public void setItems(List<PopWindowItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * This does not notify the adapter, so the arrow changes only on rows bound after this call.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final View redDot;
        public final ImageView check;
        public final ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hwmconf_popupdialog_item_icon);
            text = itemView.findViewById(R.id.hwmconf_popupdialog_item_text);
            redDot = itemView.findViewById(R.id.hwmconf_popupdialog_item_red_dot);
            check = itemView.findViewById(R.id.hwmconf_popupdialog_item_check);
            arrow = itemView.findViewById(R.id.hwmconf_popupdialog_item_arrow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_popupdialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PopWindowItem item = items.get(position);
        holder.text.setText(item.getShownName()); // a two-state item (mute/unmute, ...) shows its state's name
        holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.getTextColor()));
        // A resource id of 0 means no icon, and the icon view is then removed from the layout.
        if (item.getItemImageRes() != 0) {
            holder.icon.setImageResource(item.getItemImageRes());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.redDot.setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);
        // Both sources count, so two rows can show a check at once: for example, selectedPosition
        // 0 plus an item at position 2 that is checked itself.
        boolean checked = position == selectedPosition || item.isChecked();
        holder.check.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        holder.itemView.setEnabled(item.isSelectable());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so a row that has
            // moved still reports its current item. NO_POSITION, for a row no longer bound to
            // data, is ignored.
            int current = holder.getBindingAdapterPosition();
            if (callback != null && current != RecyclerView.NO_POSITION) {
                callback.onItemClicked(items.get(current), current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
