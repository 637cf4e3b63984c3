/*
 * RecyclerView adapter that shows background keys, rendering each as a text label, a label with a
 * grey swatch, or an image loaded by Glide from the key itself. The constructor copies the given
 * keys into the adapter's own list and records the selected key. onBindViewHolder compares each
 * row's key with that selection to set the selected state and a padding frame on both views.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    public static final String TAG = "fw";

    /**
     * The adapter's own copy of the keys; binding and getItemCount read only this list, so later
     * changes to the caller's list do not show up here.
     */
    public final List<String> items = new ArrayList<>();

    /**
     * Compared with each key through TextUtils.equals, so a null selection matches no non-null
     * key.
     */
    public String selectedKey;
    public final Context context;

    public BackgroundAdapter(Context context, List<String> bgList, String selectedBg) {
        this.selectedKey = selectedBg;
        this.context = context;
        // addAll throws a NullPointerException if bgList is null.
        this.items.clear();
        this.items.addAll(bgList);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.uconf_bg_replace_item, parent, false);

        final BackgroundViewHolder holder = new BackgroundViewHolder(view);
        view.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }

    private void onItemClick(BackgroundViewHolder holder, View view) {
        holder.getAdapterPosition();
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView textView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(ViewIds.iv_pic);
            textView = itemView.findViewById(ViewIds.content);
        }
    }

    @Override
    public void onBindViewHolder( BackgroundViewHolder viewHolderDouble, int position) {
        // An out-of-range position, e.g. 5 with 5 items, is logged and the holder is left as it
        // was.
        if (position < 0 || position >= items.size()) {
            LogUI.logDebug(TAG, "onBindViewHolder position err" + position);
            return;
        }

        final String bgKey = items.get(position);
        // e.g. selectedKey "KEY_BG_BLUR" and bgKey "KEY_BG_BLUR" give true; a null selectedKey
        // with a non-null key gives false.
        final boolean isSelected = TextUtils.equals(selectedKey, bgKey);

        // 设置标签文字或图标
        if ("KEY_BG_RESET".equals(bgKey)) {
            // The reset key shows only its label; each branch sets both views' visibility so a
            // recycled holder keeps nothing from its previous row.
            viewHolderDouble.textView.setVisibility(View.VISIBLE);
            viewHolderDouble.imageView.setVisibility(View.GONE);
            viewHolderDouble.textView.setText(StringResourceIds.conf_bg_none);
        } else if ("KEY_BG_BLUR".equals(bgKey)) {
            viewHolderDouble.textView.setVisibility(View.VISIBLE);
            viewHolderDouble.textView.setText(StringResourceIds.conf_bg_blur);
            viewHolderDouble.imageView.setVisibility(View.VISIBLE);
            // The blur entry shows its label together with a plain grey ColorDrawable instead of a
            // loaded image.
            viewHolderDouble.imageView.setImageDrawable(new ColorDrawable(context.getColor(ColorRes.grey_9c)));
        } else {
            viewHolderDouble.textView.setVisibility(View.GONE);
            viewHolderDouble.imageView.setVisibility(View.VISIBLE);
            // Any other key is used as the image source for Glide, and the label is hidden.
            Glide.with(context)
                    .load(bgKey).into(viewHolderDouble.imageView);
        }

        // 设置选中状态
        viewHolderDouble.textView.setSelected(isSelected);
        viewHolderDouble.imageView.setSelected(isSelected);

        // 设置选中后的边框效果
        if (isSelected) {
            // 2 dp is converted to pixels, e.g. 6 px at a density of 3; the else branch resets
            // padding to 0 so a recycled holder loses a previous frame.
            int paddingSize = ScreenUtils.dpToPix(context, 2);
            viewHolderDouble.imageView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            viewHolderDouble.textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        } else {
            viewHolderDouble.imageView.setPadding(0, 0, 0, 0);
            viewHolderDouble.textView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getSelectedKey() {
        return selectedKey;
    }

}
