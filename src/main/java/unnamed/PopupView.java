package unnamed;

import android.app.Dialog;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

public interface PopupView extends MeetingView {
    /**
     * Returns the Dialog so the caller can keep it and dismiss it later.
     */
    Dialog showDialog(String title, String content, ButtonClickListener listener);

    void showPopupMenu(List<PopWindowItem> actions, String anchorKey, PopItemClickListener listener);

    void setColor(int color);

    void setCount(int count);

    void updateItems(List<? extends ListItem> actions);

    void setPrimaryVisible(boolean visible);

    void showMessage(String message);

    void setSecondaryVisible(boolean visible);

    void showTip(String message);

    /**
     * Same as showPopupMenu, plus a listener for when the menu is cancelled.
     */
    void showPopupMenuWithCancel(List<PopWindowItem> actions, String anchorKey, PopItemClickListener listener, CancelListener cancelListener);
}
