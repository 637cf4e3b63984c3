/*
 * Shows a fixed row of five annotation tools, each a TextView whose top compound drawable and text
 * come from the parallel TOOL_ICONS and TOOL_LABELS arrays. Positions 1 and 2 form a single-choice
 * group whose chosen item is tinted with the accent color, position 0's icon is tinted with a
 * caller-chosen color resource, and other positions get no tint. Clicks update the selection when
 * needed and then report the position to an OnToolSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.ToolViewHolder> {
    public OnToolSelectedListener listener;

    /**
     * Index order must match TOOL_LABELS; getItemCount uses this array's length.
     */
    public static final int[] TOOL_ICONS = new int[] {
            DrawableIds.ic_color,
            DrawableIds.ic_pencil,
            DrawableIds.ic_public_eraser,
            DrawableIds.ic_public_clean,
            DrawableIds.conf_ic_public_cancel,
    };

    public static final int[] TOOL_LABELS = new int[] {
            StringResourceIds.annotation_color,
            StringResourceIds.annotation_pencil,
            StringResourceIds.annotation_eraser,
            StringResourceIds.annotation_clear,
            StringResourceIds.annotation_quit,
    };
    public Context mContext;
    /**
     * Starts at 1, so position 1 shows as selected before any click; clicks only ever set 1 or 2.
     */
    public int selectedIndex = 1;

    public int firstItemColor = ColorRes.share_red;

    public interface OnToolSelectedListener {
        void onToolSelected(int position);
    }

    public ToolListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.whiteboard_toollist_item, parent, false);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        // Length checks skip the label or icon when an array is shorter than the item count.
        if (TOOL_LABELS.length > position) {
            holder.titleView.setText(TOOL_LABELS[position]);
        }
        if (TOOL_ICONS.length > position) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, TOOL_ICONS[position], 0, 0);
        }

        holder.titleView.setOnClickListener(v -> onToolClicked(position, v));
        // Both branches set the text and icon tint because recycled views keep the colors of their
        // last bind.
        if (position == 2 || position == 1) {
            if (position == selectedIndex) {
                holder.titleView.setTextColor(ContextCompat.getColor(mContext,
                        ColorRes.emui_accent));

                Drawable[] drawables = holder.titleView.getCompoundDrawables();
                // Index 1 is the top drawable in the left, top, right, bottom array, the slot
                // filled by setCompoundDrawablesWithIntrinsicBounds above.
                Drawable pencilDrawable = drawables[1];
                pencilDrawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, ColorRes.emui_accent), PorterDuff.Mode.SRC_IN));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(mContext,
                        ColorRes.appgallery_text_color_primary));

                Drawable[] drawables = holder.titleView.getCompoundDrawables();
                Drawable pencilDrawable = drawables[1];
                pencilDrawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, ColorRes.emui_color_secondary), PorterDuff.Mode.SRC_IN));
            }
        }
        // firstItemColor is a color resource id resolved through ContextCompat, not a color value.
        if (position == 0) {
            Drawable[] drawables = holder.titleView.getCompoundDrawables();

            Drawable pencilDrawable = drawables[1];
            pencilDrawable.setColorFilter(
                    new PorterDuffColorFilter(ContextCompat.getColor(mContext, firstItemColor), PorterDuff.Mode.SRC_IN));
        }
    }

    private void onToolClicked(int position, View v) {
        // Only positions 1 and 2 move the selection; every click, including positions 0, 3 and 4,
        // still reaches the listener.
        if (position == 2 || position == 1) {
            setSelectedIndex(position);
        }

        if (listener != null) {
            listener.onToolSelected(position);
        }
    }

    public final void setSelectedIndex(int position) {
        int oldSelectedIndex = selectedIndex;
        selectedIndex = position;
        // Notifying the old row clears its highlight; for example, moving from 1 to 2 rebinds row
        // 1 in the secondary color and row 2 in the accent color. An old index of -1 skips that
        // step.
        if (oldSelectedIndex != -1) {
            notifyItemChanged(oldSelectedIndex);
        }

        notifyItemChanged(selectedIndex);
    }

    public void setFirstItemColor(int firstItemColor) {
        this.firstItemColor = firstItemColor;
        // Only row 0 uses firstItemColor, so only it is rebound.
        notifyItemChanged(0);
    }

    public void setOnToolSelectedListener(OnToolSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return TOOL_ICONS.length;
    }

    public int getFirstItemColor() {
        return firstItemColor;
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tool_name);
        }
    }
}
