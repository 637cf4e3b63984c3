/*
 * Presenter contract for a paged view: view setup, update and teardown, page selection and
 * scroll-state callbacks, page refresh, and a popup menu's items and visibility.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

public interface PagerPresenter {
    void destroy();

    void dismissMenu();

    List<PopWindowItem> getMenuItems();

    void hideMenu();

    void initView();

    void onPageSelected(int i);

    void onPageScrollStateChanged(int i);

    void refreshPages();

    void showMenu();

    void updateView();
}
