/*
 * RecyclerView adapter that shows a list of AttendeeItem rows in the more-menu row layout.
 * onCreateViewHolder inflates each row, and MenuViewHolder looks up its title, red-tip icon and
 * clickable container once. onBindViewHolder then fills those views from the item at that position
 * and routes container clicks to the listener given to setItemClickListener. The list is kept by
 * reference, so edits to it made outside the adapter are shown only after the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import java.util.List;

/**
 * 功能描述 More Menu Adapter
 */
@SuppressWarnings("PMD.ExcessiveImports")
public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MenuViewHolder> {
    /**
     * 菜单项列表
     *
     */
    public List<AttendeeItem> items;

    public MoreListSelectDialog.ItemSelectListener listener;

    /**
     * 构造函数
     *
     * @param items
     */
    public MoreMenuAdapter(List<AttendeeItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final AttendeeItem item = items.get(position);
        // The tip is set to visible or gone on every bind because holders are recycled; setting
        // only one state would carry another row's tip over.
        if (item.hasRedTip()) {
            holder.redTipView.setVisibility(View.VISIBLE);
        } else {
            holder.redTipView.setVisibility(View.GONE);
        }
        // A color resource of 0 means the item sets none, so the default text color resource is
        // applied, which also overwrites a recycled holder's earlier color.
        if (item.getTextColorRes() != 0) {
            holder.titleView.setTextColor(ConferenceJoiner.getInstance()
                    .getContext().getResources().getColor(item.getTextColorRes()));
        } else {
            holder.titleView.setTextColor(ConferenceJoiner.getInstance()
                    .getContext().getResources().getColor(R.color.wise_text_color_e50));
        }
        holder.titleView.setText(item.getTitle());
        // The lambda captures this item and position at bind time, and clicks that arrive before a
        // listener is set are dropped in onItemClicked.
        holder.containerView.setOnClickListener(v -> onItemClicked(item, position, v));
    }

    private void onItemClicked(AttendeeItem item, int position, View view) {
        if (listener != null) {
            listener.onItemSelected(item, position);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conf_more_menu_list_item, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // items must not be null; an empty list shows no rows.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Menu viewholder.
     *
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView redTipView;
        public View containerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.menu_item_tv);
            redTipView = (ImageView) itemView.findViewById(R.id.menu_item_redtip);
            containerView = itemView.findViewById(R.id.menu_item_container);
        }
    }

    /**
     * Set listener to item.
     *
     * @param listener.
     */
    public void setItemClickListener(MoreListSelectDialog.ItemSelectListener listener) {
        this.listener = listener;
    }
}
