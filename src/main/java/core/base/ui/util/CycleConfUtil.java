package core.base.ui.util;

import android.app.Activity;
import android.text.TextUtils;

import app.core.conf.data.util.ContextHolder;

import com.huawei.commonui.ui.widget.dialog.list.CycleTypeSelectView;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectDialog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * The recurrence's unit after a count, e.g. " week" (singular) or " weeks".
     */
    public static String intervalUnit(CycleType cycleType, boolean isSingular) {
        int resId;
        if (cycleType == CycleType.CYCLE_TYPE_DAY) {
            resId = isSingular ? R.string.hwmconf_unit_day_book : R.string.hwmconf_unit_days_book;
        } else if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
            resId = isSingular ? R.string.hwmconf_unit_month_book : R.string.hwmconf_unit_months_book;
        } else {
            resId = isSingular ? R.string.hwmconf_unit_week_book : R.string.hwmconf_unit_weeks_book;
        }
        return " " + getString(resId);
    }

    /**
     * The recurrence type's name ("Recurring weekly" ...).
     */
    public static String getCycleTypeName(CycleType cycleType) {
        if (cycleType == CycleType.CYCLE_TYPE_DAY) {
            return getString(R.string.hwmconf_recurring_daily);
        }
        if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
            return getString(R.string.hwmconf_recurring_monthly);
        }
        return getString(R.string.hwmconf_recurring_weekly);
    }

    /**
     * "1,3,5" as numbers; entries that are not numbers are skipped.
     */
    public static List<Integer> parseDates(String dates) {
        List<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(dates)) {
            return result;
        }
        for (String point : dates.split(",")) {
            try {
                result.add(Integer.parseInt(point.trim()));
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return result;
    }

    /**
     * The numbers as the SDK's comma-separated list.
     */
    public static String joinDates(List<Integer> dates) {
        StringBuilder text = new StringBuilder();
        for (Integer date : dates) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(date);
        }
        return text.toString();
    }

    /**
     * The recurrence types to choose from (entries of listDatas); checkedIndex is checked, or the
     * entry of cycleType's position when checkedIndex is negative.
     */
    public static void showCycleTypeDialog(Activity activity, List<String> listDatas, String titleString,
        int checkedIndex, CycleType cycleType, CycleTypeSelectView.OnCycleTypeSelectedListener listener) {
        int checked = checkedIndex >= 0 || cycleType == null ? checkedIndex : cycleType.ordinal();
        new ListSelectDialog(activity, listDatas, checked, index -> {
            if (listener != null) {
                listener.onCycleTypeSelected(index);
            }
        }).setTitle(titleString).show();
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
