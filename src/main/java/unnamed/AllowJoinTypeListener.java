/*
 * Handles a pick in the allow-join popup. The presenter maps the item id to a
 * ConfAllowJoinUserType and applies that selection, then a ConfSetting event is reported with an
 * action string that names the chosen type.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

import org.json.JSONObject;

public class AllowJoinTypeListener implements PopItemClickListener {
  public final ConfSettingPresenter presenter;
  public AllowJoinTypeListener(ConfSettingPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  @SingleClick
  public void onItemClicked(PopWindowItem popWindowItem, int position) {
    String action = null;
    ConfAllowJoinUserType allowJoinType = this.presenter.allowJoinTypeFromId(popWindowItem.getId());
    // The selection is applied before the event is reported, so the report is sent whatever the
    // mapped type is.
    ConfSettingPresenter.accessSelectAllowJoinUserType(this.presenter, allowJoinType);
    if (allowJoinType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE) {
      action = "all_users";
    } else if (allowJoinType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER) {
      action = "enterprise_users";
    } else if (allowJoinType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER) {
      action = "invited_users";
    }
    ThreadManager.getInstance().reportEvent("ConfSetting", action, (JSONObject) null);
  }
}
