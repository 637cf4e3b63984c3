/*
 * Applies a subtitle language chosen in a popup. The item's display name is resolved to a
 * TargetLanguageType through SubtitlesManager, which stores it as current, saves it and subscribes
 * to it, and the settings view shows the chosen name.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.TargetLanguageType;

public class SubtitlesLanguageListener implements PopItemClickListener {
  public final ConfSettingPresenter presenter;
  public SubtitlesLanguageListener(ConfSettingPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  @SingleClick
  public void onItemClicked(PopWindowItem popWindowItem, int i) {
    String name = popWindowItem.getItemName();
    // The lookup uses the visible item name, so popup names must match the names SubtitlesManager
    // resolves.
    TargetLanguageType targetLanguage = SubtitlesManager.getInstance().getLanguageByName(name);
    SubtitlesManager.getInstance().currentLanguage = targetLanguage;
    SubtitlesManager.getInstance().saveLanguagePreference(targetLanguage);
    // When the presenter has no view, only the menu text update is skipped, and the language is
    // still subscribed below.
    if (ConfSettingPresenter.accessConfSettingView(this.presenter) != null)
      ConfSettingPresenter.accessConfSettingView(this.presenter).setTextMenuValue(R.id.hwmconf_confsetting_subtitles_language, name);
    SubtitlesManager.getInstance().subscribeLanguage(targetLanguage);
  }
}
