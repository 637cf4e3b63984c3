/*
 * The screen contract that BookConfPresenter drives, on top of ConfRoomView and ConfScheduleView.
 * It has setters for each row and switch, visibility toggles that take View constants, and pickers
 * that report back through the dialog package's listener interfaces. It also covers page
 * navigation and a few getters the presenter reads. The presenter sends plain values and often
 * copies of its attendee list. It drives sub-pages only through the navigate methods and never
 * keeps its own reference to a page.
 */
package com.huawei.conf.presentation.view;

import android.view.ViewGroup;
import unnamed.DialogClickListener;
import com.huawei.commonui.ui.widget.dialog.list.CycleTypeSelectView;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectView;
import com.huawei.commonui.ui.widget.dialog.picker.date.DatePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.time.TimePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.TimeZonePickerView;
import unnamed.PopItemClickListener;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import app.core.conf.module.view.dialog.vmr.VmrSelectDialogBuilder;
import app.core.conf.module.view.ConfRoomView;
import app.core.conf.module.view.ConfScheduleView;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * What the presenter of BookConfActivity updates on its screen.
 */
public interface IBookConfView extends ConfRoomView, ConfScheduleView {
    void showMessage(String message);

    /**
     * Read by bookConf; a null or empty return makes the booking use the default subject.
     */
    String getConfSubject();

    void refreshPresenterIntent();

    void showSecureDialog(String message, DialogClickListener listener, String checkBoxMessage , DialogClickListener checkBoxListener);

    void setSelectedStartTime(String time);

    void setSelectedDuration(String duration);

    void setSelectedEndByDate(String endByDate);

    /**
     * Receives the position passed to onTimeZoneSelected.
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * Receives a display name, not a zone ID.
     */
    void setSelectedTimeZone(String selectedTimeZone);

    void setSelectedPreMindDays(String preMindTimes);

    void setSelectedSubDates(String selectedDate);

    void setIntervalText(String interval);

    void setCycleTypeText(CycleType cycleType);

    void setConfirmBtnEnabled(boolean isClickable);

    /**
     * showSelectedVmr passes the room's vmrId first and its confId as displayId.
     */
    void setVmrResourceId(String vmrId, String displayId);

    void setDefaultConfSubject(String subject);

    void setPersonalConfId(String confId);

    void setConfVmrPwd(String vmrPwd);

    /**
     * Fills the password sub-page, which is separate from setConfVmrPwd on the booking page.
     */
    void setConfVmrPwdOnPwdSetting(String vmrPwd);

    void setGuestPwd(String guestPwd);

    void setConfSelected(ConfMediaType type);

    /**
     * handleIntent uses this for the initial list; later changes go through updateAttendees.
     */
    void setAttendees(List<AttendeeBaseInfo> attendees);

    /**
     * May receive the presenter's copy or, from showAttendees, the caller's list itself.
     */
    void updateAttendees(List<AttendeeBaseInfo> attendees);

    void setConfPwdSwitchChecked(boolean isChecked);

    void setCycleMeetingSwitchChecked(boolean isChecked);

    void setUseVmrResourceSwitchChecked(boolean isChecked);

    void setUseVmrIdSwitchChecked(boolean isChecked);

    void setFixedConfIdSwitchChecked(boolean isChecked);

    /**
     * Visibility arguments are the View constants VISIBLE or GONE, as the presenter passes them.
     */
    void setInputPwdAreaVisibility(int visibility);

    void setUseVmrResourceAreaVisibility(int visibility);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void setAllowIncomingUserAreaVisibility(int visibility);

    void setUseVmrIdAreaVisibility(int visibility);

    void setMeetingIdAreaVisibility(int visibility);

    void setAddAttendeesArea(int visibility);

    void setCyclePatternVisibility(int visibility);

    void setCyclePatternText(CycleConfParam confParam);

    void setCycleEndByVisibility(int visibility);

    void setGuestPasswordSettingAreaVisibility(int visibility);

    void setOpenPwdSwitchChecked(boolean isChecked);

    void setIsOpenPwdState(boolean isOpenPassword);

    void setPersonalConfIdAreaVisibility(int visibility);

    void setConfPwdSwitchAreaVisibility(int visibility);

    void setConfDuration(int duration);

    void setConfDurationTagVisibility(int visibility);

    void setSettingJoinBeforeHostLayoutVisibility(int visibility);

