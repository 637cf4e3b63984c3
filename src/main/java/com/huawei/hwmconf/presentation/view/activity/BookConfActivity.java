/*
 * Hosts the conference booking screen: six page components are looked up from the layout and all
 * report user actions to a single BookConfPresenter, which answers through the IBookConfView
 * methods here. Nearly every view method is a null-guarded forwarder to the page that owns the
 * widget: the main booking page, advanced settings, attendees, time zone, password setting or
 * custom cycle setting. Lifecycle events are passed to the presenter after the framework handling.
 * Pickers, dialogs and popups are built here with this activity as host. A successful booking
 * routes to the conference detail screen and closes this one.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.ToolbarHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.res.strings.ConfStringRes;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import unnamed.RouterUtil;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import unnamed.DialogClickListener;
import com.huawei.commonui.ui.widget.dialog.list.CycleTypeSelectView;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectDialog;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectView;
import com.huawei.commonui.ui.widget.dialog.picker.date.ConfDatePicker;
import com.huawei.commonui.ui.widget.dialog.picker.date.DatePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.time.ConfTimePicker;
import com.huawei.commonui.ui.widget.dialog.picker.time.TimePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.ConfTimeZonePicker;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.TimeZonePickerView;
import unnamed.PopItemClickListener;
import unnamed.CheckBoxDialog;
import unnamed.PopWindowBuilder;
import unnamed.ToastBuilder;
import core.base.ui.util.CycleConfUtil;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import unnamed.AppContextHolder;
import com.huawei.conf.presentation.presenter.BookConfPresenter;
import com.huawei.conf.presentation.view.IBookConfView;
import app.core.conf.module.view.dialog.vmr.VmrSelectDialogBuilder;
import lib.conf.resources.ConfAnimRes;
import app.core.res.ConfLayoutRes;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmconf.presentation.view.component.ConfBook;
import com.huawei.hwmconf.presentation.view.component.ConfPwdSetting;
import com.huawei.hwmconf.presentation.view.component.ConfTimeZone;
import com.huawei.hwmconf.presentation.view.component.CycleConfCustomSetting;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import app.core.log.ConfLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Binds the activity to the bookconf action URI. onBookSuccess uses the same cloudlink scheme with
 * the confdetail action to leave this screen.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=bookconf")
public class BookConfActivity extends ConfBaseActivity implements IBookConfView {
    /**
     * Log tag built from the simple class name; it prefixes every lifecycle log line below.
     */
    public static final String TAG = BookConfActivity.class.getSimpleName();

    /**
     * Stays null until setPresenter runs. Every method that uses it checks for null first, so
     * calls made before then do nothing.
     */
    public BookConfPresenter presenter;

    /**
     * Stays null until initView finds it by id. Each forwarder that targets this page becomes a
     * no-op if the layout lacks the id.
     */
    public ConfBook bookPage;
    /**
     * Receives time zone, reminder, join-before-host, notification, recording and switch updates
     * from the presenter.
     */
    public ConfAdvancedSetting advancedSettingPage;
    public ConfAttendee attendeePage;
    public ConfTimeZone timeZonePage;
    public ConfPwdSetting pwdSettingPage;
    /**
     * Its selected cycle type also decides which entry createCycleTypeItem highlights.
     */
    public CycleConfCustomSetting cycleSettingPage;

    /**
     * The layout has to define the six page ids that initView looks up, or those fields stay null.
     */
    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_book_conf_layout;
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        // The status bar is set up before the pages are looked up.
        LayoutUtil.initStatusBar(this);

        bookPage = findViewById(ConfIdRes.conf_book_main_page);
        advancedSettingPage = findViewById(ConfIdRes.conf_book_advanced_setting_page);
        attendeePage = findViewById(ConfIdRes.conf_book_attendee_page);
        timeZonePage = findViewById(ConfIdRes.conf_book_time_zone_page);
        pwdSettingPage = findViewById(ConfIdRes.conf_book_pwd_setting_page);
        cycleSettingPage = findViewById(ConfIdRes.conf_cycle_custom_setting_page);
    }

    @Override
    public void setPresenter() {
        // Builds the presenter with this activity as its view, then registers it as the listener
        // of every page that was found. Pages still null at this point never get a listener, so
        // initView must already have run.
        presenter = new BookConfPresenter(this);

        if (bookPage != null) {
            bookPage.setListener(presenter);
        }
        if (advancedSettingPage != null) {
            advancedSettingPage.setListener(presenter);
        }
        if (attendeePage != null) {
            attendeePage.setListener(presenter);
        }
        if (timeZonePage != null) {
            timeZonePage.setListener(presenter);
        }
        if (pwdSettingPage != null) {
            pwdSettingPage.setListener(presenter);
        }
        if (cycleSettingPage != null) {
            cycleSettingPage.setListener(presenter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first goes to the booking page through onActivityResult2. The returned
        // intent is also passed to onNewIntent, but only for request code 116 and only when it is
        // non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (bookPage != null) {
            bookPage.onActivityResult2(requestCode, resultCode, data);
        }
        if (requestCode == 116) {
            if (data != null && (bookPage != null)) {
                bookPage.onNewIntent(data);
            } else {
                ConfLogger.info(TAG, "data or mConfBookPage is null");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses never trigger the default finish here. The
        // presenter alone decides whether to close the page, and nothing happens while it is null.
        if (this.presenter != null) {
            this.presenter.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        // The framework pause runs first and the presenter is notified afterwards. onResume and
        // onStop below use the same order.
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (this.presenter != null) {
            this.presenter.onStop();
        }
    }

    @Override
    public void releaseResources() {
        // Base cleanup runs before the presenter is destroyed. When no presenter was ever created,
        // only the base cleanup happens.
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (this.presenter == null) {
            return;
        }

        this.presenter.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // Delegates to showToast with zero for both the duration type and the gravity.
        showToast(message, 0, 0);
    }

    @Override
    public String getConfSubject() {
        // Returns null when the booking page is missing, so callers must handle a null subject.
        if (bookPage != null) {
            return bookPage.getConfSubject();
        }
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void refreshPresenterIntent() {
        if (presenter != null) {
            // Hands the activity's current intent to the presenter. A second call processes
            // whatever getIntent returns at that moment again.
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    public void initData() {
        // Data setup consists only of feeding the launch intent to the presenter.
        refreshPresenterIntent();
    }

    @Override
    public void showSecureDialog(String message, DialogClickListener listener, String checkBoxMessage
            , DialogClickListener checkBoxListener) {
        // The message and check-box text come from fixed string resources. The cancel button fires
        // checkBoxListener and the confirm button fires listener, added in that order.
        CheckBoxDialog dialog = new CheckBoxDialog(this);
        dialog.setTitle(AppContextHolder.getResources().getString(ConfStringRes.hwmconf_secure_title));
        dialog.setMessage(getString(ConfStringRes.hwmconf_secure_message));
        dialog.setCheckBoxText(getString(ConfStringRes.hwmconf_secure_checkbos_message));
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_cancle_btn_str), -1, -1, checkBoxListener);
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), -1, -1, listener);
        dialog.show();
    }

    @Override
    public void setSelectedStartTime(String time) {
        if (bookPage != null) {
            bookPage.setSelectedStartTime(time);
        }
    }

    @Override
    public void setSelectedDuration(String duration) {
        if (bookPage != null) {
            bookPage.setSelectedDuration(duration);
        }
    }

    @Override
    public void setSelectedEndByDate(String endByDate) {
        if (bookPage != null) {
            bookPage.setSelectedEndByDate(endByDate);
        }
    }

    /**
     * Only the time zone list page tracks the selected index.
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        if (timeZonePage != null) {
            timeZonePage.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * The chosen zone name is shown on the advanced setting page, not on the time zone page.
     */
    @Override
    public void setSelectedTimeZone(String selectedTimeZone) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setSelectedTimeZone(selectedTimeZone);
        }
    }

    @Override
    public void setSelectedPreMindDays(String preMindTimes) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setSelectedPreMindDays(preMindTimes);
        }
    }

    /**
     * The next four methods update only the custom cycle setting page.
     */
    @Override
    public void setSelectedSubDates(String selectedDate) {
        if (cycleSettingPage != null) {
            cycleSettingPage.setSelectedSubDates(selectedDate);
        }
    }

    @Override
    public void setIntervalText(String interval) {
        if (cycleSettingPage != null) {
            cycleSettingPage.setIntervalText(interval);
        }
    }

    @Override
    public void setCycleTypeText(CycleType cycleType) {
        if (cycleSettingPage != null) {
            cycleSettingPage.setCycleTypeText(cycleType);
        }
    }

    @Override
    public void setConfirmBtnEnabled(boolean isClickable) {
        if (cycleSettingPage != null) {
            cycleSettingPage.setConfirmBtnEnabled(isClickable);
        }
    }

    @Override
    public void setVmrResourceId(String vmrId, String displayId) {
        if (bookPage != null) {
            bookPage.setVmrResourceId(vmrId, displayId);
        }
    }

    @Override
    public void setDefaultConfSubject(String subject) {
        if (bookPage != null) {
            bookPage.setDefaultConfSubject(subject);
        }
    }

    @Override
    public void setPersonalConfId(String confId) {
        if (bookPage != null) {
            bookPage.setPersonalConfId(confId);
        }
    }

    @Override
    public void setConfVmrPwd(String vmrPwd) {
        if (bookPage != null) {
            bookPage.setConfVmrPwd(vmrPwd);
        }
    }

    /**
     * Writes to the password setting page, while setConfVmrPwd above writes to the main booking
     * page.
     */
    @Override
    public void setConfVmrPwdOnPwdSetting(String vmrPwd) {
        if (pwdSettingPage != null) {
            pwdSettingPage.setConfVmrPwd(vmrPwd);
        }
    }

    @Override
    public void setGuestPwd(String guestPwd) {
        if (bookPage != null) {
            bookPage.setGuestPwd(guestPwd);
        }
    }

    @Override
    public void setConfSelected(ConfMediaType type) {
        if (bookPage != null) {
            bookPage.setConfSelected(type);
        }
    }

    /**
     * setAttendees and updateAttendees forward to separate booking page methods; any difference
     * between them lies in that page.
     */
    @Override
    public void setAttendees(List<AttendeeBaseInfo> attendees) {
        if (bookPage != null) {
            bookPage.setAttendees(attendees);
        }
    }

    @Override
    public void updateAttendees(List<AttendeeBaseInfo> attendees) {
        if (bookPage != null) {
            bookPage.updateAttendees(attendees);
        }
    }

    @Override
    public void setConfPwdSwitchChecked(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setConfPwdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setCycleMeetingSwitchChecked(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setCycleMeetingSwitchChecked(isChecked);
        }
    }

    @Override
    public void setUseVmrResourceSwitchChecked(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setUseVmrResourceSwitchChecked(isChecked);
        }
    }

    @Override
    public void setUseVmrIdSwitchChecked(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setUseVmrIdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setFixedConfIdSwitchChecked(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setFixedConfIdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setInputPwdAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setInputPwdAreaVisibility(visibility);
        }
    }

    @Override
    public void setUseVmrResourceAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setUseVmrResourceAreaVisibility(visibility);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setAllowIncomingUserAreaVisibility(visibility);
        }
    }

    @Override
    public void setUseVmrIdAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setUseVmrIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setMeetingIdAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setMeetingIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setAddAttendeesArea(int visibility) {
        if (bookPage != null) {
            bookPage.setAddAttendeesArea(visibility);
        }
    }

    @Override
    public void setCyclePatternVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setCyclePatternVisibility(visibility);
        }
    }

    /**
     * Builds the displayed pattern text from the cycle type, the interval and the list points
     * through CycleConfUtil. confParam is dereferenced only inside the null check, so a null param
     * is harmless while the booking page is missing.
     */
    @Override
    public void setCyclePatternText(CycleConfParam confParam) {
        if (bookPage != null) {
            bookPage.setCyclePatternText(CycleConfUtil.getCyclePatternText(confParam.getCycleType(),
                    confParam.getInterval(), confParam.getListPoints()));
        }
    }

    @Override
    public void setCycleEndByVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setCycleEndByVisibility(visibility);
        }
    }

    @Override
    public void setGuestPasswordSettingAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setGuestPasswordSettingAreaVisibility(visibility);
        }
    }

    /**
     * The two password setting methods below update only the password setting page.
     */
    @Override
    public void setOpenPwdSwitchChecked(boolean isChecked) {
        if (pwdSettingPage != null) {
            pwdSettingPage.setOpenPwdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setIsOpenPwdState(boolean isOpenPassword) {
        if (pwdSettingPage != null) {
            pwdSettingPage.setIsOpenPwdState(isOpenPassword);
        }
    }

    @Override
    public void setPersonalConfIdAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setPersonalConfIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setConfPwdSwitchAreaVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setConfPwdSwitchAreaVisibility(visibility);
        }
    }

    @Override
    public void setConfDuration(int duration) {
        if (bookPage != null) {
            bookPage.setConfDuration(duration);
        }
    }

    @Override
    public void setConfDurationTagVisibility(int visibility) {
        if (bookPage != null) {
            bookPage.setConfDurationTagVisibility(visibility);
        }
    }

    @Override
    public void setSettingJoinBeforeHostLayoutVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setSettingJoinBeforeHostLayoutVisibility(visibility);
        }
    }

    @Override
    public void setBeforeJoinTimeAreaVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setBeforeJoinTimeAreaVisibility(visibility);
        }
    }

    @Override
    public void setPreMindAreaVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setPreMindAreaVisibility(visibility);
        }
    }

    /**
     * All five flags go to the advanced setting page in the same order they arrive.
     */
    @Override
    public void setNotificationAreasVisibility(boolean isVisible, boolean isChangeVmrVisible,
                                               boolean isModifyVmrVisible, boolean isModifyPersonVisible,
                                               boolean isOpenHostSettingVisible) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setNotificationAreasVisibility(isVisible, isChangeVmrVisible, isModifyVmrVisible,
                    isModifyPersonVisible, isOpenHostSettingVisible);
        }
    }

    @Override
    public void setConfSettingVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setConfSettingVisibility(visibility);
        }
    }

    @Override
    public void setChangeVmrAllowGuestStartConfTipsVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setChangeVmrAllowGuestStartConfTipsVisibility(visibility);
        }
    }

    @Override
    public void setLocalSettingVisibility(int visibility) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setLocalSettingVisibility(visibility);
        }
    }

    /**
     * Makes the same booking page call as setFixedConfIdSwitchChecked.
     */
    @Override
    public void setFixedConfIdSwitchCheckedOnBook(boolean isChecked) {
        if (bookPage != null) {
            bookPage.setFixedConfIdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setPartiesInfo(String peopleCount, int siteCount, String confOrganizer) {
        if (bookPage != null) {
            bookPage.setPartiesInfo(peopleCount, siteCount, confOrganizer);
        }
    }

    @Override
    public void setMonthAdapterType(boolean isWeek) {
        if (cycleSettingPage != null) {
            cycleSettingPage.setMonthAdapterType(isWeek);
        }
    }

    /**
     * Forwards under a different name: the page method is setSelectedAllowIncomingUser.
     */
    @Override
    public void setAllowIncomingUser(ConfAllowJoinUserType allowIncomingUser) {
        if (bookPage != null) {
            bookPage.setSelectedAllowIncomingUser(allowIncomingUser);
        }
    }

    /**
     * Built on the application context rather than this activity, with duration type and gravity
     * passed through unchanged.
     */
    @Override
    public void showToast(String message, int toastTime, int position) {
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication()).setText(message)
                .setDurationType(toastTime).setGravity(position).show();
    }

    /**
     * The upper bound is the earlier of maxDate and minDate plus 31,536,000,000 ms, which is 365 ×
     * 86,400,000 ms. For example, with minDate at day 0 and maxDate at day 400, the picker stops
     * at day 365; with maxDate at day 30, it stops at day 30.
     */
    @Override
    public void showDatePicker(DatePickerView.OnDateSelectedListener listener, long maxDate, Date minDate) {
        // 最晚可选到起始日期后 365 天
        new ConfDatePicker(this, listener, Math.min(maxDate, minDate.getTime() + 31536000000L), minDate)
                .show();
    }

    @Override
    public void showTimePicker(TimePickerView.OnTimeSelectedListener listener, int selectHour, int selectMin) {
        // Opens on the given hour and minute. The title is always the start-time string, whatever
        // field is being edited.
        new ConfTimePicker(this, listener, selectHour).setMinute(selectMin)
                .setTitle(AppContextHolder.getResources().getString(ConfStringRes.hwmconf_select_start_time_title)).show();
    }

    @Override
    public void showTimeZonePicker(TimeZonePickerView.OnTimeZoneSelectedListener listener, String timeZoneId,
                                   TimeZone defaultTimeZone) {
        new ConfTimeZonePicker(this, listener, timeZoneId, defaultTimeZone).show();
    }

    @Override
    public void showMultiDatePicker(List<String> listDatas, String titleString, int checkedIndex, String negativeString,
                                    ListSelectView.OnItemSelectedListener dateListener) {
        // A checkedIndex of -1 means nothing is chosen yet; it is mapped to 0, so the first entry
        // starts preselected.
        new ListSelectDialog(this, listDatas, checkedIndex == -1 ? 0 : checkedIndex, dateListener)
                .setTitle(titleString).setNegativeText(negativeString).show();
    }

    @Override
    public void showCycleTypePicker(List<String> listDatas, String titleString, int checkedIndex,
                                    CycleType cycleType, CycleTypeSelectView.OnCycleTypeSelectedListener cycleTypeListener) {
        // The dialog itself is built by CycleConfUtil with this activity as host.
        CycleConfUtil.showCycleTypeDialog(this, listDatas, titleString, checkedIndex,
                cycleType, cycleTypeListener);
    }

    @Override
    public void showConfIdTips(String tipsInfo, MeetingIdType meetingIdTypeType) {
        // Meeting ID tips go to the password setting page only.
        if (pwdSettingPage != null) {
            pwdSettingPage.showConfIdTips(tipsInfo, meetingIdTypeType);
        }
    }

    @Override
    public void showVmrSelectDialog(List<VmrInfo> displayIdList, int selectedIndex, int listTitleRes,
                                    VmrSelectDialogBuilder.OnVmrSelectListener listListener) {
        // The title always comes from the select-conference-ID string resource. selectedIndex
        // marks the initially chosen entry.
        new VmrSelectDialogBuilder(this, displayIdList, 0, selectedIndex, listListener)
                .setTitle(AppContextHolder.getResources().getString(ConfStringRes.hwmconf_select_conf_ID)).show();
    }

    @Override
    public void setBookConfBtnEnable(boolean enable) {
        if (bookPage != null) {
            bookPage.setBookConfBtnEnable(enable);
        }
    }

    @Override
    public void setEmailCalendarChecked(boolean isChecked) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setEmailCalendarChecked(isChecked);
        }
    }

    @Override
    public void setSmsSwitchChecked(boolean isChecked) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setSmsSwitchChecked(isChecked);
        }
    }

    @Override
    public void setMailSwitchChecked(boolean isChecked) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setMailSwitchChecked(isChecked);
        }
    }

    @Override
    public List<ViewGroup> createCycleTypeItems() {
        // Always returns three rows in fixed order: day, week, month. Each row is built by
        // createCycleTypeItem, so the row whose type equals getSelectedCycleType gets the
        // highlight.
        List<ViewGroup> items = new ArrayList<>();
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_DAY));
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_WEEK));
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_MONTH));

        return items;
    }

    /**
     * Falls back to the weekly type when the cycle setting page is missing, so the week row is
     * highlighted in that case.
     */
    public CycleType getSelectedCycleType() {
        if (cycleSettingPage != null) {
            return cycleSettingPage.getSelectedCycleType();
        }
        return CycleType.CYCLE_TYPE_WEEK;
    }

    @Override
    public void setRecordSwitchChecked(boolean enable) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setRecordSwitchChecked(enable);
        }
    }

    @Override
    public void setJoinBeforHostSwitchChecked(boolean enable) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setJoinBeforHostSwitchChecked(enable);
        }
    }

    @Override
    public void setSelectedTimeJoinBeforeHost(String joinBeforeHostTime) {
        if (advancedSettingPage != null) {
            advancedSettingPage.setSelectedTimeJoinBeforeHost(joinBeforeHostTime);
        }
    }

    /**
     * Reads the state from the main booking page, not from the password setting page that
     * setIsOpenPwdState updates.
     */
    @Override
    public boolean getIsOpenPwdState() {
        if (bookPage != null) {
            return bookPage.getIsOpenPwdState();
        }
        return false;
    }

    /**
     * The presenter builds the booking from what the pages reported.
     */
    @Override
    public void bookConf() {
        // 预约会议: the presenter holds the values. Booking is asynchronous, and success arrives
        // through onBookSuccess.
        if (presenter != null) {
            // Nothing happens if the presenter has not been created yet.
            presenter.bookConf();
        }

    }

    @Override
    public void onBookSuccess(CreateConfResult confResult) {
        // confResult is read without a null check, so the presenter must pass a real result.
        String confNo = confResult.getConfId();
        // 预约成功，跳转至会议详情页面；
        String confDetailRouterPath = "cloudlink://hwmeeting/conf?action=confdetail&confid=" + confNo
                + "&confType=0&autoShowSharePop=true";
        RouterUtil.route(confDetailRouterPath);

        // The custom transition is set right after routing and before finish, so the switch away
        // from this screen uses these animations.
        overridePendingTransition(ConfAnimRes.hwmconf_enter_anim, ConfAnimRes.hwmconf_exit_anim);

        // Closing the booking form means back from the detail screen does not return to it.
        finish();
    }

    @Override
    public void navigateToBookPage(int action) {
        // Each navigateTo method hands ToolbarHelper the target page's component helper and the
        // action. The page field is dereferenced without a check, so it must have been found in
        // initView.
        ToolbarHelper.setupToolbar(this, bookPage.getComponentHelper(),
                action);
    }

    @Override
    public void navigateToTimeZone(int action) {
        ToolbarHelper.setupToolbar(this, timeZonePage.getComponentHelper(),
                action);
    }

    @Override
    public void navigateToAdvancedSetting(int action) {
        ToolbarHelper.setupToolbar(this, advancedSettingPage.getComponentHelper(),
                action);
    }

    @Override
    public void navigateToPwdSetting(int action) {
        ToolbarHelper.setupToolbar(this, pwdSettingPage.getComponentHelper(),
                action);
    }

    @Override
    public void navigateToCycleSetting(int action) {
        ToolbarHelper.setupToolbar(this, cycleSettingPage.getComponentHelper(),
                action);
    }

    @Override
    public void closePage() {
        // Closes the screen without routing anywhere or playing the custom animation.
        finish();
    }

    public final ViewGroup createCycleTypeItem(CycleType cycleType) {

        // Each row is a new inflation of the default popup item layout, with no parent, and is
        // sized to wrap its content.
        ViewGroup itemViewGroup = (ViewGroup) getLayoutInflater().inflate(
                ConfLayoutRes.hwmconf_login_popup_window_item_default, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemViewGroup.setLayoutParams(params);

        TextView title = itemViewGroup.findViewById(ConfIdRes.popup_window_item_title);
        title.setText(CycleConfUtil.getCycleTypeName(cycleType));
        // The tag holds the cycle type's numeric value as a string, so a click handler can tell
        // which row was chosen. For the week type the tag is
        // String.valueOf(CYCLE_TYPE_WEEK.getValue()).
        itemViewGroup.setTag(String.valueOf(cycleType.getValue()));

        CycleType selectedCycleType = getSelectedCycleType();
        if (cycleType == selectedCycleType) {
            title.setTextColor(getResources().getColorStateList(ConfColorRes.hwmconf_popupwindow_item_text_blue));
            Drawable drawable = getResources().getDrawable(ConfDrawableRes.hwmconf_menu_allow);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);
        }

        ImageView line = itemViewGroup.findViewById(ConfIdRes.line);
        // Every row shows its divider line, including the last one.
        line.setVisibility(View.VISIBLE);

        return itemViewGroup;
    }

    @Override
    public void showPopupMenu(List<ViewGroup> contents, String titileString, PopItemClickListener listener) {
        // The popup fills the parent in both dimensions, shows a title, closes on outside touch
        // and is anchored at the bottom of bookPage. Unlike the two methods below, it takes
        // prebuilt row views and is built on the application context.
        new PopWindowBuilder(AppContextHolder.getApplication().getApplicationContext()).setItemViews(contents)
                .setOnItemClickListener(listener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTitleVisible(true)
                .setTitle(titileString).setOutsideTouchable(true).setFocusable(true).showAtLocation(
                this.bookPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showPopupWindow2(List<PopWindowItem> menuItems, String titileString, PopItemClickListener listener) {
        // Uses PopWindowItem entries built into rows by PopWindowBuilder, with this activity as
        // context and the same size, title and anchor as showPopupMenu.
        new PopWindowBuilder(this).setItems(menuItems).setItemClickListener(listener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTitleVisible(true)
                .setTitle(titileString).setOutsideTouchable(true).setFocusable(true).showAtLocation(
                this.bookPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showPopupWindow(List<PopWindowItem> menuItems, String titileString, PopItemClickListener listener) {
        // Makes the same builder calls as showPopupWindow2, so both produce the same popup for the
        // same items.
        new PopWindowBuilder(this).setItems(menuItems).setItemClickListener(listener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTitleVisible(true)
                .setTitle(titileString).setOutsideTouchable(true).setFocusable(true).showAtLocation(
                this.bookPage, Gravity.BOTTOM, 0, 0);
    }

}
