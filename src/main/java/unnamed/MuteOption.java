/*
 * A participant menu entry for muting and unmuting. It is visible when the attendee is muted. The
 * host-role check defers to MenuVisibleUtil.isUnmuteMenuVisible. The label and checked text are
 * the unmute string, and the unchecked text is the microphone toolbar string. getSubtitle returns
 * a control code based on the attendee's mute state.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * 静音选项
 *
 */
public class MuteOption implements AttendeeMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_mute_unmute;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_mute;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_unmute;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unmute;
    }

    @Override
    public boolean isVisible(AttendeeInfo jni) {
        return jni.getIsMute();
    }

    @Override
    public boolean isHostRole(AttendeeInfo jni) {
        return MenuVisibleUtil.isUnmuteMenuVisible(jni);
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        // 已静音时对应取消静音操作
        return attendeeInfo.getIsMute() ? "CONF_CONTROL_UNMUTE" : "CONF_CONTROL_MUTE";
    }
}
