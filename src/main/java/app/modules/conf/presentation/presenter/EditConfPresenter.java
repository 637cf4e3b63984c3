/*
 * Keeps the edited meeting's values in fields: they are filled from the queried ConfDetail,
 * changed by the screen's listener callbacks, and put together into a ModifyConfParam on save. The
 * order is onHandleIntent, then the asynchronous queryConfInfo result through showConfDetail,
 * which enables saving once every field is filled; saveConf returns early while confDetail is
 * null. The sub-pages (advanced settings, time zone, recurrence) set isOnSubPage through showPage,
 * so back and confirm bring the user to the edit page rather than closing it. Options such as
 * mediaType, allowJoinUserType, attendees and the pickers come from ConfOptionsPresenter.
 */
package app.modules.conf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.data.util.timezone.TimeZoneManager;
import app.core.conf.module.presenter.ConfOptionsPresenter;
import app.core.log.ConfLogger;
import app.modules.conf.presentation.view.EditConfView;
import core.base.ui.util.CycleConfUtil;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.ConfEdit;
import com.huawei.hwmconf.presentation.view.component.ConfTimeZone;
import com.huawei.hwmconf.presentation.view.component.CycleConfCustomSetting;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Presenter of the edit screen (EditConfActivity): loads the meeting of the "confid" route query
 * (or extra), lets the user change subject, start, length, media type, who may join, waiting room,
 * invitees, notifications, time zone and, for a series, its recurrence; saving sends the change
 * through the SDK's conference manager (modifyConf, or modifyCycleConf for a series).
 */
