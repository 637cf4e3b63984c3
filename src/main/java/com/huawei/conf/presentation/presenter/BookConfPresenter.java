/*
 * Drives the booking screen through its IBookConfView. handleIntent shows the defaults, the click
 * handlers open pickers or sub-pages and store the choices, and bookConf turns the stored choices
 * into SDK parameters. This class keeps the start in epoch seconds, the duration, the time zone
 * and the recurrence. Media type, attendees, password, waiting room and room selection are fields
 * this class does not declare, so they come from the superclass. isOnSubPage decides what back
 * does. Until handleIntent runs, startTimeSeconds is 0.
 */
package com.huawei.conf.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.data.util.timezone.TimeZoneManager;
import app.core.conf.module.presenter.ConfRoomsPresenter;
import app.core.log.ConfLogger;

import com.huawei.conf.presentation.view.IBookConfView;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.ConfBook;
import com.huawei.hwmconf.presentation.view.component.ConfTimeZone;
import com.huawei.hwmconf.presentation.view.component.CycleConfCustomSetting;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.VmrInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import unnamed.AttendeeModel;
import unnamed.ConfUI;
import unnamed.FailureCallback;

/**
 * Presenter of the booking screen (BookConfActivity): subject, start (next half hour by default),
 * length, time zone, media type, recurrence, meeting ID (new, personal or a company room), guest
 * password, who may join, waiting room, invitees and notifications; "book" schedules the meeting
 * (bookConf, or bookCycleConf for a series) through the SDK's conference manager and then opens
 * its detail page.
 */
