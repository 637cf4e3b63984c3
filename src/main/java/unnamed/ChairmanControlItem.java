/*
 * Menu item that works as both a conference menu entry and an attendee menu entry for the chairman
 * action. Visibility and the subtitle both ask the conference state API for the local user's
 * current role. The static methods only return fixed resource IDs.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class ChairmanControlItem implements ConfMenuItem, AttendeeMenuItem {

    /**
     * Shown only while the local user's role is ROLE_HOST; the AttendeeInfo argument is not read.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }
    
    /**
     * Delegates to MenuVisibleUtil.isRetrieveHostMenuVisible, so the rule for this check lives
     * there and not in the role test used by isVisible.
     */
    @Override
    public boolean isHostRole(AttendeeInfo item) {
        return MenuVisibleUtil.isRetrieveHostMenuVisible(item);
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_release_host;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_request_chairman;
    }

    /**
     * Reads the role again on each call, so the key follows role changes. A host gets
     * "CONF_CONTROL_RELEASE_CHAIRMAN"; any other role gets "CONF_CONTROL_REQUEST_CHAIRMAN".
     */
    @Override
    public String getSubtitle(AttendeeInfo info) {
        boolean isRelease = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        return isRelease ? "CONF_CONTROL_RELEASE_CHAIRMAN" : "CONF_CONTROL_REQUEST_CHAIRMAN";
    }

    /**
     * The checked text is the release string and the unchecked text is the request string,
     * matching the subtitle's host and non-host split.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_release_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_request_chairman;
    }
}
