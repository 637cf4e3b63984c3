/*
 * Popup menu item on an attendee that toggles broadcasting of that attendee's shared auxiliary
 * content. Visibility and subtitle both follow the attendee's broadcasted-aux flag, and the
 * host-role check is delegated to MenuVisibleUtil.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class BroadcastSharingPopupItem implements AttendeeMenuItem {
    /**
     * 是否可见
     *
     * @param info 与会者
     * @return 若可见则为true ，反之为false
     */
    @Override
    public boolean isVisible(AttendeeInfo info) {
        // A null attendee hides the item instead of failing.
        if (info != null){
            return info.getIsBroadcastedAuxPic();
        }
        return false;
    }

     @Override
    public boolean isHostRole(AttendeeInfo info) {
        return (MenuVisibleUtil.isShareMenuVisible(info));
    }

    @Override
    public String getSubtitle(AttendeeInfo info) {
        if (info != null){
            // Returns string keys rather than resource ids: the cancel key while already
            // broadcasting, otherwise the broadcast key.
            return info.getIsBroadcastedAuxPic()? "CONF_CONTROL_CANCEL_BROADCAST_SHARING"
                : "CONF_CONTROL_BROADCAST_SHARING";
        }
        return "";
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_cancel_broadcast_sharing;
    }

    /**
     * 获取id
     *
     * @return 成员操作item点击id
     */
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_broadcast_sharing;
    }

    /**
     * 获取图片
     *
     * @return item图片
     */
    @Override
    public int getImage() {
        return (R.drawable.hwmconf_participant_popup_broadcast_sharing);
    }

    /**
     * 获取文字
     *
     * @return item文字
     */
    @Override
    public int getTextRes() {
        // Matches getCheckedText, so the default label is the cancel text.
        return (R.string.hwmconf_cancel_broadcast_sharing);
    }

    @Override
    public int getUnCheckedText() {
        return (R.string.hwmconf_broadcast_sharing);
    }


}
