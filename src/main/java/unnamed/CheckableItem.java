/*
 * Self-typed Checkable item with an int id, whose internal listener receives the item as its own
 * type T.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableItem<T extends CheckableItem<T>> extends Checkable {

    interface OnCheckedChangeListener<C> {
        void onCheckedChanged(C item, boolean isChecked);
    }

    int getId();

    void setInternalOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener);
}
