/*
 * Shows audio quality statistics in a RecyclerView, one row per stream. The constructor and
 * updateItems sort the list they get in place with LocalFirstComparator and keep that same list,
 * so the caller's list is reordered and later changes to it show in the adapter. The top section
 * of a row shows only at the first position and the bottom section only at the last. A
 * PlaceholderAudioStats row shows only these sections and hides all six detail fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QosAudioAdapter extends RecyclerView.Adapter<QosAudioAdapter.QosViewHolder> {
    /**
     * Starts empty so counting and binding still work when the constructor gets null.
     */
    public List<AudioStatsInfo> items = new ArrayList<>();

    public QosAudioAdapter(List<AudioStatsInfo> list) {
        if (list != null) {
            if (list.size() > 0) {
                Collections.sort(list, new LocalFirstComparator());
            }

            items = list;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public QosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sv = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_qos_audio_item, parent, false);
        return new QosViewHolder(sv);
    }

    @Override
    public void onBindViewHolder(QosViewHolder holder, int position) {
        // With an empty list, size() - 1 is -1, so every position returns early.
        if (position < 0 || position > items.size() - 1) {
            return;
        }

        AudioStatsInfo item = items.get(position);
        // With a single item, the top and bottom sections both appear on that one row.
        QosViewHolder.getTopLayout(holder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        QosViewHolder.getBottomLayout(holder).setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        // Rows are recycled, so both branches must set every detail view's visibility; otherwise a
        // row reused from a placeholder would keep its fields hidden.
        if (item instanceof PlaceholderAudioStats) {
            QosViewHolder.getSendOrReceiveView(holder).setVisibility(View.GONE);
            QosViewHolder.getProtocolView(holder).setVisibility(View.GONE);
            QosViewHolder.getBandwidthView(holder).setVisibility(View.GONE);
            QosViewHolder.getLostView(holder).setVisibility(View.GONE);
            QosViewHolder.getDelayView(holder).setVisibility(View.GONE);
            QosViewHolder.getJitterView(holder).setVisibility(View.GONE);
            return;
        }

        // Undoes any hiding left over from a placeholder row that bound this holder before.
        QosViewHolder.getSendOrReceiveView(holder).setVisibility(View.VISIBLE);
        QosViewHolder.getProtocolView(holder).setVisibility(View.VISIBLE);
        QosViewHolder.getBandwidthView(holder).setVisibility(View.VISIBLE);
        QosViewHolder.getLostView(holder).setVisibility(View.VISIBLE);
        QosViewHolder.getDelayView(holder).setVisibility(View.VISIBLE);
        QosViewHolder.getJitterView(holder).setVisibility(View.VISIBLE);

        // Concatenating with an empty string turns each value into text; an int passed straight to
        // setText would be taken as a string resource id.
        QosViewHolder.getProtocolView(holder).setText("" + item.getCodecName());
        QosViewHolder.getBandwidthView(holder).setText("" + item.getBitRate());
        // Here a resource id is wanted: local entries read as sent, others as received.
        QosViewHolder.getSendOrReceiveView(holder).setText(
                item.getIsLocalData() ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
        QosViewHolder.getLostView(holder).setText("" + item.getPacketLoss());
        QosViewHolder.getDelayView(holder).setText("" + item.getDelay());
        QosViewHolder.getJitterView(holder).setText("" + item.getJitter());
    }

    /**
     * A null list is ignored and no refresh is signalled; an empty list still replaces the items
     * and redraws the whole list.
     */
    public void updateItems(List<AudioStatsInfo> list) {
        if (list != null) {
            items = list;
            if (list.size() > 0) {
                Collections.sort(items, new LocalFirstComparator());
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Puts local entries before remote ones and nulls last, and entries in the same group compare
     * equal. Because Collections.sort is stable they keep their input order: [remote A, null,
     * local B, remote C, local D] becomes [local B, local D, remote A, remote C, null].
     */
    public class LocalFirstComparator implements Comparator<AudioStatsInfo> {

        @Override
        public int compare(AudioStatsInfo o1, AudioStatsInfo o2) {
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return 1;
            } else if (o2 == null) {
                return -1;
            }

            boolean data1 = o1.getIsLocalData();
            boolean data2 = o2.getIsLocalData();

            if (data1 && !data2) {
                return -1;
            }

            if (data2 && !data1) {
                return 1;
            }

            return 0;
        }
    }

    /**
     * Finds the row's views once, when the holder is made, so binding only sets visibility and
     * text; the static getters return these fields.
     */
    public class QosViewHolder extends RecyclerView.ViewHolder {
        public View topLayout;
        public View bottomView;
        public TextView sendOrReceiveView;
        public TextView protocolView;
        public TextView bandwidthView;
        public TextView lostView;
        public TextView delayView;
        public TextView jitterView;

        public QosViewHolder(View view) {
            super(view);
            topLayout = view.findViewById(R.id.audio_signal_top_layout);
            sendOrReceiveView = view.findViewById(R.id.audio_send_or_receive);
            protocolView = view.findViewById(R.id.audio_protocol);
            bandwidthView = view.findViewById(R.id.audio_bandwidth);
            lostView = view.findViewById(R.id.audio_lost);
            delayView = view.findViewById(R.id.audio_delay);
            jitterView = view.findViewById(R.id.audio_jitter);
            bottomView = view.findViewById(R.id.audio_bottom);
        }

        public static View getTopLayout(QosViewHolder holder) {
            return holder.topLayout;
        }

        public static View getBottomLayout(QosViewHolder holder) {
            return holder.bottomView;
        }

        public static TextView getSendOrReceiveView(QosViewHolder holder) {
            return holder.sendOrReceiveView;
        }

        public static TextView getProtocolView(QosViewHolder holder) {
            return holder.protocolView;
        }

        public static TextView getBandwidthView(QosViewHolder holder) {
            return holder.bandwidthView;
        }

        public static TextView getLostView(QosViewHolder holder) {
            return holder.lostView;
        }

        public static TextView getDelayView(QosViewHolder holder) {
            return holder.delayView;
        }

        public static TextView getJitterView(QosViewHolder holder) {
            return holder.jitterView;
        }
    }
}