    void setBeforeJoinTimeAreaVisibility(int visibility);

    void setPreMindAreaVisibility(int visibility);

    void setNotificationAreasVisibility(boolean isVisible, boolean isChangeVmrVisible, boolean isModifyVmrVisible, boolean isModifyPersonVisible, boolean isOpenHostSettingVisible);

    void setConfSettingVisibility(int visibility);

    void setChangeVmrAllowGuestStartConfTipsVisibility(int visibility);

    void setLocalSettingVisibility(int visibility);

    /**
     * Called from the presenter's setFixedConfIdChecked, separately from
     * setFixedConfIdSwitchChecked.
     */
    void setFixedConfIdSwitchCheckedOnBook(boolean isChecked);

    void setPartiesInfo(String peopleCount, int siteCount, String confOrganizer);

    void setMonthAdapterType(boolean isWeek);

    void setAllowIncomingUser(ConfAllowJoinUserType allowIncomingUser);

    /**
     * The parameters match ConfDatePicker's constructor after the context: maxDate in milliseconds
     * and minDate as a Date.
     */
    void showDatePicker(DatePickerView.OnDateSelectedListener listener, long maxDate, Date minDate);

    /**
     * The parameters match the hour and the setMinute value of ConfTimePicker.
     */
    void showTimePicker(TimePickerView.OnTimeSelectedListener listener, int selectHour, int selectMin);

    /**
     * The parameters match ConfTimeZonePicker's, where a non-null timeZoneId takes precedence over
     * defaultTimeZone.
     */
    void showTimeZonePicker(TimeZonePickerView.OnTimeZoneSelectedListener listener, String timeZoneId, TimeZone defaultTimeZone);

    /**
     * The presenter uses this for the duration and repeat-interval lists, passes null as
     * negativeString, and maps the reported index back into its own lists.
     */
    void showMultiDatePicker(List<String> listDatas, String titleString, int checkedIndex, String negativeString, ListSelectView.OnItemSelectedListener dateListener);

    /**
     * The reported index is read back from the presenter's CYCLE_TYPES, so the entries must follow
     * that order.
     */
    void showCycleTypePicker(List<String> listDatas, String titleString, int checkedIndex, CycleType cycleType, CycleTypeSelectView.OnCycleTypeSelectedListener cycleTypeListener);

    void showConfIdTips(String tipsInfo, MeetingIdType meetingIdTypeType);

    /**
     * listTitleRes is a string resource ID; selectedIndex is the presenter's current room index.
     */
    void showVmrSelectDialog(List<VmrInfo> displayIdList, int selectedIndex, int listTitleRes, VmrSelectDialogBuilder.OnVmrSelectListener listListener);

    /**
     * Set false while a booking request is pending and true again if it fails.
     */
    void setBookConfBtnEnable(boolean enable);

    void setEmailCalendarChecked(boolean isChecked);

    void setSmsSwitchChecked(boolean isChecked);

    void setMailSwitchChecked(boolean isChecked);

    List<ViewGroup> createCycleTypeItems();

    void setRecordSwitchChecked(boolean enable);

    void setJoinBeforHostSwitchChecked(boolean enable);

    void setSelectedTimeJoinBeforeHost(String joinBeforeHostTime);

    /**
     * Counterpart of setIsOpenPwdState, which the presenter calls with its own flag before opening
     * the password page.
     */
    boolean getIsOpenPwdState();

    /**
     * Invoked from the presenter's onBookConfClick.
     */
    void bookConf();

    /**
     * Receives the SDK success result; the book button is still disabled at that point.
     */
    void onBookSuccess(CreateConfResult confResult);

    /**
     * Each navigate method takes a View visibility constant, not a page index.
     */
    void navigateToBookPage(int action);

    void navigateToTimeZone(int action);

    void navigateToAdvancedSetting(int action);

    void navigateToPwdSetting(int action);

    void navigateToCycleSetting(int action);

    /**
     * Called when back is pressed on the booking page itself.
     */
    void closePage();

    void showPopupMenu(List<ViewGroup> contents, String titileString, PopItemClickListener listener);

    void showPopupWindow2(List<PopWindowItem> menuItems, String titileString, PopItemClickListener listener);

    /**
     * The presenter uses this for the media-type and join-permission menus; the listener reports
     * the tapped position.
     */
    void showPopupWindow(List<PopWindowItem> menuItems, String titileString, PopItemClickListener listener);
}
