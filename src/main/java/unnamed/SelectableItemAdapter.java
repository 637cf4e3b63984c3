/*
 * A RecyclerView adapter for a single-choice list of rows, each with an icon, text, subtext and an
 * optional AI label. updateItems replaces the rows and chooses the label artwork from the app
 * language. setSelectedPosition moves the check mark by redrawing only the old and new rows. Each
 * row's click listener is created together with its holder and reports the clicked position to the
 * OnItemSelectedListener; it does not change the selection itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ViewHolder> {
    public List<ListItem> items = new ArrayList<>();
    /**
     * -1 means no row is checked; a value outside the current item range never matches a row in
     * onBindViewHolder.
     */
    public int selectedPosition = -1;
    public OnItemSelectedListener listener;
    /**
     * Recomputed on each updateItems call, so it reflects the language at the last update, not the
     * current one.
     */
    public boolean isChinese = true;
    public Context context;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static class ListItem {
        public int iconRes;
        public String text;
        public String subText;
        public boolean showAiLabel;  // 是否显示AI标签

        public ListItem(int iconRes, String text, String subText, boolean showAiLabel) {
            this.iconRes = iconRes;
            this.text = text;
            this.subText = subText;
            this.showAiLabel = showAiLabel;
        }
    }

    public SelectableItemAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static OnItemSelectedListener getListener(SelectableItemAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        // Only in-range rows are redrawn. Example: with 4 items and row 2 checked,
        // setSelectedPosition(5) redraws row 2 and stores 5 without notifying it, which leaves no
        // row checked.
        if (previousSelectedPosition >= 0 && previousSelectedPosition < items.size()) {
            notifyItemChanged(previousSelectedPosition);
        }
        selectedPosition = position;
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            notifyItemChanged(selectedPosition);
        }
    }

    public void updateItems(List<? extends ListItem> items) {
        // A language value starting with "zh" in any letter case, such as "ZH-cn", gives true;
        // anything else selects the English label.
        isChinese = LanguageUtil.getLanguage(AppContextHolder.getAppContext()).toLowerCase(Locale.ROOT).startsWith("zh");

        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter until the next update.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView iconText;
        public TextView text;
        public ImageView checkImage;
        public ImageView aiLabelImage;  // AI解读标签

        public ViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per inflated row and reused on every bind.
            iconImage = itemView.findViewById(R.id.selectable_item_icon_image);
            iconText = itemView.findViewById(R.id.selectable_item_icon_text);
            text = itemView.findViewById(R.id.selectable_item_text);
            aiLabelImage = itemView.findViewById(R.id.ai_label_image);
            checkImage = itemView.findViewById(R.id.selectable_item_check);
        }
    }

    @Override
    public SelectableItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_adapter_selectable_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder, created with it; because the position is read at click time,
        // rebinding the holder to another row needs no new listener.
        holder.itemView.setOnClickListener(new ItemSelectionClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item != null) {
            holder.text.setText(item.text);
            holder.iconText.setText(item.subText);
            holder.iconImage.setImageResource(item.iconRes);
            // INVISIBLE keeps the check mark's space, so the row layout does not shift when the
            // selection moves; the AI label uses GONE and frees its space.
            holder.checkImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

            // Both drawables are chosen by the isChinese flag set in updateItems.
            int resId = isChinese ? R.drawable.hwmcong_ai_interpret_cn : R.drawable.hwmcong_ai_interpret_eng;
            holder.aiLabelImage.setImageResource(resId);
            holder.aiLabelImage.setVisibility(item.showAiLabel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
