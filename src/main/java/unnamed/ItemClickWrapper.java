/*
 * Click listener for a popup row built from a PopWindowItem. It holds the popup, the item and its
 * position. On a click it dismisses the popup if dismissOnItemClick is set, then passes the item
 * and position to itemSelectListener; unlike onItemClick it never calls actionListener.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class ItemClickWrapper implements View.OnClickListener {
    public final BasePopupWindow outer;
    public final PopWindowItem item;
    public final int position;

    public ItemClickWrapper(BasePopupWindow basePopupWindow, PopWindowItem item, int position) {
        this.outer = basePopupWindow;
        this.item = item;
        this.position = position;
    }

    private static void handleClick(ItemClickWrapper wrapper, View v) {
        if (wrapper.outer.dismissOnItemClick) {
            wrapper.outer.dismiss();
        }
        if (wrapper.outer.itemSelectListener != null) {
            wrapper.outer.itemSelectListener.onItemClicked(wrapper.item, wrapper.position);
        }
    }

    @Override
    public void onClick(View view) {
        handleClick(this, view);
    }
}
