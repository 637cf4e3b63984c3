/*
 * Converts between the minutes a participant may join before the host and the position of that
 * choice in the option list shown to users. timeOptionMap pairs minutes with list positions to
 * match getTimeOptions: 5, 10, 15 and 30 sit at positions 0 to 3, and the "any time" text at
 * position 4 is stored under 0 minutes.
 */
package com.huawei.hwmconf.presentation.util;

import app.core.conf.data.util.ContextHolder;
import app.core.res.strings.ConfStringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinConfBeforeHostTimeUtil {
    public static final Map<Integer, Integer> timeOptionMap = new HashMap<Integer, Integer>() {
        private static final long serialVersionUID = -5813820352188760998L;

        {
            put(0, 4);
            put(5, 0);
            put(10, 1);
            put(15, 2);
            put(30, 3);
        }
    };


    public static List<String> getTimeOptions() {
        List<String> options = new ArrayList<>();
        options.add("5");
        options.add("10");
        options.add("15");
        options.add("30");
        options.add(ContextHolder.getContext().getString(ConfStringRes.hwmconf_joinbeforehost_anytime));
        return options;
    }

    /**
     * Linear search over the map values. An unknown position such as 7 yields 0, the same result
     * as position 4.
     */
    public static int getTimeKey(int timePos) {
        for (Integer key : timeOptionMap.keySet()) {
            if (timeOptionMap.get(key).equals(timePos)) {
                return key;
            }
        }
        return 0;
    }

    /**
     * Unlisted minutes, such as 20, fall back to position 4, the "any time" option.
     */
    public static int getTimeOption(int timeoutMinute) {
        if (timeOptionMap.containsKey(timeoutMinute)) {
            return timeOptionMap.get(timeoutMinute);
        }
        return 4;
    }
}
