/*
 * Orders conference attendees for a participant list. Nulls sort last. Attendees are then ranked
 * by the numeric value of their state, then by a chain of flag rules in which the first rule that
 * tells two attendees apart decides, and finally by display name.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.io.Serializable;
import java.util.Comparator;

import unnamed.AttendeeNameUtil;

public class ParticipantListComparator implements Comparator<AttendeeInfo>, Serializable {
    public static final long serialVersionUID = 642515669501132738L;

    /**
     * Empty or null names sort after non-empty ones; otherwise String.compareTo decides by UTF-16
     * code units, e.g. "Bob" comes before "alice" because 'B' (66) is below 'a' (97).
     */
    public static int compareNamePinyin(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return 0;
        }

        if (TextUtils.isEmpty(s1)) {
            return 1;
        }

        if (TextUtils.isEmpty(s2)) {
            return -1;
        }

        return s1.compareTo(s2);
    }

    /**
     * Returns -1 when only the first flag is set, 1 when only the second is, and null when both
     * match, which tells compare to fall through to the next rule.
     */
    public static Integer getCompareCodeByBoolean(boolean b1, boolean b2) {
        if (b1 && !b2) {
            return -1;
        }
        if (b2 && !b1) {
            return 1;
        }
        return null;
    }

    @Override
    public int compare(AttendeeInfo o1, AttendeeInfo o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }

        if (o1 == null) {
            return 1;
        }

        if (o2 == null) {
            return -1;
        }

        ConfAttendeeState state1 = o1.getState();
        ConfAttendeeState state2 = o2.getState();
        // Lower state values come first; only attendees with equal state reach the flag rules.
        if (state1.getValue() < state2.getValue()) {
            return -1;
        } else if (state1.getValue() > state2.getValue()) {
            return 1;
        }

        Integer compareCode;

        // 第一次排序规则：自己排在前面
        compareCode = getCompareCodeByBoolean(o1.getIsSelf(), o2.getIsSelf());
        if (compareCode != null) {
            return compareCode;
        }

        // 第二次排序规则：主持人排在前面
        compareCode = getCompareCodeByBoolean(o1.getRole() == ConfRole.ROLE_HOST,
                o2.getRole() == ConfRole.ROLE_HOST);
        if (compareCode != null) {
            return compareCode;
        }

        // 第三次排序规则: 联席主持人排在主持人之后
        compareCode = getCompareCodeByBoolean(o1.getRole() == ConfRole.ROLE_COHOST,
            o2.getRole() == ConfRole.ROLE_COHOST);
        if (compareCode != null) {
            return compareCode;
        }

        // 第四次排序规则：共享
        compareCode = getCompareCodeByBoolean(o1.getIsSharing(), o2.getIsSharing());
        if (compareCode != null) {
            return compareCode;
        }

        // 第五次排序规则：点过名的排在没点过名的前面
        compareCode = getCompareCodeByBoolean(o1.getIsRollCall(), o2.getIsRollCall());
        if (compareCode != null) {
            return compareCode;
        }

        // 第六次排序规则：广播的排在未广播的前面
        compareCode = getCompareCodeByBoolean(o1.getIsBroadcasted(), o2.getIsBroadcasted());
        if (compareCode != null) {
            return compareCode;
        }

        // 第七次排序规则：举手的排在未举手的前面
        compareCode = getCompareCodeByBoolean(o1.getIsHandup(), o2.getIsHandup());
        if (compareCode != null) {
            return compareCode;
        }

        // 第八次排序规则：静音状态的排在正常状态的后面
        compareCode = getCompareCodeByBoolean(o2.getIsMute(), o1.getIsMute());
        if (compareCode != null) {
            return compareCode;
        }

        // 最后一次排序规则：按照名称拼音顺序排序
        return compareNamePinyin(AttendeeNameUtil.getDisplayName(o1), AttendeeNameUtil.getDisplayName(o2));
    }
}
