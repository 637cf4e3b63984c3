/*
 * Applies a pick from the chat message reminder popup by saving it as a preference and then
 * refreshing the presenter's reminder text.
 */
package unnamed;

import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class ChatMessageRemindListener implements PopItemClickListener {
  public final ConfSettingPresenter presenter;
  public ChatMessageRemindListener(ConfSettingPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  @SingleClick
  public void onItemClicked(PopWindowItem popWindowItem, int i) {
    // The raw position, not the item id, is both stored and mapped to a type, so stored values
    // follow the popup's item order.
    PreferenceUtil.putInt("mjet_preferences", "chat_message_remind", i, AppContextHolder.getApplication());
    ChatMessageRemindType remindType = this.presenter.chatRemindTypeFromId(i);
    this.presenter.updateChatMessageRemindText(remindType);
  }
}
