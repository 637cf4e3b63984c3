/*
 * Applies a pick from a chat permission popup by passing the item's tag to the presenter as the
 * new ChatPermission.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.enums.ChatPermission;

public class ChatPermissionListener implements PopItemClickListener {
  public final ConfSettingPresenter presenter;
  public ChatPermissionListener(ConfSettingPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  @SingleClick
  public void onItemClicked(PopWindowItem popWindowItem, int i) {
    // Each item's tag must hold a ChatPermission, because a tag of any other type makes this cast
    // throw ClassCastException.
    ChatPermission chatPermission = (ChatPermission)popWindowItem.getTag();
    this.presenter.setChatPermission(chatPermission);
  }
}