public class BookConfPresenter extends ConfRoomsPresenter<IBookConfView> implements ConfBook.ConfBookListener,
    ConfTimeZone.TimeZoneListener, CycleConfCustomSetting.CustomSettingListener {
    public static final String TAG = BookConfPresenter.class.getSimpleName();

    /**
     * True while a sub-page (advanced, time zone, password or recurrence) covers the booking page.
     */
    public boolean isOnSubPage;
    /**
     * Epoch seconds, not milliseconds; it is multiplied by 1000 wherever a Calendar needs it.
     */
    public long startTimeSeconds;
    /**
     * In minutes. onDurationClick looks it up in DURATIONS, and indexOf gives -1 for a value
     * absent from that list.
     */
    public int durationMinutes = 60;
    /**
     * The device default at construction. Only a non-empty ID chosen on the time-zone page
     * replaces it.
     */
    public TimeZone timeZone = TimeZone.getDefault();
    /**
     * Set by the join-before-host switch and sent as allowGuestStartConf.
     */
    public boolean allowGuestStartConf;
    public boolean isCycle;
    /**
     * Created the first time the recurrence switch turns on and kept when it turns off, so turning
     * it back on restores the earlier pattern.
     */
    public CycleConfParam cycleParam;

    public BookConfPresenter(IBookConfView view) {
        super(view);
    }

    @Override
    public void showAttendees(List<AttendeeBaseInfo> attendeeList) {
        // Forwards the given list as is, without copying it.
        view.updateAttendees(attendeeList);
    }

    /**
     * Shows the defaults and loads the user's meeting rooms.
     */
    public void handleIntent(Intent intent) {
        // Nothing is shown or loaded once the view is gone.
        if (view == null) {
            return;
        }
        Calendar start = Calendar.getInstance();
        // Milliseconds are left set, but the later division by 1000 drops them, so the stored
        // start falls on a whole minute.
        start.set(Calendar.SECOND, 0);
        // This always moves forward to the next half hour. At 10:07 it adds 30 - 7 = 23 for 10:30;
        // at 10:30 it adds 30 - 0 = 30 for 11:00; at 10:59 it adds 1 for 11:00.
        start.add(Calendar.MINUTE, 30 - start.get(Calendar.MINUTE) % 30);
        startTimeSeconds = start.getTimeInMillis() / 1000L;
        view.setDefaultConfSubject(ContextHolder.getResContext().getString(R.string.hwmconf_default_book_subject_book));
        view.setConfSelected(mediaType);
        view.setAllowIncomingUser(allowJoinUserType);
        view.setConfPwdSwitchChecked(isOpenPwd);
        view.setCycleMeetingSwitchChecked(false);
        view.setSelectedTimeZone(timeZone.getDisplayName());
        // The view gets a copy, so it cannot change the presenter's own list.
        view.setAttendees(new ArrayList<>(attendees));
        showTimes();
        showCycle();
        view.setBookConfBtnEnable(true);
        showPage(true);
        // Rooms load only after the defaults are on screen.
        loadRooms();
    }

    public void showTimes() {
        // Passes this screen's current start and duration to the superclass overload; call it
        // after either one changes.
        showTimes(view, startTimeSeconds, durationMinutes);
    }

    public void showCycle() {
        // Passes the current switch state and pattern to the superclass overload, which may
        // receive a null pattern.
        showCycle(view, isCycle, cycleParam);
    }

    /**
     * The booking page, or (false) one of its sub-pages about to be shown.
     */
    public void showPage(boolean isBookPage) {
        // Kept as the opposite of isBookPage so that onBackPressed can return to the booking page.
        isOnSubPage = !isBookPage;
        view.navigateToBookPage(isBookPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void backToMainPage() {
        // Hides every sub-page first, so this works from whichever one is open.
        view.navigateToAdvancedSetting(View.GONE);
        view.navigateToTimeZone(View.GONE);
        view.navigateToPwdSetting(View.GONE);
        view.navigateToCycleSetting(View.GONE);
        showPage(true);
    }

    @Override
    public void onStartTimeClick() {
        // The callback stores the newly picked start in seconds and refreshes the time rows.
        pickStartTime(view, startTimeSeconds, false, seconds -> {
            startTimeSeconds = seconds;
            showTimes();
        });
    }

    @Override
    public void onCycleEndByClick() {
        pickCycleEndBy(view, startTimeSeconds);
    }

    @Override
    public void onDurationClick() {
        view.showMultiDatePicker(durationItems(),
            ContextHolder.getResContext().getString(R.string.hwmconf_duration_title_book),
            DURATIONS.indexOf(durationMinutes), null, index -> {
                durationMinutes = DURATIONS.get(index);
                showTimes();
            });
    }

    @Override
    public void onCyclePatternClick() {
        // Does nothing while the recurrence switch is off.
        if (isCycle) {
            showPage(false);
            view.navigateToCycleSetting(View.VISIBLE);
            showCycle();
        }
    }

    @Override
    public void onConfTypeClick() {
        view.showPopupWindow(mediaTypeItems(ContextHolder.getResContext()),
            ContextHolder.getResContext().getString(R.string.hwmconf_select_media_type_book), (item, position) -> {
                // mediaTypeAt maps the popup position to a media type, and the screen row updates
                // at once.
                mediaType = mediaTypeAt(position);
                view.setConfSelected(mediaType);
            });
    }

    @Override
    public void onAdvancedSettingsClick() {
        showPage(false);
        view.navigateToAdvancedSetting(View.VISIBLE);
    }

    @Override
    public void onParticipantsClick() {
        // Shows a copy of the current attendee list.
        view.updateAttendees(new ArrayList<>(attendees));
    }

    /**
     * Invitees come from the contacts screen (the contact picker), whose picked ones join the list here.
     */
    @Override
    public void onAddParticipantsClick() {
        view.setAddAttendeesArea(View.VISIBLE);
        // The cast requires the view to be an Activity; any other view makes it throw
        // ClassCastException.
        ConfUI.getContactPicker().launch((Activity) view, new ArrayList<>(), "", false, new FailureCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> picked) {
                // Picked contacts are appended to the existing list rather than replacing it, and
                // the view then gets a fresh copy.
                attendees.addAll(AttendeeModel.toBaseInfoListWithAlias(picked));
                view.updateAttendees(new ArrayList<>(attendees));
            }

            // A failure leaves the attendee list unchanged and shows nothing.
            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    @Override
    public void onBookConfClick() {
        // Hands off to the view; this method does not call the presenter's own bookConf.
        view.bookConf();
    }

    @Override
    public void onConfPwdClick() {
        // Behaves exactly like tapping the guest-password row.
        onGuestPasswordSettingClick();
    }

    @Override
    public void onAllowIncomingUserClick() {
        view.showPopupWindow(allowJoinItems(ContextHolder.getResContext()),
            ContextHolder.getResContext().getString(R.string.hwmconf_select_allow_join_book), (item, position) -> {
                // Positions outside ALLOW_JOIN_TYPES are ignored, so a stray popup row cannot
                // throw.
                if (position >= 0 && position < ALLOW_JOIN_TYPES.size()) {
                    allowJoinUserType = ALLOW_JOIN_TYPES.get(position);
                    view.setAllowIncomingUser(allowJoinUserType);
                }
            });
    }

    @Override
    public void onGuestPasswordSettingClick() {
        // Loads the current switch state and password into the sub-page before it becomes visible.
        view.setIsOpenPwdState(isOpenPwd);
        view.setOpenPwdSwitchChecked(isOpenPwd);
        view.setConfVmrPwdOnPwdSetting(guestPwd);
        showPage(false);
        view.navigateToPwdSetting(View.VISIBLE);
    }

    @Override
    public void onConfPwdSwitchChanged(boolean isChecked) {
        // Only the flag and the visibility of the input area change; the stored password is kept.
        isOpenPwd = isChecked;
        view.setInputPwdAreaVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUseVmrResourceSwitchChanged(boolean isChecked) {
        setUseVmrResource(isChecked);
    }

    @Override
    public void onUseVmrIdSwitchChanged(boolean isChecked) {
        setUseVmrId(isChecked);
    }

    @Override
    public void onMeetingIdClick() {
        // With no cloud rooms there is nothing to choose, so no dialog opens.
        if (cloudVmrs.isEmpty()) {
            return;
        }
        view.showVmrSelectDialog(cloudVmrs, selectedVmrIndex, R.string.hwmconf_select_conf_ID, index -> {
            // Stores the chosen index, then shows that room's IDs and guest password.
            selectedVmrIndex = index;
            showSelectedVmr();
        });
    }

    @Override
    public void showSelectedVmr() {
        VmrInfo vmr = getSelectedVmr();
        // A null selection leaves the ID and password rows as they were.
        if (vmr != null) {
            view.setVmrResourceId(vmr.getVmrId(), vmr.getConfId());
            view.setConfVmrPwd(vmr.getGuestPwd());
        }
    }

    @Override
    public void setFixedConfIdChecked(boolean isChecked) {
        view.setFixedConfIdSwitchCheckedOnBook(isChecked);
    }

    @Override
    public void onFixedConfIdSwitchChanged(boolean isChecked) {
        setUsePersonalId(isChecked);
    }

    /**
     * A new series recurs weekly on the start's weekday.
     */
    @Override
    public void onCycleMeetingSwitchChanged(boolean isChecked) {
        isCycle = isChecked;
        // A new pattern repeats every week on the start's weekday, computed in the device's time
        // zone rather than in the chosen timeZone.
        if (isCycle && cycleParam == null) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(startTimeSeconds * 1000L);
            cycleParam = new CycleConfParam();
            cycleParam.cycleType = CycleType.CYCLE_TYPE_WEEK;
            cycleParam.interval = 1;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6. A
            // Wednesday start (4) stores "3".
            cycleParam.listPoints = String.valueOf(start.get(Calendar.DAY_OF_WEEK) - 1);
        }
        view.setCycleMeetingSwitchChecked(isCycle);
        showCycle();
    }

    @Override
    public void onEnableWaitingRoomSwitchChanged(boolean isChecked) {
        // Only the flag changes; nothing on screen is refreshed here.
        isOpenWaitingRoom = isChecked;
    }

    @Override
    public void onWaitingRoomQuestionClick() {
        view.showMessage(ContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_help_book));
    }

    /**
     * Schedules the meeting; the detail page opens on success.
     */
    public void bookConf() {
        if (view == null) {
            return;
        }
        String subject = view.getConfSubject();
        // An empty or null subject falls back to the same default subject that handleIntent shows.
        // The chosen zone's ID is converted to the SDK Timezone through TimeZoneManager.
        ConfCommonParam commonParam = roomParam(TextUtils.isEmpty(subject)
            ? ContextHolder.getResContext().getString(R.string.hwmconf_default_book_subject_book) : subject)
            .setTimezone(Timezone.enumOf(TimeZoneManager.getInstance().getTimezoneValue(timeZone.getID())));
        // The start goes in as seconds and the length as minutes, the units this class keeps.
        BookConfParam param = new BookConfParam().setConfCommonParam(commonParam).setStartTime(startTimeSeconds)
            .setConfLen(durationMinutes).setAllowGuestStartConf(allowGuestStartConf)
            .setIsSendCalendarNotify(isSendCalendar);
        SdkCallback<CreateConfResult> callback = new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult result) {
                ConfLogger.info(TAG, "book conf success");
                // Both callbacks re-check view, since the screen may be gone by the time the SDK
                // answers.
                if (view != null) {
                    // On success the book button stays disabled.
                    view.onBookSuccess(result);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "book conf failed: " + sdkerr);
                if (view != null) {
                    // Re-enabling the button lets the user retry after the error message.
                    view.setBookConfBtnEnable(true);
                    view.showMessage(ErrorMessageFactory.getMessageForError(sdkerr));
                }
            }
        };
        // Disabled before the request so that a second tap cannot send another booking while one
        // is pending.
        view.setBookConfBtnEnable(false);
        // A series is booked only when the switch is on and a pattern exists. With the switch off,
        // a pattern kept from an earlier toggle is ignored.
        if (isCycle && cycleParam != null) {
            NativeSDK.getConfMgrApi().bookCycleConf(new BookCycleConfParam().setBookConfParam(param)
                .setCycleParam(cycleParam), callback);
        } else {
            NativeSDK.getConfMgrApi().bookConf(param, callback);
        }
    }

    @Override
    public void onTimeZoneClick() {
        showPage(false);
        view.navigateToTimeZone(View.VISIBLE);
    }

    @Override
    public void onJoinBeforeHostSwitchChanged(boolean isChecked) {
        allowGuestStartConf = isChecked;
        view.setBeforeJoinTimeAreaVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onJoinBeforeHostHelpClick() {
        view.showMessage(ContextHolder.getResContext().getString(R.string.hwmconf_join_before_host_help_book));
    }

    @Override
    public void onAddAttendee() {
        onAddParticipantsClick();
    }

    @Override
    public void onTimeZoneSelected(String timeZoneName, String timeZoneId, int position) {
        // Only a non-empty ID replaces the zone used for booking; the label and list index update
        // either way.
        if (!TextUtils.isEmpty(timeZoneId)) {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        }
        view.setSelectedTimeZone(timeZoneName);
        view.setSelectedIndex(position);
        backToMainPage();
    }

    @Override
    public void onCycleDimenClick() {
        // There is nothing to edit until a series pattern exists.
        if (cycleParam == null) {
            return;
        }
        view.showCycleTypePicker(cycleTypeNames(),
            ContextHolder.getResContext().getString(R.string.hwmconf_recurring_frequency),
            CYCLE_TYPES.indexOf(cycleParam.getCycleType()), cycleParam.getCycleType(), index -> {
                // Changing the type clears listPoints, so the recurrence points must be chosen
                // again for the new type.
                cycleParam.cycleType = CYCLE_TYPES.get(index);
                cycleParam.listPoints = "";
                showCycle();
            });
    }

    @Override
    public void onRepeatIntervalClick() {
        if (cycleParam == null) {
            return;
        }
        view.showMultiDatePicker(intervalItems(cycleParam.getCycleType()),
            ContextHolder.getResContext().getString(R.string.hwmconf_recurring_frequency),
            Math.max(cycleParam.getInterval(), 1) - 1, null, index -> {
                cycleParam.interval = index + 1;
                showCycle();
            });
    }

    @Override
    public void onDatesChanged(String datesStr) {
        // Passes cycleParam as it stands, which may be null.
        onCycleDatesChanged(view, cycleParam, datesStr);
    }

    @Override
    public void onConfirm() {
        // Closes the recurrence sub-page, then refreshes the pattern text on the booking page.
        backToMainPage();
        showCycle();
    }

    /**
     * Back leaves a sub-page for the booking page, and the booking page for good.
     */
    public void onBackPressed() {
        if (view == null) {
            return;
        }
        // Back closes a sub-page first; only from the booking page itself does it close the
        // screen.
        if (isOnSubPage) {
            backToMainPage();
        } else {
            view.closePage();
        }
    }
}
