/*
 * Reports, as its count, a string resource id for the meeting participant list option rather than
 * a number.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class MeetingParticipantListOption implements CountProvider {
    @Override
    public int count() {
        return R.string.hwmconf_participant_list_option_meeting;
    }
}
