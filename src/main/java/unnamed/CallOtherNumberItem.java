/*
 * A participant-menu entry for calling another number. isHostRole decides whether the entry
 * applies, from the local user's conference role, the target attendee, the enabled flag set
 * through withEnabled and the corporate PSTN setting. isVisible always reports the entry hidden.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * <p/> 呼叫其他号码, 实现呼叫其他号码响应类
 */
public class CallOtherNumberItem implements AttendeeMenuItem {
    public boolean enabled;

    @Override
    public boolean isHostRole(AttendeeInfo attendeeInfo) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostAttendee = (role == ConfRole.ROLE_COHOST) || (role == ConfRole.ROLE_HOST);

        // 主持人或联席主持人可呼叫有号码的与会者
        if (AttendeeUtils.isInCurrentList(attendeeInfo)
            && (!TextUtils.isEmpty(attendeeInfo.getNumber()))
            && isHostAttendee) {
            // A host or co-host gets the entry for any attendee in the current list with a
            // non-empty number, whatever the enabled flag, PSTN setting or pending action.
            return true;
        }

        boolean isSpecialAttendee =
                role == ConfRole.ROLE_ATTENDEE && ConfUiConfig.getInstance().isGuestInviteSupported();
        // A missing corporate config counts as PSTN disabled.
        boolean isPstnEnabled = NativeSDK.getLoginApi().getCorpConfigInfo() != null
                ? NativeSDK.getLoginApi().getCorpConfigInfo().getEnablePstn() : false;

        // Otherwise one of three cases must hold: the target is the local user, a host or co-host
        // is looking at a non-host target, or a plain attendee may invite guests. The enabled
        // flag, PSTN and a pending action other than anonymous join must all also hold. && binds
        // tighter than ||, so the target-role check pairs only with isHostAttendee.
        return (attendeeInfo.getIsSelf()
                || isHostAttendee && attendeeInfo.getRole() != ConfRole.ROLE_HOST || isSpecialAttendee)
                && enabled
                && !ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)
            && isPstnEnabled;
    }

    // 隐藏
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_callother;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    /**
     * 是否可选中
     *
     * @param isEnable 是否可选中
     * @return AttendeeMenuItem
     */
    public CallOtherNumberItem withEnabled(boolean isEnable) {
        // Returns this so the flag can be set inline while the menu item is built.
        enabled = isEnable;
        return this;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_call_other_numbers;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public String getSubtitle(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_CALL_OTHER_NUMBER";
    }
}
