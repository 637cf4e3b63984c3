package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * Implement to react when an item in a popup window is clicked.
 */
public interface OnPopItemClickListener {

    /**
     * 弹窗item点击事件
     * itemInfo 弹窗item详情
     * 弹窗item  index
     */

    void onItemClick(PopWindowItem itemInfo, int index);
}
