package core.base.ui.util;

import android.text.TextUtils;

import app.core.conf.data.util.ContextHolder;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Texts and checks of recurring meetings. listPoints is the SDK's comma-separated list of the
 * days a meeting recurs on: weekdays 0 (Sunday) to 6 for a weekly, days of the month 1 to 31 for
 * a monthly recurrence.
 */
public final class CycleConfUtil {
    private CycleConfUtil() {
    }

    /**
     * A recurring meeting that carries its recurrence (so getCycleParam is not null).
     */
    public static boolean isCycleConf(ConfBaseInfo confBaseInfo) {
        return confBaseInfo != null && confBaseInfo.getConferenceType() == ConferenceType.CONF_TYPE_CYCLE
            && confBaseInfo.getCycleParam() != null;
    }

    /**
     * E.g. "Every 2 weeks on Mon, Wed"; "" for no type.
     */
    public static String getCyclePatternText(CycleType cycleType, int interval, String listPoints) {
        if (cycleType == null) {
            return "";
        }
        int every = Math.max(interval, 1);
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                return getString(R.string.hwmconf_cycle_every_day_book, every);
            case CYCLE_TYPE_WEEK:
                return getString(R.string.hwmconf_cycle_every_week_book, every, weekDays(listPoints));
            case CYCLE_TYPE_MONTH:
                return getString(R.string.hwmconf_cycle_every_month_book, every, listPoints == null ? ""
                    : listPoints.replace(",", ", "));
            default:
                return "";
        }
    }

    private static String getString(int resId, Object... args) {
        return ContextHolder.getResContext().getString(resId, args);
    }

    private static String weekDays(String listPoints) {
        if (TextUtils.isEmpty(listPoints)) {
            return "";
        }
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder text = new StringBuilder();
        for (String point : listPoints.split(",")) {
            int day;
            try {
                day = Integer.parseInt(point.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (day < 0 || day > 6) {
                continue;
            }
            if (text.length() > 0) {
                text.append(", ");
            }
            // DateFormatSymbols counts Sunday as 1.
            text.append(names[day + 1]);
        }
        return text.toString();
    }
}
