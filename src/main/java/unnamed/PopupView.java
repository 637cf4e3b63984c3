/*
 * Declares what a meeting view that offers popups must do. It must show a conflict dialog and hand
 * back its Dialog, show a titled list of PopWindowItem choices with a click listener, and update
 * the language item list, the selected position, tip and speaking texts, and related enabled and
 * visibility states.
 */
package unnamed;

import android.app.Dialog;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

public interface PopupView extends MeetingView {
    /**
     * Returns the Dialog it shows, so the caller can keep a reference to it.
     */
    Dialog showConflictDialog(String title, String subTitle, DialogButtonConfig.ButtonClickListener clickListener);

    void showPopWindow(List<PopWindowItem> popWindowItems, String headTitle, PopItemClickListener popItemClickListener);

    void updateOriginTextColor(boolean enabled);

    void updateSelectedPosition(int selectedPosition);

    void updateLanguageItems(List<? extends SelectableItemAdapter.ListItem> items);

    void updateSimulOriginEnabled(boolean enable);

    void setListenOriginTip(String content);

    void updateSimulOriginVisibility(int visibility);

    void showTip(String title);

    void updateSpeakingText(String content);

    /**
     * Same as showPopWindow, plus a listener for when the menu is cancelled.
     */
    void showBottomPopWindow(List<PopWindowItem> popWindowItems, String headTitle,
            PopItemClickListener popItemClickListener, BasePopupWindow.CancelListener cancelListener);
}
