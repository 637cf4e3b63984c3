/*
 * Identifies a meeting attendee by user UUID, user id and client device type. The equality check,
 * hash and string form below all read the attendee fields inherited from the SDK type.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Objects;

/**
 * 会议参会人标识，通过UserUuid、UserId和终端类型区分参会人
 */
public class AttendeeIdentity extends AttendeeInfo {
    @Override
    public boolean equals(Object object) {
        // Any AttendeeInfo is accepted here, not only AttendeeIdentity, so a plain SDK attendee
        // with the same three fields compares equal.
        if (!(object instanceof AttendeeInfo)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        AttendeeInfo other = (AttendeeInfo) object;
        return TextUtils.equals(getUserUuid(), other.getUserUuid()) &&
                getUserId() == other.getUserId() &&
                getClientDeviceType().equals(other.getClientDeviceType());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal attendees land in the same
        // hash bucket.
        return Objects.hash(getUserUuid(), getUserId(), getClientDeviceType());
    }

    @Override
    public String toString() {
        return "role: " + getRole() + "\nuserId: " + getUserId();
    }
}
