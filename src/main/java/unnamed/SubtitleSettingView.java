package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * The subtitle setting page as its presenter sees it: the two language rows and a bottom sheet
 * to pick a language from.
 */
public interface SubtitleSettingView {
    void onSpeakingLanguageChanged(String language);

    void onSubtitleLanguageChanged(String language);

    void showBottomSheet(List<PopWindowItem> popWindowItems, String title,
            PopItemClickListener popItemClickListener, BasePopupWindow.CancelListener cancelListener);
}
