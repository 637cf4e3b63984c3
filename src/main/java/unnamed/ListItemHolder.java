/*
 * Plain holder for one list item: position, view type and an ItemClickListener are given at
 * construction, and a tag can be attached later; nothing here calls the listener.
 */
package unnamed;

import android.view.View;

public class ListItemHolder {
    public ItemClickListener listener;
    public int position;
    public Object tag;
    public int viewType;

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public ListItemHolder(int position, int viewType, ItemClickListener listener) {
        this.position = position;
        this.viewType = viewType;
        this.listener = listener;
    }

    public int getViewType() {
        return this.viewType;
    }

    public ItemClickListener getListener() {
        return this.listener;
    }

    public int getPosition() {
        return this.position;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
