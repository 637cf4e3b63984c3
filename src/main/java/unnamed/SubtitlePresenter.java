package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.util.AsrSrcLanguageManager;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitleSetting;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.TargetLanguageType;

import java.util.List;

/**
 * Drives the subtitle setting page: the language subtitles are shown in (SubtitlesManager) and
 * the language the user speaks, which speech recognition listens for (AsrSrcLanguageManager).
 */
public class SubtitlePresenter implements SubtitleSetting.SubtitleSettingListener {
    public static final String TAG = "SubtitlePresenter";

    public final SubtitleSettingView view;

    public SubtitlePresenter(SubtitleSettingView view) {
        this.view = view;
    }

    /**
     * Offers the subtitle languages of the conference. The chosen one is subscribed; a failed
     * subscription keeps the current language, which the row then shows again.
     */
    @Override
    public void onSubtitleButtonClick() {
        List<PopWindowItem> items = SubtitlesManager.getInstance().getLanguagePopItems(false);
        if (items == null || items.isEmpty()) {
            HCLog.info(TAG, "no subtitle language to choose");
            return;
        }
        view.showBottomSheet(items,
                AppContextHolder.getAppContext().getString(R.string.hwmconf_translation_language),
                (item, position) -> onSubtitleLanguageSelected(item), null);
    }

    private void onSubtitleLanguageSelected(PopWindowItem item) {
        SubtitlesManager manager = SubtitlesManager.getInstance();
        TargetLanguageType type = manager.getLanguageByName(item.getItemName());
        manager.reportLanguageSelect(type);
        manager.subscribeLanguage(type);
        view.onSubtitleLanguageChanged(manager.getLanguageName(manager.currentLanguage));
    }

    /**
     * Offers the source languages the conference recognises. The choice is saved and sent to the
     * conference at once.
     */
    @Override
    public void onSpeakingLanguageClick() {
        List<PopWindowItem> items = AsrSrcLanguageManager.getInstance().getPopWindowItems();
        if (items == null || items.isEmpty()) {
            HCLog.info(TAG, "no speaking language to choose");
            return;
        }
        view.showBottomSheet(items,
                AppContextHolder.getAppContext().getString(R.string.hwmconf_myself_speaking_language),
                (item, position) -> onSpeakingLanguageSelected(item), null);
    }

    private void onSpeakingLanguageSelected(PopWindowItem item) {
        AsrSrcLanguageManager manager = AsrSrcLanguageManager.getInstance();
        ConfSupportLanguageType type = manager.getLanguageTypeByName(item.getItemName());
        if (type == null) {
            HCLog.error(TAG, "unknown speaking language");
            return;
        }
        manager.saveAsrSrcLanguageType(type);
        manager.setAsrSrcLanguage(type);
        manager.reportSpeakingLanguage(type);
        view.onSpeakingLanguageChanged(manager.getAsrSrcLanguageName());
    }

    /**
     * The page calls this and then onSettingsDismissed when its data is set up: this one fills the
     * subtitle language row.
     */
    @Override
    public void onSettingsPrepared() {
        SubtitlesManager manager = SubtitlesManager.getInstance();
        view.onSubtitleLanguageChanged(manager.getLanguageName(manager.currentLanguage));
    }

    /**
     * Fills the speaking language row with the saved choice, or the default when this conference
     * does not offer it.
     */
    @Override
    public void onSettingsDismissed() {
        view.onSpeakingLanguageChanged(AsrSrcLanguageManager.getInstance().getAsrSrcLanguageName());
    }
}
