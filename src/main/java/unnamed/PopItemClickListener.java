/*
 * Callback that receives the clicked popup window item and its position.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public interface PopItemClickListener {
    void onItemClicked(PopWindowItem item, int position);
}
