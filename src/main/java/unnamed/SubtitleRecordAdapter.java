package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The subtitle record page's list: one row per finished subtitle (speaker, time, text), oldest
 * first. New records arrive through SubtitlesManager on the SDK's thread and are added on the
 * page's UI thread.
 */
public class SubtitleRecordAdapter extends RecyclerView.Adapter<SubtitleRecordAdapter.RecordViewHolder>
        implements SubtitlesManager.SubtitleListener {
    public final Activity activity;

    public final List<ItemRecord> records = new ArrayList<>();

    public SubtitleRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes a copy, so records the manager adds later reach this list only through
     * onSubtitleEvent.
     */
    public void setData(List<ItemRecord> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
    }

    public void refreshRecords() {
        notifyDataSetChanged();
    }

    @Override
    public void onSubtitlesChanged(RealTimeSubtitle subtitle, List<RealTimeSubtitle> list) {
        // Live subtitles are shown in the meeting; this page lists only finished records.
    }

    @Override
    public void onSubtitleEvent(ItemRecord record) {
        activity.runOnUiThread(() -> {
            records.add(record);
            notifyItemInserted(records.size() - 1);
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hwmconf_subtitle_record_item_join, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        ItemRecord record = records.get(position);
        holder.nameView.setText(record.getDisplayName());
        holder.timeView.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(new Date(record.getTimestamp())));
        holder.contentView.setText(record.getUrl());
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public final TextView timeView;

        public final TextView contentView;

        public RecordViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.hwmconf_subtitle_record_name_join);
            timeView = view.findViewById(R.id.hwmconf_subtitle_record_time_join);
            contentView = view.findViewById(R.id.hwmconf_subtitle_record_content_join);
        }
    }
}
