/*
 * Feeds the meeting-ID field's drop-down from ConfInfoDaoModel entries set through setData.
 * getView draws each entry either as a name and ID or as the clear row. The Filter gives the field
 * the chosen entry's meeting ID as text.
 */
package core.base.conf.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.ArrayListAdapter;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmsdk.R;

import java.util.List;

/**
 * Drop-down of the meeting-ID field: the meetings joined before (name and ID). An entry with
 * neither name nor ID is the "clear history" row. Typing does not filter the list.
 */
public class ConfHistoryAdapter extends ArrayListAdapter<ConfInfoDaoModel> implements Filterable {
    public ConfHistoryAdapter(Context context) {
        super(context);
    }

    public void setData(List<ConfInfoDaoModel> list) {
        setList(list);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Null results and an empty publishResults leave the shown list unchanged,
                // whatever is typed.
                return null;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
            }

            // A value that is not a model, such as null, gives an empty string.
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The field gets the meeting ID of the chosen entry.
                return resultValue instanceof ConfInfoDaoModel ? ((ConfInfoDaoModel) resultValue).getConfId() : "";
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfInfoDaoModel item = getItem(position);
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.hwmconf_conf_history_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.conf_history_item_name);
            holder.idView = convertView.findViewById(R.id.conf_history_item_id);
            holder.clearHistoryView = convertView.findViewById(R.id.conf_history_item_clear_history);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry, or one whose name and ID are both empty, is the clear row. An entry with
        // only one of the two filled shows as a normal row.
        boolean clearRow = item == null || (TextUtils.isEmpty(item.getConfName()) && TextUtils.isEmpty(item.getConfId()));
        // All three visibilities are set on every call, because a recycled row may have been the
        // other kind.
        holder.clearHistoryView.setVisibility(clearRow ? View.VISIBLE : View.GONE);
        holder.nameView.setVisibility(clearRow ? View.GONE : View.VISIBLE);
        holder.idView.setVisibility(clearRow ? View.GONE : View.VISIBLE);
        // Texts are written only for real rows. A clear row keeps the recycled view's old texts,
        // hidden.
        if (!clearRow) {
            holder.nameView.setText(item.getConfName());
            holder.idView.setText(item.getConfId());
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;

        public TextView idView;

        public TextView clearHistoryView;
    }
}