public class EditConfPresenter extends ConfOptionsPresenter<EditConfView> implements ConfEdit.ConfEditListener,
    ConfTimeZone.TimeZoneListener, CycleConfCustomSetting.CustomSettingListener {
    public static final String TAG = EditConfPresenter.class.getSimpleName();

    /**
     * Taken from the intent; an empty value closes the page before any query.
     */
    public String confId;
    /**
     * EDIT_SUB_CONF makes saveConf refuse, and only EDIT_CYCLE_CONF on a series uses
     * modifyCycleConf.
     */
    public EditConfType editType = EditConfType.EDIT_CONF;
    /**
     * True while a sub-page covers the edit page; onBackPressed reads it.
     */
    public boolean isOnSubPage;
    /**
     * The queried meeting; null blocks saving, and the guest password settings are copied from it
     * unchanged on save.
     */
    public ConfDetail confDetail;
    /**
     * Start time as ConfDetail reports it, in seconds, sent back as the ModifyConfParam start
     * time.
     */
    public long startTimeSeconds;
    /**
     * 60 only until a meeting loads; showConfDetail derives the real length.
     */
    public int durationMinutes = 60;
    public boolean allowGuestStartConf;
    public boolean isCycle;
    /**
     * Replaced by the meeting's own recurrence for a series; the pickers change it in place.
     */
    public CycleConfParam cycleParam = new CycleConfParam();
    /**
     * Device zone until the user picks one; on save only its ID is sent, mapped through
     * TimeZoneManager.
     */
    public TimeZone timeZone = TimeZone.getDefault();

    public EditConfPresenter(EditConfView view) {
        super(view);
    }

    @Override
    public void showAttendees(List<AttendeeBaseInfo> attendeeList) {
        view.updateAttendees(attendeeList);
    }

    public void onHandleIntent(Intent intent) {
        if (intent == null || view == null) {
            return;
        }
        confId = getParam(intent, "confid");
        String type = getParam(intent, "editType");
        // An unknown name is logged and editType keeps its previous value, EDIT_CONF on first use.
        try {
            editType = TextUtils.isEmpty(type) ? EditConfType.EDIT_CONF : EditConfType.valueOf(type);
        } catch (IllegalArgumentException e) {
            ConfLogger.error(TAG, "unknown editType");
        }
        view.setEditType(editType);
        // Save stays disabled until showConfDetail has filled the fields from the server copy.
        view.setSaveConfBtnEnable(false);
        view.startEditConfPage(View.VISIBLE);
        if (TextUtils.isEmpty(confId)) {
            view.finishPage();
            return;
        }
        // Asynchronous: the result may arrive after the view is gone, so both callbacks and
        // showConfDetail check view for null.
        NativeSDK.getConfMgrApi().queryConfInfo(confId, new SdkCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail detail) {
                showConfDetail(detail);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "queryConfInfo failed: " + sdkerr);
                if (view != null) {
                    view.hideLoading();
                    view.showTip(ErrorMessageFactory.getMessageForError(sdkerr));
                }
            }
        });
    }

    public void showConfDetail(ConfDetail detail) {
        if (view == null || detail == null) {
            return;
        }
        confDetail = detail;
        startTimeSeconds = detail.getStartTime();
        // Without a positive length from the server, it comes from end minus start in seconds, at
        // least 15: start 3600 and end 4500 gives 900 / 60 = 15, while end 4200 gives 10, raised
        // to 15.
        durationMinutes = detail.getDurationMinutes() > 0 ? detail.getDurationMinutes()
            : (int) Math.max((detail.getEndTime() - detail.getStartTime()) / 60, 15);
        // Missing values fall back to video and to anyone-may-join.
        mediaType = detail.getMediaType() == null ? ConfMediaType.CONF_MEDIA_VIDEO : detail.getMediaType();
        allowJoinUserType = detail.getConfAllowJoinUserType() == null ? ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE
            : detail.getConfAllowJoinUserType();
        isOpenWaitingRoom = detail.getIsOpenWaitingRoom();
        isAutoRecord = detail.getIsAutoRecord();
        isSendSms = detail.getIsSmsOn();
        isSendEmail = detail.getIsMailOn();
        isSendCalendar = detail.getIsEmailCalenderOn();
        allowGuestStartConf = detail.getAllowGuestStartConf();
        isCycle = CycleConfUtil.isCycleConf(detail);
        if (isCycle) {
            // Only a series takes its recurrence; the recurrence pickers check cycleParam for null
            // before use.
            cycleParam = detail.getCycleParam();
        }
        // Replaced, not merged, so loading again does not duplicate invitees.
        attendees.clear();
        if (detail.getAttendeeList() != null && detail.getAttendeeList().getAttendees() != null) {
            attendees.addAll(detail.getAttendeeList().getAttendees());
        }
        view.hideLoading();
        view.setDefaultConfSubject(detail.getConfSubject());
        view.setConfSelected(mediaType);
        view.setConfMediaAndServerType(mediaType, detail.getConfServerType());
        view.setSelectedAllowIncomingUser(allowJoinUserType);
        view.setEnableWaitingRoomSwitchChecked(isOpenWaitingRoom);
        view.setRecordSwitchChecked(isAutoRecord);
        view.setSmsSwitch(isSendSms);
        view.setMailSwitch(isSendEmail);
        view.setEmailCalendarChecked(isSendCalendar);
        view.setJoinBeforeHostChecked(allowGuestStartConf);
        // Shows the current timeZone field, which the load leaves as it is.
        view.setSelectedTimeZone(timeZone.getDisplayName());
        view.setCycleMeetingSwitchChecked(isCycle);
        // A series stays a series (and a single meeting single) while it is edited.
        view.setCycleMeetingSwitchEnabled(false);
        showTimes();
        showCycle();
        // A copy is handed over, so the view never holds the presenter's own list.
        view.updateAttendees(new ArrayList<>(attendees));
        view.setSaveConfBtnEnable(true);
    }

    public void showTimes() {
        // Uses the inherited three-argument showTimes; its returned text becomes the start-time
        // row.
        view.setConfStartTime(showTimes(view, startTimeSeconds, durationMinutes));
    }

    public void showCycle() {
        showCycle(view, isCycle, cycleParam);
    }

    public void showPage(boolean isEditPage) {
        // false marks a sub-page as open; callers then show that sub-page themselves.
        isOnSubPage = !isEditPage;
        view.startEditConfPage(isEditPage ? View.VISIBLE : View.GONE);
    }

    /**
     * A new date, then a new clock time (in 15-minute steps).
     */
    @Override
    public void onStartTimeClick() {
        // The picker starts from the current start; its result replaces startTimeSeconds and
        // redraws the time row.
        pickStartTime(view, startTimeSeconds, true, seconds -> {
            startTimeSeconds = seconds;
            showTimes();
        });
    }

    @Override
    public void onDurationClick() {
        view.showItemPicker(durationItems(),
            ContextHolder.getResContext().getString(R.string.hwmconf_duration_title_book),
            DURATIONS.indexOf(durationMinutes), null, index -> {
                // The picked position indexes DURATIONS directly.
                durationMinutes = DURATIONS.get(index);
                showTimes();
            });
    }

    @Override
    public void onRepeatMeetingClick() {
        // Only a series opens the recurrence page; a single meeting cannot become one here.
        if (isCycle) {
            showPage(false);
            view.startCycleCustomPage(View.VISIBLE);
        }
    }

    @Override
    public void onCycleEndByClick() {
        pickCycleEndBy(view, startTimeSeconds);
    }

    @Override
    public void onMediaTypeClick() {
        view.showItemPopup(mediaTypeItems(ContextHolder.getResContext()),
            ContextHolder.getResContext().getString(R.string.hwmconf_select_media_type_book), (item, position) -> {
                mediaType = mediaTypeAt(position);
                view.setConfSelected(mediaType);
            });
    }

    @Override
    public void onParticipantsClick() {
        view.updateAttendees(new ArrayList<>(attendees));
    }

    /**
     * Invitees come from the contacts screen, whose result reaches the edit page directly.
     */
    @Override
    public void onParticipantsAddClick() {
        ConfLogger.info(TAG, "add participants through the contacts screen");
    }

    @Override
    public void onParticipantsAllowedClick() {
        view.showItemPopup(allowJoinItems(ContextHolder.getResContext()),
            ContextHolder.getResContext().getString(R.string.hwmconf_select_allow_join_book), (item, position) -> {
                // Out-of-range positions are ignored, keeping the previous choice.
                if (position >= 0 && position < ALLOW_JOIN_TYPES.size()) {
                    allowJoinUserType = ALLOW_JOIN_TYPES.get(position);
                    view.setSelectedAllowIncomingUser(allowJoinUserType);
                }
            });
    }

    @Override
    public void onAdvancedSettingsClick() {
        showPage(false);
        view.startAdvancedSettingPage(View.VISIBLE);
        view.refreshAdvancedSettings();
    }

    @Override
    public void onWaitingRoomChanged(boolean enable) {
        // Only stored; nothing is sent until save.
        isOpenWaitingRoom = enable;
    }

    @Override
    public void onCycleMeetingChanged(boolean enable) {
        // Resets the switch to isCycle, undoing the toggle so the meeting keeps its kind.
        view.setCycleMeetingSwitchChecked(isCycle);
    }

    @Override
    public void onSaveClick() {
        // Saving goes through the view; saveConf builds and sends the request.
        view.submitConf();
    }

    @Override
    public void onWaitingRoomHelpClick() {
        view.showTip(ContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_help_book));
    }

    /**
     * Sends the change: a whole series with its recurrence, or one meeting.
     */
    public void saveConf() {
        if (view == null || confDetail == null) {
            return;
        }
        // Editing a single occurrence is refused with a tip, and nothing is sent.
        if (editType == EditConfType.EDIT_SUB_CONF) {
            view.showTip(ContextHolder.getResContext().getString(R.string.hwmconf_edit_sub_conf_unsupported_book));
            return;
        }
        String subject = view.getConfSubject();
        // An empty subject field keeps the current subject; the zone is sent as TimeZoneManager's
        // value for timeZone's ID, turned into a Timezone.
        ConfCommonParam commonParam = commonParam(TextUtils.isEmpty(subject) ? confDetail.getConfSubject() : subject)
            .setGuestPwd(confDetail.getGuestPwd()).setIsGuestJoinConfWithoutPwd(confDetail.getIsGuestJoinConfWithoutPwd())
            .setTimezone(Timezone.enumOf(TimeZoneManager.getInstance().getTimezoneValue(timeZone.getID())));
        // Uses confId from the intent and the start, length, join-before-host and calendar-notice
        // fields as last set.
        ModifyConfParam param = new ModifyConfParam().setConfId(confId).setStartTime(startTimeSeconds)
            .setConfLen(durationMinutes).setAllowGuestStartConf(allowGuestStartConf)
            .setIsSendCalendarNotify(isSendCalendar).setConfCommonParam(commonParam);
        SdkCallback<Void> callback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ConfLogger.info(TAG, "modify conf success");
                if (view != null) {
                    view.finishPage();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "modify conf failed: " + sdkerr);
                if (view != null) {
                    // Failure enables save again so the user can retry after the tip.
                    view.setSaveConfBtnEnable(true);
                    view.showTip(ErrorMessageFactory.getMessageForError(sdkerr));
                }
            }
        };
        // Disabled before sending, so another tap cannot send a second request while one is
        // pending.
        view.setSaveConfBtnEnable(false);
        // A series edited with any other type goes through modifyConf without its recurrence.
        if (isCycle && editType == EditConfType.EDIT_CYCLE_CONF) {
            NativeSDK.getConfMgrApi().modifyCycleConf(new ModifyCycleConfParam().setModifyConfParam(param)
                .setCycleParam(cycleParam), callback);
        } else {
            NativeSDK.getConfMgrApi().modifyConf(param, callback);
        }
    }

    @Override
    public void onAddAttendee() {
        // Same path as the add-participants button.
        onParticipantsAddClick();
    }

    @Override
    public void onTimeZoneClick() {
        showPage(false);
        view.startTimeZonePage(View.VISIBLE);
    }

    @Override
    public void onJoinBeforeHostSwitchChanged(boolean isChecked) {
        allowGuestStartConf = isChecked;
        // The join-before-host time area is shown only while the switch is on.
        view.setBeforeJoinTimeAreaVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onJoinBeforeHostHelpClick() {
        view.showTip(ContextHolder.getResContext().getString(R.string.hwmconf_join_before_host_help_book));
    }

    @Override
    public void onTimeZoneSelected(String timeZoneName, String timeZoneId, int position) {
        // An empty ID keeps the previous zone, while the name and index still update; an unknown
        // ID yields GMT, as TimeZone.getTimeZone does.
        if (!TextUtils.isEmpty(timeZoneId)) {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        }
        view.setSelectedTimeZone(timeZoneName);
        view.setTimeZoneSelectedIndex(position);
        // Closes the zone page and returns to the edit page in one step.
        view.startTimeZonePage(View.GONE);
        showPage(true);
    }

    @Override
    public void onCycleDimenClick() {
        if (!isCycle || cycleParam == null) {
            return;
        }
        view.showCycleDialog(cycleTypeNames(),
            ContextHolder.getResContext().getString(R.string.hwmconf_recurring_frequency),
            CYCLE_TYPES.indexOf(cycleParam.getCycleType()), cycleParam.getCycleType(), index -> {
                cycleParam.cycleType = CYCLE_TYPES.get(index);
                // listPoints is emptied on every choice, even when the same type is picked again.
                cycleParam.listPoints = "";
                showCycle();
            });
    }

    @Override
    public void onRepeatIntervalClick() {
        if (!isCycle || cycleParam == null) {
            return;
        }
        view.showItemPicker(intervalItems(cycleParam.getCycleType()),
            ContextHolder.getResContext().getString(R.string.hwmconf_recurring_frequency),
            Math.max(cycleParam.getInterval(), 1) - 1, null, index -> {
                cycleParam.interval = index + 1;
                showCycle();
            });
    }

    @Override
    public void onDatesChanged(String datesStr) {
        onCycleDatesChanged(view, cycleParam, datesStr);
    }

    @Override
    public void onConfirm() {
        // Confirm leaves the recurrence page and redraws the recurrence row with the changed
        // cycleParam.
        view.startCycleCustomPage(View.GONE);
        showPage(true);
        showCycle();
    }

    /**
     * Back leaves a sub-page for the edit page, and the edit page for good.
     */
    public void onBackPressed() {
        if (view == null) {
            return;
        }
        // All three sub-pages are hidden, because isOnSubPage does not record which one is open.
        if (isOnSubPage) {
            view.startAdvancedSettingPage(View.GONE);
            view.startTimeZonePage(View.GONE);
            view.startCycleCustomPage(View.GONE);
            showPage(true);
        } else {
            view.finishPage();
        }
    }
}
