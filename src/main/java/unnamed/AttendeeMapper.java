package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

/**
 * Turns an invitee of a create or book request into the SDK's attendee. The nickname is the name,
 * the display name when there is no nickname; the phone goes to the SMS number; role and type are
 * matched by their index. A null invitee gives null.
 */
public class AttendeeMapper {

    public AttendeeBaseInfo map(LegacyAttendeeInfo attendee) {
        if (attendee == null) {
            return null;
        }
        AttendeeBaseInfo info = new AttendeeBaseInfo();
        info.setName(TextUtils.isEmpty(attendee.getNickname()) ? attendee.getDisplayName() : attendee.getNickname());
        info.setNumber(attendee.getNumber());
        info.setEmail(attendee.getEmail());
        info.setSms(attendee.getPhone());
        info.setAccountId(attendee.getAccount());
        info.setUserUuid(attendee.getUuid());
        info.setRole(ConfRole.enumOf(attendee.getRoleIndex()));
        info.setType(AttendeeType.enumOf(attendee.getTypeIndex()));
        return info;
    }

    public AttendeeBaseInfo mapToBaseInfo(LegacyAttendeeInfo attendee) {
        return map(attendee);
    }
}
