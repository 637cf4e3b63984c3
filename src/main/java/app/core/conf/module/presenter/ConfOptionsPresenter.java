/*
 * Holds the meeting options that the create, book and edit presenters share, and turns them into
 * the common part of the SDK request. Static helpers build the pick lists and drive a
 * ConfScheduleView's time, recurrence and date pickers. A picked position maps back to a value
 * through the matching constant list, so the label order and the list order must agree. The public
 * fields hold the current choices: the advanced-settings callbacks write some of them and
 * commonParam reads them. Subclasses display invitees through showAttendees, which
 * onAttendeeMenuClick calls after removing one.
 */
package app.core.conf.module.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.core.conf.module.view.ConfScheduleView;
import app.core.log.ConfLogger;
import app.core.res.strings.ConfStringRes;
import client.core.conf.view.time.TimeUtils;
import core.base.conf.view.util.ConfTimeUtil;
import core.base.ui.util.CycleConfUtil;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The meeting options that the create, book and edit screens share: the choices they offer
 * (media type, who may join, length, recurrence), the switches of the advanced settings, the
 * invitees, and the common part of the request they send.
 */
public abstract class ConfOptionsPresenter<V> extends ConfPagePresenter<V>
    implements ConfAdvancedSetting.ConfAdvancedSettingListener, ConfAttendee.AttendeeListener {
    /**
     * Used both for the shown start time and for the pairs of strings that
     * ConfTimeUtil.getDurationText turns into a length label.
     */
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Minutes, index-aligned with durationItems: position 3 of the shown list stands for 60
     * minutes.
     */
    public static final List<Integer> DURATIONS = Arrays.asList(15, 30, 45, 60, 90, 120, 180, 240);

    /**
     * Order must match the labels of allowJoinItems (anyone, company users, invited users),
     * because a popup position indexes straight into this list.
     */
    public static final List<ConfAllowJoinUserType> ALLOW_JOIN_TYPES = Arrays.asList(
        ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER,
        ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER);

    /**
     * Order gives the order of cycleTypeNames, so a name's position is its type's index here.
     */
    public static final List<CycleType> CYCLE_TYPES = Arrays.asList(CycleType.CYCLE_TYPE_DAY,
        CycleType.CYCLE_TYPE_WEEK, CycleType.CYCLE_TYPE_MONTH);

    public ConfMediaType mediaType = ConfMediaType.CONF_MEDIA_VIDEO;
    public ConfAllowJoinUserType allowJoinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
    /**
     * Switches from the advanced settings. commonParam copies the waiting-room, recording, SMS and
     * email switches into the request.
     */
    public boolean isOpenWaitingRoom;
    public boolean isAutoRecord;
    public boolean isSendSms;
    public boolean isSendEmail;
    public boolean isSendCalendar;
    /**
     * Final, so subclasses always work on the same instance. commonParam sends a copy, and
     * onAttendeeMenuClick removes from it by position.
     */
    public final List<AttendeeBaseInfo> attendees = new ArrayList<>();

    protected ConfOptionsPresenter(V view) {
        super(view);
    }

    /**
     * Shows the invitees on the page.
     */
    public abstract void showAttendees(List<AttendeeBaseInfo> attendeeList);

    public static List<PopWindowItem> mediaTypeItems(Context context) {
        List<PopWindowItem> items = new ArrayList<>();
        items.add(new PopWindowItem(context, context.getString(R.string.hwmconf_type_video)));
        items.add(new PopWindowItem(context, context.getString(R.string.hwmconf_type_audio)));
        return items;
    }

    /**
     * Any position other than 0 gives audio, matching the two items of mediaTypeItems (video
     * first).
     */
    public static ConfMediaType mediaTypeAt(int position) {
        return position == 0 ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO;
    }

    public static List<PopWindowItem> allowJoinItems(Context context) {
        List<PopWindowItem> items = new ArrayList<>();
        items.add(new PopWindowItem(context, context.getString(ConfStringRes.hwmconf_everyone)));
        items.add(new PopWindowItem(context, context.getString(ConfStringRes.hwmconf_enterprise_user)));
        items.add(new PopWindowItem(context, context.getString(ConfStringRes.hwmconf_invited_user)));
        return items;
    }

    /**
     * The lengths on offer, as text.
     */
    public static List<String> durationItems() {
        List<String> items = new ArrayList<>();
        // Both ends of each label are formatted from the same base of 0 seconds, so only their
        // difference counts: 90 minutes compares 0 with 5400 seconds.
        String zero = TimeUtils.format(0, TIME_PATTERN);
        for (int minutes : DURATIONS) {
            // The long multiplication keeps the seconds from overflowing int.
            items.add(ConfTimeUtil.getDurationText(zero, TimeUtils.format(minutes * 60L, TIME_PATTERN)));
        }
        return items;
    }

    public static List<String> cycleTypeNames() {
        List<String> names = new ArrayList<>();
        for (CycleType type : CYCLE_TYPES) {
            names.add(CycleConfUtil.getCycleTypeName(type));
        }
        return names;
    }

    /**
     * Every 1 to 12 days, weeks or months.
     */
    public static List<String> intervalItems(CycleType cycleType) {
        List<String> items = new ArrayList<>();
        // The loop index is the interval itself, so list position p stands for an interval of p +
        // 1. The unit text is asked for with a flag that is true only for 1.
        for (int i = 1; i <= 12; i++) {
            items.add(i + CycleConfUtil.intervalUnit(cycleType, i == 1));
        }
        return items;
    }

    public static String intervalText(CycleConfParam cycleParam) {
        // An interval below 1, such as an unset 0, is shown as 1.
        return String.valueOf(Math.max(cycleParam.getInterval(), 1));
    }

    /**
     * The start and length on the book or edit page; returns the start as shown.
     */
    public static String showTimes(ConfScheduleView view, long startTimeSeconds, int durationMinutes) {
        String start = TimeUtils.format(startTimeSeconds, TIME_PATTERN);
        // The end is the start plus the length in seconds: 45 minutes adds 2700.
        String end = TimeUtils.format(startTimeSeconds + durationMinutes * 60L, TIME_PATTERN);
        view.setSelectedStartTime(start);
        view.setConfDuration(durationMinutes);
        view.setSelectedDuration(ConfTimeUtil.getDurationText(start, end));
        return start;
    }

    /**
     * The recurrence areas, shown for a series only.
     */
    public static void showCycle(ConfScheduleView view, boolean isCycle, CycleConfParam cycleParam) {
        int visibility = isCycle ? View.VISIBLE : View.GONE;
        view.setCyclePatternVisibility(visibility);
        view.setCycleEndByVisibility(visibility);
        // With a null parameter the areas of a series stay visible but are not filled.
        if (isCycle && cycleParam != null) {
            view.setCycleTypeText(cycleParam.getCycleType());
            view.setCyclePatternText(cycleParam);
            // Passes false only for monthly recurrence, true for daily and weekly.
            view.setMonthAdapterType(cycleParam.getCycleType() != CycleType.CYCLE_TYPE_MONTH);
            view.setSelectedSubDates(cycleParam.getListPoints());
            view.setIntervalText(intervalText(cycleParam));
        }
    }

    /**
     * A new date, then a new clock time (from the start's minute, or in 15-minute steps).
     */
    public static void pickStartTime(ConfScheduleView view, long startTimeSeconds, boolean quarterSteps,
        StartTimeListener listener) {
        // The date picker opens first; the time picker opens only after a date is chosen, so both
        // answers reach the listener together.
        view.showDatePicker((year, month, dayOfMonth) -> {
            Calendar start = Calendar.getInstance();
            // Seeded from the current start, so the time picker opens at the start's hour.
            start.setTimeInMillis(startTimeSeconds * 1000L);
            // With quarterSteps the picker opens at minute 15, otherwise at the start's own
            // minute.
            view.showTimePicker((hourOfDay, minute) -> {
                // Date from the first picker, time from the second, seconds cleared. Milliseconds
                // are already zero because the calendar came from whole seconds, so dividing by
                // 1000 is exact.
                start.set(year, month, dayOfMonth, hourOfDay, minute, 0);
                listener.onStartTimeSelected(start.getTimeInMillis() / 1000L);
            }, start.get(Calendar.HOUR_OF_DAY), quarterSteps ? 15 : start.get(Calendar.MINUTE));
        }, Long.MAX_VALUE, new Date());
    }

    /**
     * The series' end follows from its occurrences; the date is only shown.
     */
    public static void pickCycleEndBy(ConfScheduleView view, long startTimeSeconds) {
        // The picker is given the meeting's start as a Date, with Long.MAX_VALUE before it.
        view.showDatePicker((year, month, dayOfMonth) -> {
            Calendar end = Calendar.getInstance();
            // Only the date fields are set, so the current time of day stays, but the "yyyy-MM-dd"
            // format drops it.
            end.set(year, month, dayOfMonth);
            view.setSelectedEndByDate(TimeUtils.format(end.getTimeInMillis() / 1000L, "yyyy-MM-dd"));
        }, Long.MAX_VALUE, new Date(startTimeSeconds * 1000L));
    }

    public static void onCycleDatesChanged(ConfScheduleView view, CycleConfParam cycleParam, String datesStr) {
        // With a null parameter nothing changes, and the confirm button keeps its state.
        if (cycleParam != null) {
            cycleParam.listPoints = datesStr;
            // An empty dates string disables confirm, so a series cannot be saved without chosen
            // days.
            view.setConfirmBtnEnabled(!TextUtils.isEmpty(datesStr));
        }
    }

    /**
     * What the time picker hands back: the new start in seconds.
     */
    public interface StartTimeListener {
        void onStartTimeSelected(long startTimeSeconds);
    }

    /**
     * What every create, book or modify request carries.
     */
    public ConfCommonParam commonParam(String subject) {
        // The invitees go in as a copy, so later edits to the list do not change a built request.
        // The count is taken from the same list.
        return new ConfCommonParam()
            .setSubject(subject)
            .setConfMediaType(mediaType)
            .setAttendees(new ArrayList<>(attendees))
            .setNumOfAttendee(attendees.size())
            .setConfAllowJoinUser(allowJoinUserType)
            .setIsOpenWaitingRoom(isOpenWaitingRoom)
            .setIsAutoRecord(isAutoRecord)
            .setIsSendSms(isSendSms)
            .setIsSendEmail(isSendEmail);
    }

    @Override
    public void onPreMindDaysClick() {
        // Only logs; no option changes.
        ConfLogger.info(getClass().getSimpleName(), "reminders follow the calendar notification");
    }

    @Override
    public void onCameraSwitchChanged(boolean isChecked) {
        // The base keeps no camera state; CreateConfPresenter overrides this to store it.
        ConfLogger.info(getClass().getSimpleName(), "camera at join is a local setting: " + isChecked);
    }

    @Override
    public void onMicSwitchChanged(boolean isChecked) {
        ConfLogger.info(getClass().getSimpleName(), "mic at join is a local setting: " + isChecked);
    }

    @Override
    public void onRecordSwitchChanged(boolean isChecked) {
        // Read by commonParam when the next request is built.
        isAutoRecord = isChecked;
    }

    @Override
    public void onSmsSwitchChanged(boolean isChecked) {
        isSendSms = isChecked;
    }

    @Override
    public void onMailSwitchChanged(boolean isChecked) {
        isSendEmail = isChecked;
    }

    @Override
    public void onJoinBeforeHostTimeClick() {
        ConfLogger.info(getClass().getSimpleName(), "guests may start the meeting any time before it");
    }

    @Override
    public void onEmailCalendarSwitchChanged(boolean isChecked) {
        isSendCalendar = isChecked;
    }

    @Override
    public void onAttendeeMenuClick(int position) {
        // A position outside the list is ignored. After a removal the page gets a fresh copy of
        // the list.
        if (position >= 0 && position < attendees.size()) {
            attendees.remove(position);
            showAttendees(new ArrayList<>(attendees));
        }
    }
}
