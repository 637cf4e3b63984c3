/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.widget.pinnedsectionrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list of items whose rows report clicks to one listener. */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    protected final List<T> mData = new ArrayList<>();
    protected OnRecyclerViewListener mListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.mListener = listener;
    }

    /** The item at position; null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Binds the row's clicks to the listener; subclasses call it from onBindViewHolder. */
    protected void bindClicks(final VH holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onItemLongClick(v, holder.getBindingAdapterPosition()));
    }
}
