/*
 * Runs the meeting-editing screen as the view half of a presenter pair. initView looks up five
 * component pages in the layout: the main edit page, advanced settings, attendees, time zone and
 * cycle custom settings. setPresenter then creates one EditConfPresenter and registers it as the
 * listener of every page that was found. After that, the presenter drives the screen through this
 * class. Most of its calls are passed straight to the matching page behind a null check, and
 * lifecycle events and back presses go back to the presenter. Pickers, dialogs and popup menus are
 * built here, and their callbacks come from the presenter. Popups anchor to the main edit page.
 * The edit type can be restored from a bundle and is applied to the main page in initView.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.ToolbarHelper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.res.strings.ConfStringRes;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.conf.data.util.ContextHolder;
import app.modules.conf.presentation.presenter.EditConfPresenter;
import app.modules.conf.presentation.view.EditConfView;
import app.core.res.ConfLayoutRes;
import app.core.log.ConfLogger;
import core.base.ui.util.CycleConfUtil;
import com.huawei.commonui.ui.widget.dialog.picker.date.DatePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.date.ConfDatePicker;
import com.huawei.commonui.ui.widget.dialog.picker.time.TimePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.time.ConfTimePicker;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.TimeZonePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.timezone.ConfTimeZonePicker;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectView;
import com.huawei.commonui.ui.widget.dialog.list.CycleTypeSelectView;
import com.huawei.commonui.ui.widget.dialog.list.ListSelectDialog;
import unnamed.PopWindowBuilder;
import unnamed.PopItemClickListener;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmconf.presentation.view.component.ConfEdit;
import com.huawei.hwmconf.presentation.view.component.ConfTimeZone;
import com.huawei.hwmconf.presentation.view.component.CycleConfCustomSetting;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 编辑会议
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=editconf")
public class EditConfActivity extends ConfBaseActivity implements EditConfView {
    /**
     * Log tag used by every log line in this class.
     */
    public static final String TAG = EditConfActivity.class.getSimpleName();

    /**
     * Created in setPresenter. Until then, all presenter-forwarding methods silently do nothing
     * because each checks for null first.
     */
    public EditConfPresenter mPresenter;

    /**
     * The main edit page. It is the target of most setters and the anchor view for both popup
     * builders.
     */
    public ConfEdit mConfEditPage;

    public ConfAdvancedSetting mAdvancedSettingPage;
    public ConfAttendee mAttendeePage;

    public ConfTimeZone mTimeZonePage;

    public CycleConfCustomSetting mCycleCustomSettingPage;

    /**
     * Defaults to EDIT_CONF and may be replaced by restoreFromBundle. The value reaches the main
     * page only when setEditType is called with it.
     */
    public EditConfType mEditType = EditConfType.EDIT_CONF;

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_edit_conf_layout_layout;
    }

    @Override
    public void processIntent() {
        // If setPresenter has not run yet, the intent is not handled at all.
        if (mPresenter != null) {
            mPresenter.onHandleIntent(getIntent());
        }
    }

    @Override
    public void initData() {
        processIntent();
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        // The page builds itself when inflated, so it is ready to apply the type.
        mConfEditPage = findViewById(ConfIdRes.edit_conf_main_page);
        // Pushes the current mEditType, default or restored, onto the page that was just looked
        // up.
        setEditType(mEditType);

        mAdvancedSettingPage = findViewById(ConfIdRes.conf_edit_advanced_setting_page);
        mAttendeePage = findViewById(ConfIdRes.conf_edit_attendee_page);
        mTimeZonePage = findViewById(ConfIdRes.conf_edit_time_zone_page);
        // Any of these lookups can return null if the id is not in the inflated layout. The null
        // checks throughout the class cover that case.
        mCycleCustomSettingPage = findViewById(ConfIdRes.conf_cycle_custom_setting_page_edit);
    }

    /**
     * Private target for finishOnUiThread, so finish() can be posted as a method reference.
     */
    private void closePage() {
        finish();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void finishWithLog() {
        ConfLogger.info(TAG, "finish");
        finish();
    }

    @Override
    public void setPresenter() {
        // A single presenter instance is shared by all pages, so an event from any page lands in
        // the same state. Pages that were not found simply get no listener.
        mPresenter = new EditConfPresenter(this);
        if (mConfEditPage != null) {
            mConfEditPage.setListener(mPresenter);
        }

        if (mAttendeePage != null) {
            mAttendeePage.setListener(mPresenter);
        }

        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setListener(mPresenter);
        }

        if (mTimeZonePage != null) {
            mTimeZonePage.setListener(mPresenter);
        }

        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setListener(mPresenter);
        }
    }

    @Override
    public void submitConf() {
        // The presenter holds the edited values and sends the change.
        if (mPresenter != null) {
            mPresenter.saveConf();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the presenter and super.onBackPressed() is never called. The
        // activity closes only if the presenter calls finishPage or a similar method.
        if (mPresenter != null) {
            mPresenter.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        // Each lifecycle hook runs the framework super call first and only then notifies the
        // presenter.
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        if (mPresenter != null) {
            // The presenter is told to tear down, but the field keeps its reference afterwards.
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void startEditConfPage(int fromFlag) {
        // Unlike most methods here, this has no null check. The main page must exist or
        // getComponentHelper() throws NullPointerException. The same holds for the other
        // start*Page methods.
        ToolbarHelper.setupToolbar(this, mConfEditPage.getComponentHelper(), fromFlag);
    }

    @Override
    public void hideLoading() {
        if (mConfEditPage != null) {
            mConfEditPage.hideLoading();
        }
    }

    @Override
    public void finishOnUiThread() {
        // runOnUiThread lets the presenter call this from a worker thread. If already on the UI
        // thread, closePage runs at once.
        runOnUiThread(this::closePage);
    }

    @Override
    public void restoreFromBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                // Reads the "editType" string, falling back to EDIT_CONF.getType() when the key is
                // absent. It then resolves the string through Enum.valueOf, which matches constant
                // names exactly.
                mEditType = EditConfType.valueOf(bundle.getString("editType", EditConfType.EDIT_CONF.getType()));
            } catch (RuntimeException e) {
                ConfLogger.error(TAG, e.toString());
            }
        }
    }

    @Override
    public void startTimeZonePage(int fromFlag) {
        // Sets up the toolbar for the time zone page. It needs a non-null mTimeZonePage.
        ToolbarHelper.setupToolbar(this, mTimeZonePage.getComponentHelper(), fromFlag);
    }

    @Override
    public void startAdvancedSettingPage(int fromFlag) {
        // Sets up the toolbar for the advanced settings page. It needs a non-null
        // mAdvancedSettingPage.
        ToolbarHelper.setupToolbar(this, mAdvancedSettingPage.getComponentHelper(), fromFlag);
    }

    @Override
    public void startCycleCustomPage(int fromFlag) {
        // Sets up the toolbar for the cycle custom settings page. It needs a non-null
        // mCycleCustomSettingPage.
        ToolbarHelper.setupToolbar(this, mCycleCustomSettingPage.getComponentHelper(), fromFlag);
    }

    @Override
    public void setEditType(EditConfType type) {
        if (mConfEditPage != null) {
            mConfEditPage.setEditType(type);
        }
    }

    @Override
    public void refreshAdvancedSettings() {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.refreshSwitchEnabledState();
        }
    }

    @Override
    public void updateAttendees(List<AttendeeBaseInfo> attendees) {
        if (mConfEditPage != null) {
            mConfEditPage.updateAttendees(attendees);
        }
    }

    @Override
    public void addAttendees(List<AttendeeBaseInfo> attendees) {
        if (mConfEditPage != null) {
            // Hands the list to the page's updateAttendees, exactly like updateAttendees above.
            mConfEditPage.updateAttendees(attendees);
        }
    }

    @Override
    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (mConfEditPage != null) {
            mConfEditPage.setAllowIncomingUserAreaVisibility(visibility);
        }
    }

    @Override
    public void setSelectedStartTime(String startTime) {
        if (mConfEditPage != null) {
            mConfEditPage.setSelectedStartTime(startTime);
        }
    }

    @Override
    public void setSelectedDuration(String duration) {
        if (mConfEditPage != null) {
            mConfEditPage.setSelectedDuration(duration);
        }
    }

    @Override
    public void setSelectedAllowIncomingUser(ConfAllowJoinUserType allowIncomingUserType) {
        if (mConfEditPage != null) {
            mConfEditPage.setSelectedAllowIncomingUser(allowIncomingUserType);
        }
    }

    @Override
    public void setConfMediaAndServerType(ConfMediaType confMediaType, ConfServerType confServerType) {
        if (mConfEditPage != null) {
            mConfEditPage.setConfMediaAndServerType(confMediaType, confServerType);
        }
    }

    @Override
    public void setConfSelected(ConfMediaType confMediaType) {
        if (mConfEditPage != null) {
            mConfEditPage.setConfSelected(confMediaType);
        }
    }

    @Override
    public void setMonthAdapterType(boolean isAdapterType) {
        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setMonthAdapterType(isAdapterType);
        }
    }

    @Override
    public void setNotificationAreasVisibility(
            boolean isSmsSwitchVisibility,
            boolean isEmailCalendarVisibility,
            boolean isMobileReminderVisibility,
            boolean isMailSwitchVisibility,
            boolean isCalenderVisibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setNotificationAreasVisibility(isSmsSwitchVisibility,
                    isEmailCalendarVisibility,
                    isMobileReminderVisibility, isMailSwitchVisibility, isCalenderVisibility);
        }
    }

    @Override
    public void setCycleTypeText(CycleType type) {
        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setCycleTypeText(type);
        }
    }

    @Override
    public void setSelectedTimeZone(String timeZoneName) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setSelectedTimeZone(timeZoneName);
        }
    }

    @Override
    public void setConfStartTime(String confStartTime) {
        if (mConfEditPage != null) {
            mConfEditPage.setConfStartTime(confStartTime);
        }
    }

    @Override
    public void setConfDuration(int duration) {
        if (mConfEditPage != null) {
            mConfEditPage.setConfDuration(duration);
        }
    }

    @Override
    public void setCycleMeetingSwitchEnabled(boolean enabled) {
        if (mConfEditPage != null) {
            mConfEditPage.setCycleMeetingSwitchEnabled(enabled);
        }
    }

    @Override
    public String getConfSubject() {
        if (mConfEditPage != null) {
            return mConfEditPage.getConfSubject();
        }
        // Returns null when the main page is missing, so callers must handle a null subject.
        return null;
    }

    @Override
    public void setDefaultConfSubject(String confSubject) {
        if (mConfEditPage != null) {
            mConfEditPage.setDefaultConfSubject(confSubject);
        }
    }

    @Override
    public void setSubjectTextWatcher(TextWatcher textWatcher) {
        if (mConfEditPage != null) {
            mConfEditPage.setSubjectEditTextWatcher(textWatcher);
        }
    }

    @Override
    public void setSaveConfBtnEnable(boolean enabled) {
        if (mConfEditPage != null) {
            mConfEditPage.setSaveConfBtnEnable(enabled);
        }
    }

    @Override
    public void setTimeZoneSelectedIndex(int selectedIndex) {
        if (mTimeZonePage != null) {
            mTimeZonePage.setSelectedIndex(selectedIndex);
        }
    }

    @Override
    public void setSmsSwitch(boolean checked) {
        if (mAdvancedSettingPage != null) {
            // A checked switch is also disabled, so the user cannot turn it off. For example,
            // setSmsSwitch(true) gives checked and not enabled, while setSmsSwitch(false) gives
            // unchecked and enabled. The email calendar and mail switches below follow the same
            // rule.
            mAdvancedSettingPage.setSmsSwitchChecked(checked);
            mAdvancedSettingPage.setSmsSwitchEnable(!checked);
        }
    }

    @Override
    public void setEmailCalendarChecked(boolean checked) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setEmailCalendarChecked(checked);
            mAdvancedSettingPage.setEmailCalendarEnable(!checked);
        }
    }

    @Override
    public void setMailSwitch(boolean checked) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setMailSwitchChecked(checked);
            mAdvancedSettingPage.setMailSwitchEnable(!checked);
        }
    }

    @Override
    public List<ViewGroup> getPopupItems() {
        // Builds the cycle-type popup rows in the fixed order day, week, month. The row matching
        // getSelectedCycleType() is highlighted.
        List<ViewGroup> items = new ArrayList<>();
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_DAY));
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_WEEK));
        items.add(createCycleTypeItem(CycleType.CYCLE_TYPE_MONTH));

        return items;
    }

    @Override
    public void setSelectedSubDates(String dates) {
        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setSelectedSubDates(dates);
        }
    }

    @Override
    public void setConfDurationTagVisibility(int visibility) {
        if (mConfEditPage != null) {
            mConfEditPage.setConfDurationTagVisibility(visibility);
        }
    }

    @Override
    public void setCycleEndByVisibility(int visibility) {
        if (mConfEditPage != null) {
            mConfEditPage.setCycleEndByVisibility(visibility);
        }
    }

    @Override
    public void setCyclePatternVisibility(final int visibility) {
        if (mConfEditPage != null) {
            mConfEditPage.setCyclePatternVisibility(visibility);
        }
    }

    @Override
    public void setCyclePatternText(CycleConfParam param) {
        if (mConfEditPage != null) {
            // Formats the pattern text from the cycle type, interval and list points. param is
            // dereferenced without a check, so it must be non-null whenever the main page exists.
            mConfEditPage.setCyclePatternText(CycleConfUtil.getCyclePatternText(
                    param.getCycleType(),
                    param.getInterval(), param.getListPoints()));
        }
    }

    @Override
    public void setSelectedEndByDate(String endByDate) {
        if (mConfEditPage != null) {
            mConfEditPage.setSelectedEndByDate(endByDate);
        }
    }

    @Override
    public void setTimeZoneAreaClickable(final boolean clickable) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setTimeZoneAreaClickable(clickable);
        }
    }

    @Override
    public void setBeforeJoinTimeAreaVisibility(int visibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setBeforeJoinTimeAreaVisibility(visibility);
        }
    }

    @Override
    public void setSelectedTimeJoinBeforeHost(String selectedTime) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setSelectedTimeJoinBeforeHost(selectedTime);
        }
    }

    @Override
    public void setIntervalText(String interval) {
        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setIntervalText(interval);
        }
    }

    @Override
    public void setSelectedPreMindDays(String selectedDays) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setSelectedPreMindDays(selectedDays);
        }
    }

    @Override
    public void setJoinBeforeHostChecked(boolean checked) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setJoinBeforHostSwitchChecked(checked);
        }
    }

    @Override
    public void setChangeVmrAllowGuestStartConfTipsVisibility(int visibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setChangeVmrAllowGuestStartConfTipsVisibility(visibility);
        }
    }

    @Override
    public void setLocalSettingVisibility(int visibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setLocalSettingVisibility(visibility);
        }
    }

    @Override
    public void setConfirmBtnEnabled(boolean enabled) {
        if (mCycleCustomSettingPage != null) {
            mCycleCustomSettingPage.setConfirmBtnEnabled(enabled);
        }
    }

    @Override
    public void setRecordSwitchChecked(boolean checked) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setRecordSwitchChecked(checked);
        }
    }

    @Override
    public void setCycleMeetingSwitchChecked(boolean checked) {
        if (mConfEditPage != null) {
            mConfEditPage.setCycleMeetingSwitchChecked(checked);
        }
    }

    @Override
    public void setEnableWaitingRoomSwitchChecked(boolean checked) {
        if (mConfEditPage != null) {
            mConfEditPage.setEnableWaitingRoomSwitchChecked(checked);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (mConfEditPage != null) {
            mConfEditPage.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void setSettingJoinBeforeHostLayoutVisibility(int visibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setSettingJoinBeforeHostLayoutVisibility(visibility);
        }
    }

    @Override
    public void setPreMindAreaVisibility(int visibility) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setPreMindAreaVisibility(visibility);
        }
    }

    @Override
    public void setPreMindAreaClickable(boolean enable) {
        if (mAdvancedSettingPage != null) {
            mAdvancedSettingPage.setPreMindAreaClickable(enable);
        }
    }

    public final ViewGroup createCycleTypeItem(CycleType type) {
        // Inflated with a null parent, so the XML root's layout params are dropped. That is why
        // explicit wrap-content params are set next.
        ViewGroup itemLayout = (ViewGroup) getLayoutInflater().inflate(
                ConfLayoutRes.hwmconf_login_popup_window_item_default, null);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView item = itemLayout.findViewById(ConfIdRes.popup_window_item_title);
        item.setText(CycleConfUtil.getCycleTypeName(type));
        // Tags the row with the cycle type's numeric value as a string, so a click handler can
        // tell which type was picked. For example, a type with value 2 gets the tag "2".
        itemLayout.setTag(String.valueOf(type.getValue()));
        if (type == getSelectedCycleType()) {
            item.setTextColor(getResources().getColorStateList(ConfColorRes.hwmconf_popupwindow_item_text_blue));
            final Drawable drawable = getResources().getDrawable(ConfDrawableRes.hwmconf_menu_allow);
            // setCompoundDrawables draws using the drawable's current bounds. Without setting them
            // to the minimum size, the check mark would have empty bounds and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The check mark goes in the right-hand (end) slot; the other three slots are null.
            item.setCompoundDrawables(null, null, drawable, null);
        }

        ImageView lineView = itemLayout.findViewById(ConfIdRes.line);
        // The divider line is made visible on every row, including the last one.
        lineView.setVisibility(View.VISIBLE);

        return itemLayout;
    }

    public CycleType getSelectedCycleType() {
        if (mCycleCustomSettingPage != null) {
            // The cycle custom settings page is the source of truth for the currently selected
            // cycle type.
            return mCycleCustomSettingPage.getSelectedCycleType();
        }

        // Falls back to weekly when that page is absent. In that case the weekly row is the one
        // highlighted in the popup.
        return CycleType.CYCLE_TYPE_WEEK;
    }

    @Override
    public void showTip(String tip) {
        showToast(tip, 0, 0);
    }

    @Override
    public void showPopupMenu(List<ViewGroup> items, String title, PopItemClickListener popupCallback) {
        // Built with the application context from ContextHolder, whereas showItemPopup uses this
        // activity.
        PopWindowBuilder builder = new PopWindowBuilder(ContextHolder.getInstance().getApplicationContext());
        builder.setItemViews(items)
                .setOnItemClickListener(popupCallback)
                .setWidth(-1)
                .setHeight(-1)
                .setOutsideTouchable(true)
                .setTitle(title)
                .setFocusable(true)
                .show(mConfEditPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showDatePicker(DatePickerView.OnDateSelectedListener callback, long startDate, Date endDate) {
        ConfDatePicker datePickerDialog = new ConfDatePicker(this,
                callback, Math.min(startDate, endDate.getTime() + 365 * 24 * 60 * 60 * 1000L), endDate);
        datePickerDialog.show();
    }

    @Override
    public void showTimeZoneDialog(TimeZonePickerView.OnTimeZoneSelectedListener callback, String timeZoneName, TimeZone timeZone) {
        ConfTimeZonePicker timeZoneDialog = new ConfTimeZonePicker(this, callback, timeZoneName, timeZone);
        timeZoneDialog.show();
    }

    @Override
    public void showTimePicker(TimePickerView.OnTimeSelectedListener callback, int startTime, int interval) {
        ConfTimePicker timePickerDialog = new ConfTimePicker(this, callback, startTime);
        // The interval is applied before the title, and show() ends the chain. The title comes
        // from a string resource through the global ContextHolder context.
        timePickerDialog.setInterval(interval)
            .setTitle(ContextHolder.getContext().getString(ConfStringRes.hwmconf_select_start_time_title)).show();
    }

    @Override
    public void showItemPicker(List<String> items, String title, int selectedIndex
            , String subTitle, ListSelectView.OnItemSelectedListener callback) {
        // -1 means no current selection. It is turned into 0 so the dialog opens with the first
        // item selected rather than an out-of-range index.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        ListSelectDialog dialog = new ListSelectDialog(this, items, selectedIndex, callback);
        dialog.setTitle(title).setSubTitle(subTitle).show();
    }

    @Override
    public void showCycleDialog(List<String> cycleList, String linkText, int periodicType, CycleType startType,
        CycleTypeSelectView.OnCycleTypeSelectedListener callback) {
        // All dialog construction is handled by the shared cycle utility, with this activity as
        // the host.
        CycleConfUtil.showCycleTypeDialog(this, cycleList, linkText, periodicType, startType, callback);
    }

    @Override
    public void showItemPopup(List<PopWindowItem> items, String title, PopItemClickListener listener) {
        PopWindowBuilder builder = new PopWindowBuilder(this);
        // Takes PopWindowItem models rather than prebuilt views. Otherwise it has the same
        // full-size, bottom-anchored, focusable setup as showPopupMenu.
        builder.setItems(items)
            .setItemClickListener(listener)
            .setWidth(-1)
            .setHeight(-1)
            .setOutsideTouchable(true)
            .setTitle(title)
            .setFocusable(true)
            .show(mConfEditPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mConfEditPage != null) {
            // The main page sees every activity result first, whatever the request code.
            mConfEditPage.onActivityResult(requestCode, resultCode, data);
        }

        // For request code 116, the returned intent is also handed to the page's handleIntent. A
        // null intent or a missing page is only logged.
        if (requestCode == 116) {
            if (data != null && mConfEditPage != null) {
                mConfEditPage.handleIntent(data);
            } else {
                ConfLogger.info(TAG, "data or mConfEditPage is null");
            }
        }
    }
}
