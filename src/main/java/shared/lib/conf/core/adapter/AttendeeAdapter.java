package shared.lib.conf.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitees of a meeting (name and number). In delete mode (MODE_DELETE) each row shows a
 * remove button, which reports the row's position to the listener.
 */
public class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder> {
    public static final int MODE_NORMAL = 0;

    public static final int MODE_DELETE = 1;

    /**
     * Hears the remove button of a row.
     */
    public interface Listener {
        void onItemClick(int position);
    }

    public final List<AttendeeBaseInfo> attendees = new ArrayList<>();
    public Listener listener;
    public int mode = MODE_NORMAL;

    public AttendeeAdapter() {
    }

    public AttendeeAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * A new list: delete mode ends.
     */
    public void setData(List<AttendeeBaseInfo> list) {
        mode = MODE_NORMAL;
        updateData(list);
    }

    /**
     * The list changed (e.g. one removed): the mode stays. Null empties the list.
     */
    public void updateData(List<AttendeeBaseInfo> list) {
        attendees.clear();
        if (list != null) {
            attendees.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }
    }

    /**
     * The title bar's delete entry switches delete mode on and off.
     */
    public void onDeleteMenuClick() {
        setMode(mode == MODE_DELETE ? MODE_NORMAL : MODE_DELETE);
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendeeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_attendee_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(AttendeeViewHolder holder, int position) {
        AttendeeBaseInfo attendee = attendees.get(position);
        holder.name.setText(attendee.getName());
        holder.number.setText(attendee.getNumber());
        holder.delete.setVisibility(mode == MODE_DELETE && listener != null ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    /**
     * One row: name, number and the remove button.
     */
    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView number;
        public final View delete;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.attendee_item_name_book);
            number = itemView.findViewById(R.id.attendee_item_number_book);
            delete = itemView.findViewById(R.id.attendee_item_delete_book);
        }
    }
}
