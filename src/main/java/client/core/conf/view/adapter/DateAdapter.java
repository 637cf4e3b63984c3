/*
 * Backs a RecyclerView grid of day cells whose checked state mirrors selectedDates, the adapter's
 * only selection state, which holds zero-based positions. Binding reads that list. A tap goes
 * through toggle, which edits and sorts the list, redraws the one cell and reports the result to
 * the listener. setSelectedDates replaces the list wholesale and redraws every cell without
 * notifying the listener.
 */
package client.core.conf.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The days a recurring meeting may fall on: the seven weekdays (0 = Sunday) or the 31 days of a
 * month (0 = the 1st). Tapping a cell toggles it; the listener hears the selected positions as a
 * sorted comma-separated list.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    /**
     * Hears the selection after each change.
     */
    public interface DateListener {
        void onDatesParsed(String datesStr);
    }

    public final Context context;
    public final boolean isWeek;
    public final List<Integer> selectedDates = new ArrayList<>();
    public DateListener dateListener;

    public DateAdapter(Context context, boolean isWeek, List<Integer> selectedDates) {
        this.context = context;
        this.isWeek = isWeek;
        if (selectedDates != null) {
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not affect the grid.
            this.selectedDates.addAll(selectedDates);
        }
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setSelectedDates(List<Integer> dates) {
        selectedDates.clear();
        if (dates != null) {
            selectedDates.addAll(dates);
        }
        notifyDataSetChanged();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_date_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        // getShortWeekdays is indexed from 1 (Calendar.SUNDAY) with slot 0 empty, hence position +
        // 1, so position 0 shows Sunday's short name. Month cells show position + 1, so position 0
        // reads "1".
        holder.text.setText(isWeek
            ? DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays()[position + 1]
            : String.valueOf(position + 1));
        holder.text.setChecked(selectedDates.contains(position));
        // The position is read at click time rather than captured at bind, so a cell that moved
        // since binding still toggles its current position.
        holder.text.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    public void toggle(int position) {
        // getAdapterPosition yields NO_POSITION when the holder has no settled position, for
        // example after notifyDataSetChanged and before the next layout; such a tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (selectedDates.contains(position)) {
            // Boxing matters here: remove(int) would remove by index, while remove(Integer)
            // removes the element equal to position.
            selectedDates.remove(Integer.valueOf(position));
        } else {
            selectedDates.add(position);
        }
        // Sorting keeps the reported string ascending whatever order the taps came in. For
        // example, tapping 5 and then 2 reports "2,5", and clearing the last selection reports an
        // empty string.
        Collections.sort(selectedDates);
        notifyItemChanged(position);
        if (dateListener != null) {
            StringBuilder dates = new StringBuilder();
            for (Integer date : selectedDates) {
                if (dates.length() > 0) {
                    dates.append(',');
                }
                dates.append(date);
            }
            dateListener.onDatesParsed(dates.toString());
        }
    }

    @Override
    public int getItemCount() {
        return isWeek ? 7 : 31;
    }

    /**
     * One cell.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public DateViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.date_item_text_book);
        }
    }
}
