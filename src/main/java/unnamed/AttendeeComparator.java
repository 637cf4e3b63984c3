/*
 * Orders attendees by the length of their number string. Null attendees come first, then attendees
 * whose number is null or empty. Each helper returns null when it cannot decide, so compare falls
 * through to the next rule.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.Comparator;

public class AttendeeComparator implements Comparator<AttendeeBaseInfo> {
    @Override
    public int compare(AttendeeBaseInfo lhs, AttendeeBaseInfo rhs) {
        Integer code = checkNullInfo(lhs, rhs);
        if (code != null) {
            return code.intValue();
        }
        Integer empty = checkEmptyNumber(lhs, rhs);
        if (empty != null) {
            return empty.intValue();
        }
        // Shorter numbers sort first; "123" against "12345" returns 3 - 5 = -2.
        return lhs.getNumber().length() - rhs.getNumber().length();
    }

    public static Integer checkNullInfo(AttendeeBaseInfo lhs, AttendeeBaseInfo rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        }
        if (lhs == null) {
            return -1;
        }
        if (rhs == null) {
            return 1;
        }
        return null;
    }

    /**
     * Both attendees must be non-null, which compare ensures by calling checkNullInfo first.
     */
    public static Integer checkEmptyNumber(AttendeeBaseInfo lhs, AttendeeBaseInfo rhs) {
        if (TextUtils.isEmpty(lhs.getNumber()) && TextUtils.isEmpty(rhs.getNumber())) {
            return 0;
        }
        if (TextUtils.isEmpty(lhs.getNumber())) {
            return -1;
        }
        if (TextUtils.isEmpty(rhs.getNumber())) {
            return 1;
        }
        return null;
    }
}
