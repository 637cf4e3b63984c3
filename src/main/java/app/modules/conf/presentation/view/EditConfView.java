/*
 * Declares the calls a presenter makes on the meeting-editing screen, beyond those inherited from
 * ConfScheduleView. They open follow-up pages, write values, checked states and visibilities into
 * fields, read back the subject and popup rows, and open pickers and dialogs. Each show method
 * takes a listener type from the commonui widget package and returns void, so the user's choice
 * reaches the caller only through that listener. The interface holds no state of its own.
 */
package app.modules.conf.presentation.view;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.ViewGroup;
import app.core.conf.module.view.ConfScheduleView;
import com.huawei.commonui.ui.widget.dialog.picker.date.DatePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.time.TimePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.TimeZonePickerView;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectView;
import com.huawei.commonui.ui.widget.dialog.list.CycleTypeSelectView;
import unnamed.PopItemClickListener;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * What the presenter of EditConfActivity updates on its screen.
 */
public interface EditConfView extends ConfScheduleView {
    void processIntent();

    void finishPage();

    void finishWithLog();

    void submitConf();

    /**
     * The four page-opening methods (edit, time zone, advanced settings, custom cycle) all take
     * the same int fromFlag, so a caller can pass one flag value to whichever page it opens.
     */
    void startEditConfPage(int fromFlag);

    void hideLoading();

    void finishOnUiThread();

    void restoreFromBundle(Bundle bundle);

    void startTimeZonePage(int fromFlag);

    void startAdvancedSettingPage(int fromFlag);

    void startCycleCustomPage(int fromFlag);

    void setEditType(EditConfType type);

    void refreshAdvancedSettings();

    void updateAttendees(List<AttendeeBaseInfo> attendees);

    void addAttendees(List<AttendeeBaseInfo> attendees);

    void setAllowIncomingUserAreaVisibility(int visibility);

    void setSelectedStartTime(String startTime);

    void setSelectedDuration(String duration);

    void setSelectedAllowIncomingUser(ConfAllowJoinUserType allowIncomingUserType);

    /**
     * Media type and server type are set together in one call; because they are distinct enum
     * types, the compiler rejects swapped arguments.
     */
    void setConfMediaAndServerType(ConfMediaType confMediaType, ConfServerType confServerType);

    void setConfSelected(ConfMediaType confMediaType);

    void setMonthAdapterType(boolean isAdapterType);

    /**
     * All five parameters are booleans in the order SMS, email calendar, mobile reminder, mail,
     * calendar. The compiler cannot catch swapped arguments here, so keep every call site in this
     * order when adding or removing one.
     */
    void setNotificationAreasVisibility(boolean isSmsSwitchVisibility, boolean isEmailCalendarVisibility, boolean isMobileReminderVisibility, boolean isMailSwitchVisibility, boolean isCalenderVisibility);

    void setCycleTypeText(CycleType type);

    void setSelectedTimeZone(String timeZoneName);

    void setConfStartTime(String confStartTime);

    void setConfDuration(int duration);

    void setCycleMeetingSwitchEnabled(boolean enabled);

    /**
     * This and getPopupItems are the only two methods here that read from the screen rather than
     * write to it.
     */
    String getConfSubject();

    void setDefaultConfSubject(String confSubject);

    void setSubjectTextWatcher(TextWatcher textWatcher);

    void setSaveConfBtnEnable(boolean enabled);

    void setTimeZoneSelectedIndex(int selectedIndex);

    void setSmsSwitch(boolean checked);

    void setEmailCalendarChecked(boolean checked);

    void setMailSwitch(boolean checked);

    /**
     * Its return type matches the first parameter of showPopupMenu, so the rows it returns can be
     * handed straight to that method.
     */
    List<ViewGroup> getPopupItems();

    void setSelectedSubDates(String dates);

    void setConfDurationTagVisibility(int visibility);

    void setCycleEndByVisibility(int visibility);

    /**
     * The final modifier on this parameter, as on setTimeZoneAreaClickable, does not bind
     * implementations; they may declare the parameter either way.
     */
    void setCyclePatternVisibility(final int visibility);

    void setCyclePatternText(CycleConfParam param);

    void setSelectedEndByDate(String endByDate);

    void setTimeZoneAreaClickable(final boolean clickable);

    void setBeforeJoinTimeAreaVisibility(int visibility);

    void setSelectedTimeJoinBeforeHost(String selectedTime);

    void setIntervalText(String interval);

    void setSelectedPreMindDays(String selectedDays);

    void setJoinBeforeHostChecked(boolean checked);

    void setChangeVmrAllowGuestStartConfTipsVisibility(int visibility);

    void setLocalSettingVisibility(int visibility);

    void setConfirmBtnEnabled(boolean enabled);

    void setRecordSwitchChecked(boolean checked);

    void setCycleMeetingSwitchChecked(boolean checked);

    void setEnableWaitingRoomSwitchChecked(boolean checked);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void setSettingJoinBeforeHostLayoutVisibility(int visibility);

    void setPreMindAreaVisibility(int visibility);

    void setPreMindAreaClickable(boolean enable);

    void showTip(String tip);

    void showPopupMenu(List<ViewGroup> items, String title, PopItemClickListener popupCallback);

    /**
     * The start bound arrives as a long while the end bound arrives as a Date, so callers convert
     * each bound to its own type before the call.
     */
    void showDatePicker(DatePickerView.OnDateSelectedListener callback, long startDate, Date endDate);

    void showTimeZoneDialog(TimeZonePickerView.OnTimeZoneSelectedListener callback, String timeZoneName, TimeZone timeZone);

    void showTimePicker(TimePickerView.OnTimeSelectedListener callback, int startTime, int interval);

    void showItemPicker(List<String> items, String title, int selectedIndex , String subTitle, ListSelectView.OnItemSelectedListener callback);

    void showCycleDialog(List<String> cycleList, String linkText, int periodicType, CycleType startType, CycleTypeSelectView.OnCycleTypeSelectedListener callback);

    /**
     * Unlike showPopupMenu, which takes ViewGroup rows, this popup takes PopWindowItem entries.
     * Taps are still reported through the same PopItemClickListener type.
     */
    void showItemPopup(List<PopWindowItem> items, String title, PopItemClickListener listener);
}
