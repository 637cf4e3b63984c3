/*
 * Builds each swatch in code rather than from a layout: a fixed-size View gets a new oval
 * GradientDrawable filled with the item's resolved color on every bind. A click listener set at
 * bind time looks up the holder's current position when tapped and forwards it to the registered
 * listener, if there is one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Row of annotation pen colors. Each item is a round swatch of one color resource; a tap reports
 * the item's index into the list the adapter was built with.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {
    public final Context mContext;

    /** Color resource ids, in display order. */
    public final List<Integer> colorIds;

    /**
     * May stay null; taps are then ignored.
     */
    public OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int index);
    }

    public ColorListAdapter(Context context, List<Integer> colorIds) {
        mContext = context;
        this.colorIds = colorIds;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each swatch is 32dp square with 6dp on every side, so it takes 44dp along the row.
        int size = DensityUtil.dpToPx(parent.getContext(), 32);
        int margin = DensityUtil.dpToPx(parent.getContext(), 6);
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(mContext, colorIds.get(position)));
        holder.itemView.setBackground(circle);
        // The position is read when the tap happens, not captured from this bind, so a holder that
        // was reused or moved reports its current index.
        holder.itemView.setOnClickListener(v -> onColorClicked(holder.getAdapterPosition()));
    }

    private void onColorClicked(int index) {
        // NO_POSITION comes back when the holder is no longer bound to a position, such as while
        // it is being removed, so such taps are dropped.
        if (listener != null && index != RecyclerView.NO_POSITION) {
            listener.onColorSelected(index);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return colorIds == null ? 0 : colorIds.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
