/*
 * Builds a ShareInfoBuilder-based record from an SDK AttendeeInfo, mapping user UUID, third-party
 * account, number, extended field and real-name account into url, title, subtitle, category and
 * source, plus an int status.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class AttendeeRecord extends ShareInfoBuilder {

    /**
     * Stays -1 unless setStatus is called; fromAttendeeInfo leaves it untouched.
     */
    public int status = -1;

    public static AttendeeRecord fromAttendeeInfo(AttendeeInfo attendeeInfo) {
        AttendeeRecord item = new AttendeeRecord();
        // A null input yields an unfilled record, never null.
        if (attendeeInfo == null) {
            return item;
        }

        item.setUrl(attendeeInfo.getUserUuid())
                .setTitle(attendeeInfo.getThirdAccount())
                .setSubtitle(attendeeInfo.getNumber())
                .setCategory(attendeeInfo.getExtendedField())
                .setSource(attendeeInfo.getRealNameAccount());
        return item;
    }


    public boolean isValid() {
        return StringUtil.isNullOrEmptyText(getUrl())
                && StringUtil.isNullOrEmptyText(getTitle())
                && StringUtil.isNullOrEmptyText(getSubtitle());
    }

    public int getStatus() {
        return status;
    }

    public AttendeeRecord setStatus(int status) {
        this.status = status;
        return this;
    }
}
