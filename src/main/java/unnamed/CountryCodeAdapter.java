/*
 * Shows a list of name and code rows in a RecyclerView and passes taps on a row, with its
 * position, to a listener. The constructor turns a null list into an empty one, each row's click
 * handler reads the holder's current position at tap time, and the SectionIndexer methods match
 * the first character of each item's sortKey against a character code.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>
        implements SectionIndexer {
    public List<CountryCodeItem> countries;

    public OnItemClickListener itemClickListener;

    public CountryCodeAdapter(List<CountryCodeItem> codeItems) {
        // A null argument becomes an empty list so getItemCount and binding never see null.
        if (codeItems == null) {
            countries = new ArrayList<>();
        } else {
            countries = codeItems;
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_country_code_item_layout, parent, false);
        CountryViewHolder holder = new CountryViewHolder(view);
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        return holder;
    }

    private void handleItemClick(CountryViewHolder holder, View v) {
        // Reads the position at tap time instead of capturing it at creation, because the holder
        // is reused for other rows; the listener must be set before the first tap, as it is called
        // without a check.
        int position = holder.getBindingAdapterPosition();
        itemClickListener.onItemClick(v, position);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.nameText.setText(countries.get(position).name);
        holder.numberText.setText(countries.get(position).code);
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            // Upper-cases the key with the Chinese locale and compares its first char code with
            // sectionIndex, e.g. sectionIndex 66 matches the first key starting with 'b' or 'B';
            // with no match the method returns 0.
            String name = countries.get(i).sortKey.toUpperCase(Locale.CHINESE);
            if (name.charAt(0) == sectionIndex) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char of sortKey as an int with no case change, so "china" gives
        // 99.
        return countries.get(position).sortKey.charAt(0);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;

        public CountryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.conf_country_name);
            numberText = view.findViewById(R.id.conf_country_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
