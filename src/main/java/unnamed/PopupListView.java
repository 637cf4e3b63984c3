package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * popup list view
 */
public interface PopupListView extends BaseView {
    /**
     * show items
     *
     * @param items items to show
     * @param selectedLangStr selected item
     * @param clickListener handles item clicks
     */
    void showItems(List<PopWindowItem> items, String selectedLangStr, OnPopItemClickListener clickListener);

    void showSelectedItem(int position);

    void hideItems();

    void dismissPopup();

    void showToast(String msg, int duration, int gravity);
}
