package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Order of a meeting's invitee list: oneself first, then by name as the current locale sorts
 * it; nameless entries come last.
 */
public class AttendeeListComparator implements Comparator<AttendeeBaseInfo> {
    private final Collator collator = Collator.getInstance(Locale.getDefault());

    @Override
    public int compare(AttendeeBaseInfo left, AttendeeBaseInfo right) {
        if (left.getIsSelf() != right.getIsSelf()) {
            return left.getIsSelf() ? -1 : 1;
        }
        String leftName = left.getName();
        String rightName = right.getName();
        boolean leftEmpty = leftName == null || leftName.isEmpty();
        boolean rightEmpty = rightName == null || rightName.isEmpty();
        if (leftEmpty || rightEmpty) {
            return Boolean.compare(leftEmpty, rightEmpty);
        }
        return collator.compare(leftName, rightName);
    }
}
