package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * attendeeInfo数据工具类
 *
 */
public class AttendeeUtils {

    /**
     * filter guests from list
     *
     * @param originList 原始列表，不会修改，只读
     * @return guestList 与会者列表
     */
    public static List<AttendeeInfo> filterOutGuests(List<AttendeeInfo> originList) {
        // Always returns a new list, empty for null input. It keeps every element that is not an
        // AttendeeDetails, in order, and never modifies originList.
        List<AttendeeInfo> guestList = new ArrayList<>();
        if (originList == null) {
            return guestList;
        }
        for (AttendeeInfo item : originList) {
            if (item instanceof AttendeeDetails) {
                continue;
            }
            guestList.add(item);
        }
        return guestList;
    }

    /**
     * judge the participant is in current participant list
     *
     * @param attendeeInfo attendeeInfo
     * @return boolean true:in current list false:not in current list
     */
    public static boolean isInCurrentList(AttendeeInfo attendeeInfo) {
        // A null attendee or an empty uuid never matches. Otherwise it matches on uuid equality
        // against ConfUiConfig's participants.
        if (attendeeInfo == null || TextUtils.isEmpty(attendeeInfo.getUserUuid())) {
            return false;
        }
        List<InviteeModel> participantList = ConfUiConfig.getInstance().getParticipants();
        for (InviteeModel inviteeModel : participantList) {
            if (attendeeInfo.getUserUuid().equals(inviteeModel.getUserUuid())) {
                return true;
            }
        }
        return false;
    }
}
