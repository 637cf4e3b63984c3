/*
 * Binds meeting rows into one layout in one of two modes, chosen by whichever setData overload ran
 * last: a list of ConfListItem entries, or the SubCycleConfParam occurrences of cycleConf. Both
 * modes share items and ConfViewHolder. onBindViewHolder picks the binding by each entry's runtime
 * type, and each setter replaces the whole list. The constructor used decides which of the two
 * listeners is set; the other stays null, so clicks meant for it are dropped.
 */
package app.core.conf.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.foundation.text.StringUtil;
import core.base.conf.view.util.ConfTimeUtil;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of meetings: either the meetings of a list (ConfListItem; a click is a join request, a long
 * press selects the meeting) or the occurrences of one recurring meeting (a click opens that
 * occurrence).
 */
public class ConfListAdapter extends RecyclerView.Adapter<ConfListAdapter.ConfViewHolder> {
    /**
     * Listener of a meeting list.
     */
    public interface AdapterListener {
        void onItemSelected(ConfListItem item);

        void onItemClicked(ConfListItem item);
    }

    /**
     * Listener of a recurring meeting's occurrences.
     */
    public interface ItemClickListener {
        void onItemClicked(ConfBaseInfo confDetailModel, int subConfIndex);
    }

    /**
     * Holds ConfListItem entries in list mode or SubCycleConfParam entries in occurrence mode;
     * each setData call replaces all of it.
     */
    public final List<Object> items = new ArrayList<>();
    public AdapterListener adapterListener;
    public ItemClickListener itemClickListener;
    /**
     * Set only by setData(ConfBaseInfo); the list overload resets it to null.
     */
    public ConfBaseInfo cycleConf;
    /**
     * Read when a row is clicked, not when it is bound, so a change applies to rows already on
     * screen without a rebind.
     */
    public boolean joinConfBtnEnable = true;

    public ConfListAdapter(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public ConfListAdapter(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Meetings to list; entries that are not ConfListItem are left out. Null clears the list.
     */
    public void setData(List<Object> data) {
        // Leaving occurrence mode, so no stale series is kept.
        cycleConf = null;
        items.clear();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof ConfListItem) {
                    items.add(item);
                }
            }
        }
        // The whole list is replaced, so a full refresh is used rather than range notifications.
        notifyDataSetChanged();
    }

    /**
     * While disabled, a click on a meeting row sends no join request.
     */
    public void setJoinConfBtnEnable(boolean enable) {
        joinConfBtnEnable = enable;
    }

    /**
     * The occurrences of a recurring meeting.
     */
    public void setData(ConfBaseInfo baseInfo) {
        cycleConf = baseInfo;
        items.clear();
        if (baseInfo != null && baseInfo.getSubConfParam() != null) {
            // Each occurrence becomes one row, and its position in items is the index later passed
            // to ItemClickListener.
            items.addAll(baseInfo.getSubConfParam());
        }
        notifyDataSetChanged();
    }

    @Override
    public ConfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_conf_list_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ConfViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof ConfListItem) {
            ConfListItem conf = (ConfListItem) item;
            holder.subject.setText(conf.getConfSubject());
            holder.time.setText(ConfTimeUtil.formatStartTime(conf.getStartTime()));
            // The VMR ID wins when present, else the meeting ID: vmrConfId "" and confId
            // "123456789" shows "123 456 789" after formatNumber and trim.
            String confId = TextUtils.isEmpty(conf.getVmrConfId()) ? conf.getConfId() : conf.getVmrConfId();
            holder.confId.setText(StringUtil.formatNumber(confId == null ? "" : confId).trim());
            holder.itemView.setOnClickListener(v -> {
                // While joinConfBtnEnable is false the click is dropped, not queued.
                if (adapterListener != null && joinConfBtnEnable) {
                    adapterListener.onItemClicked(conf);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onItemSelected(conf);
                }
                // Consumes the long press only when a listener exists; otherwise the event is left
                // unhandled.
                return adapterListener != null;
            });
        } else if (item instanceof SubCycleConfParam) {
            SubCycleConfParam subConf = (SubCycleConfParam) item;
            // Occurrences show the series subject; only start and end differ per row.
            holder.subject.setText(cycleConf == null ? "" : cycleConf.getConfSubject());
            holder.time.setText(ConfTimeUtil.formatStartTime(subConf.getStartTime()) + " - "
                + ConfTimeUtil.formatTime(ConfTimeUtil.formatStartTime(subConf.getEndTime())));
            // Occurrences carry no ID of their own on the row.
            holder.confId.setVisibility(View.GONE);
            // The bound position is captured for the click; setData always triggers a full rebind,
            // so it stays in step with items.
            int index = position;
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(cycleConf, index);
                }
            });
            // Drops a long-press handler left from a meeting row when a holder is reused.
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One row: subject, time and meeting ID.
     */
    public static class ConfViewHolder extends RecyclerView.ViewHolder {
        public final TextView subject;
        public final TextView time;
        public final TextView confId;

        public ConfViewHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.conf_item_subject_book);
            time = itemView.findViewById(R.id.conf_item_time_book);
            confId = itemView.findViewById(R.id.conf_item_id_book);
        }
    }
}
