/*
 * Mutable attendee record with public fields and matching getters. The full constructor keeps only
 * the integer indices of the role and type enums, not the enums themselves. No constructor sets
 * uuid or displayName, so they stay null until written directly.
 */
package unnamed;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmConfRole;

public class LegacyAttendeeInfo {

    public int sortKey;

    public int sortOrder;

    public String phone;

    public String email;

    public String number;

    public String account;

    /**
     * Holds HwmConfRole.getIndex() when built by the full constructor, and 0 after the no-argument
     * constructor.
     */
    public int roleIndex;

    public int typeIndex;

    public String nickname;

    public String avatarUrl;

    public String deviceId;

    public String token;

    public String uuid;

    public String displayName;

    public LegacyAttendeeInfo() {
        //默认构造方法
    }

    /**
     * role and type must be non-null because getIndex is called on each.
     */
    public LegacyAttendeeInfo(int sortKey, int sortOrder, String phone, String email, String number, String account, HwmConfRole role,
                         HwmAttendeeType type, String nickname, String avatarUrl, String deviceId, String token) {
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
        this.phone = phone;
        this.email = email;
        this.number = number;
        this.account = account;
        this.roleIndex = role.getIndex();
        this.typeIndex = type.getIndex();
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.deviceId = deviceId;
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccount() {
        return account;
    }

    public int getSortKey() {
        return sortKey;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumber() {
        return number;
    }

    public int getRoleIndex() {
        return roleIndex;
    }

    public String getEmail() {
        return email;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
