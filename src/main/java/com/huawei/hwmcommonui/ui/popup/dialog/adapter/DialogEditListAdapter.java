/*
 * Binds a list of strings to rows using the view-holder pattern. An empty or null string becomes a
 * "clear nickname" text row, and any other string shows its text with a remove icon. Tapping that
 * icon removes the string from the backing data, invalidates the list and then notifies the
 * optional callback.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.ArrayListAdapter;
import com.huawei.hwmsdk.R;

import unnamed.ItemCallback;

public class DialogEditListAdapter extends ArrayListAdapter<String> implements Filterable {

    /**
     * May be null; the remove handler checks it before each use.
     */
    public ItemCallback callback;

    public DialogEditListAdapter(Context context) {
        super(context);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                return null;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view, and its holder is stored in
        // the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.hwmconf_dialog_edit_list_item, parent, false);
            holder = new ViewHolder();
            holder.clearHistoryView = (TextView) convertView.findViewById(R.id.dialog_edit_list_clear_history);
            holder.nameView = (TextView) convertView.findViewById(R.id.dialog_edit_list_name);
            holder.clearView = (ImageView) convertView.findViewById(R.id.dialog_edit_list_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all three visibilities, because a recycled row may still carry the
        // other layout's state.
        if (TextUtils.isEmpty(item)) {
            holder.clearHistoryView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
            holder.clearView.setVisibility(View.GONE);
            holder.clearHistoryView.setText(R.string.hwmconf_joinconf_clear_nickname);
        } else {
            holder.nameView.setText(item);
            holder.clearHistoryView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.clearView.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on every bind so it captures this row's item and not the item
        // of the row the view was recycled from. It removes by value, not by position.
        holder.clearView.setOnClickListener(v -> {
            getData().remove(item);
            notifyDataSetInvalidated();
            // The field is copied to a local so the null check and the call see the same
            // reference.
            ItemCallback itemCallback = callback;
            if (itemCallback != null) {
                itemCallback.onItemRemoved(item);
            }
        });
        return convertView;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public static class ViewHolder {
        public TextView clearHistoryView;

        public TextView nameView;

        public ImageView clearView;
    }
}
