/*
 * Drives the instant-meeting screen, where one view hosts three pages (create, advanced settings,
 * password) switched by showPage. currentPage records the shown page so that back returns to the
 * create page. initDataWithIntent pushes the inherited defaults to the view and starts loading the
 * meeting rooms; the page's callbacks then write choices into the inherited fields and the camera
 * and mic flags. startConference builds the request from roomParam and those flags and disables
 * the button while the SDK works. On success it starts the meeting route and leaves the screen; on
 * failure it re-enables the button and shows the error.
 */
package app.core.conf.module.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.module.view.CreateConfView;
import app.core.log.ConfLogger;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.ConfCreate;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.VmrInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfRouter;

/**
 * Presenter of the instant-meeting screen (CreateConfActivity): media type, the meeting ID (a new
 * one, the personal ID or one of the company's meeting rooms), guest password, waiting room, who
 * may join, invitees, camera/mic/recording; "start" creates the meeting through the SDK's
 * conference manager. Sub-pages: advanced settings and the password page.
 */
public class CreateConfPresenter extends ConfRoomsPresenter<CreateConfView>
    implements ConfCreate.ConfCreateListener {
    public static final String TAG = CreateConfPresenter.class.getSimpleName();

    /**
     * Page ids used by showPage; exactly one page is visible at a time.
     */
    private static final int PAGE_CREATE = 0;

    private static final int PAGE_ADVANCED = 1;

    private static final int PAGE_PWD = 2;

    public int currentPage = PAGE_CREATE;
    /**
     * Camera and mic at join. The camera is sent as on only for a video meeting.
     */
    public boolean isCamOn = true;
    public boolean isMicOn = true;

    public CreateConfPresenter(CreateConfView view) {
        super(view);
    }

    @Override
    public void showAttendees(List<AttendeeBaseInfo> attendeeList) {
        view.refreshAttendeeList(attendeeList);
    }

    /**
     * Shows the defaults and loads the user's meeting rooms.
     */
    public void initDataWithIntent(Intent intent) {
        // view is null after onDestroy, so a late call does nothing.
        if (view == null) {
            return;
        }
        view.setConfSelected(mediaType);
        view.setCameraSwitchChecked(isCamOn);
        view.setMicSwitchChecked(isMicOn);
        view.setRecordSwitchChecked(isAutoRecord);
        view.setConfPwdSwitchChecked(isOpenPwd);
        view.setSelectedAllowIncomingUser(allowJoinUserType);
        view.setAttendeeList(attendees);
        view.setCreateConfBtnEnable(true);
        // Shows the create page first. loadRooms then hides the meeting-ID areas until the room
        // query answers.
        showPage(PAGE_CREATE);
        loadRooms();
    }

    public void showPage(int page) {
        currentPage = page;
        // For PAGE_PWD this gives create GONE, advanced GONE and password VISIBLE.
        view.switchToCreatePage(page == PAGE_CREATE ? View.VISIBLE : View.GONE);
        view.switchToAdvancedSetting(page == PAGE_ADVANCED ? View.VISIBLE : View.GONE);
        view.switchToPwdSetting(page == PAGE_PWD ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUseVmrResourceEnabled(boolean enable) {
        // setUseVmrResource refuses to turn on while no enabled company room has loaded.
        setUseVmrResource(enable);
    }

    @Override
    public void setUseVmrIdEnabled(boolean enable) {
        setUseVmrId(enable);
    }

    @Override
    public void setPersonalIdEnabled(boolean enable) {
        setUsePersonalId(enable);
    }

    @Override
    public void setFixedConfIdChecked(boolean isChecked) {
        view.setFixedConfIdSwitchChecked(isChecked);
    }

    @Override
    public void setGuestPasswordEnabled(boolean enable) {
        // When off, roomParam marks guests as joining without a password and sends an empty
        // password.
        isOpenPwd = enable;
        view.setConfPwdSwitchChecked(enable);
        view.setInputPwdAreaVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWaitingRoomEnabled(boolean enable) {
        isOpenWaitingRoom = enable;
    }

    @Override
    public void selectMediaType() {
        // Null when the view is not an Activity; the popup then is not shown.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        view.showSelectPopup(mediaTypeItems(activity),
            activity.getString(R.string.hwmconf_select_media_type_book), (item, position) -> {
            // Position 0 is video, any other position audio.
            mediaType = mediaTypeAt(position);
            view.setConfSelected(mediaType);
            // An audio meeting has no camera to start with.
            view.setMicAndCameraAreaVisibility(true, mediaType == ConfMediaType.CONF_MEDIA_VIDEO);
        });
    }

    @Override
    public void openAdvancedSettings() {
        showPage(PAGE_ADVANCED);
    }

    /**
     * Creates the meeting; the SDK then joins it and the in-meeting screen takes over.
     */
    @Override
    public void startConference() {
        ConfCommonParam commonParam = roomParam(getSubject());
        // The camera is on only if its switch is on and the meeting is video; the speaker is
        // always on.
        CreateConfParam param = new CreateConfParam().setConfCommonParam(commonParam)
            .setDevice(new ConfDeviceConfig().setIsCamOn(isCamOn && mediaType == ConfMediaType.CONF_MEDIA_VIDEO)
                .setIsMicOn(isMicOn).setIsSpkOn(true));
        // Disabled so the request cannot be sent twice while it is pending; only the failure path
        // enables it again.
        view.setCreateConfBtnEnable(false);
        NativeSDK.getConfMgrApi().createConf(param, new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult result) {
                ConfLogger.info(TAG, "createConf success");
                // The subject and the flags are read again at success time, so they reflect the
                // fields as they are then.
                ConfRouter.startConf(getSubject(), mediaType == ConfMediaType.CONF_MEDIA_VIDEO, isCamOn, isMicOn);
                // The page may have been destroyed while the SDK worked.
                if (view != null) {
                    view.leavePage();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "createConf failed: " + sdkerr);
                if (view != null) {
                    view.setCreateConfBtnEnable(true);
                    view.showToast(ErrorMessageFactory.getMessageForError(sdkerr), 0, 0);
                }
            }
        });
    }

    /**
     * The name of the meeting room used, else the plain instant-meeting subject.
     */
    public String getSubject() {
        // Uses the personal room when usePersonalId is set, else the selected company room when
        // useVmrResource is set. A missing room or an empty name falls back to the default subject
        // string.
        VmrInfo vmr = getMeetingVmr();
        return vmr != null && !TextUtils.isEmpty(vmr.getName()) ? vmr.getName()
            : ContextHolder.getResContext().getString(R.string.hwmconf_default_subject_book);
    }

    @Override
    public void showSelectedVmr() {
        // An index outside cloudVmrs gives null, and the page is left as it was.
        VmrInfo vmr = getSelectedVmr();
        if (vmr != null) {
            view.setUseVmrIdText(vmr.getConfId(), vmr.getName());
            view.setSelectedMeetingInfo(vmr.getConfId(), MeetingIdType.CLOUD_MEETING_TYPE.ordinal(), vmr.getName());
            view.setConfVmrPwd(vmr.getGuestPwd());
        }
    }

    @Override
    public void openParticipants() {
        // Sends a copy, so the view cannot change the presenter's list.
        view.refreshAttendeeList(new ArrayList<>(attendees));
    }

    /**
     * Invitees come from the contacts screen, which returns them to CreateConfActivity's result.
     */
    @Override
    public void addParticipants() {
        view.setAddAttendeesArea(View.VISIBLE);
    }

    @Override
    public void openGuestPasswordSetting() {
        // Seeds the password page with the current state. The page's own switch only changes the
        // view; isOpenPwd and guestPwd change on onConfirm.
        view.setIsOpenPwdState(isOpenPwd);
        view.setOpenPwdSwitchChecked(isOpenPwd);
        view.setPwdSettingConfVmrPwd(guestPwd);
        showPage(PAGE_PWD);
    }

    @Override
    public void selectMeetingId() {
        // Without enabled company rooms there is nothing to choose, so no dialog opens.
        if (cloudVmrs.isEmpty()) {
            return;
        }
        // The dialog opens on the current index; the chosen index is stored before it is shown.
        view.showVmrSelectDialog(cloudVmrs, 0, selectedVmrIndex, index -> {
            selectedVmrIndex = index;
            showSelectedVmr();
        });
    }

    @Override
    public void selectAllowedUsers() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        view.showOptionPopup(allowJoinItems(activity),
            activity.getString(R.string.hwmconf_select_allow_join_book), (item, position) -> {
            // Guards the index into ALLOW_JOIN_TYPES, whose order matches the popup labels.
            if (position >= 0 && position < ALLOW_JOIN_TYPES.size()) {
                allowJoinUserType = ALLOW_JOIN_TYPES.get(position);
                view.setSelectedAllowIncomingUser(allowJoinUserType);
            }
        });
    }

    @Override
    public void showWaitingRoomHelp() {
        view.showToast(ContextHolder.getResContext().getString(R.string.hwmconf_waiting_room_help_book), 0, 0);
    }

    @Override
    public void setConfPassword() {
        openGuestPasswordSetting();
    }

    @Override
    public void onTimeZoneClick() {
        ConfLogger.info(TAG, "an instant meeting starts now: no time zone to pick");
    }

    @Override
    public void onPreMindDaysClick() {
        ConfLogger.info(TAG, "an instant meeting has no reminder");
    }

    @Override
    public void onCameraSwitchChanged(boolean isChecked) {
        // Overrides the base, which only logs; startConference reads this value.
        isCamOn = isChecked;
    }

    @Override
    public void onMicSwitchChanged(boolean isChecked) {
        isMicOn = isChecked;
    }

    @Override
    public void onJoinBeforeHostSwitchChanged(boolean isChecked) {
        ConfLogger.info(TAG, "an instant meeting starts with its host: " + isChecked);
    }

    @Override
    public void onJoinBeforeHostHelpClick() {
        ConfLogger.info(TAG, "onJoinBeforeHostHelpClick");
    }

    @Override
    public void onJoinBeforeHostTimeClick() {
        ConfLogger.info(TAG, "onJoinBeforeHostTimeClick");
    }

    @Override
    public void backToMainPage() {
        // Called by onConfirm after the password is applied.
        showPage(PAGE_CREATE);
    }

    @Override
    public void onAddAttendee() {
        addParticipants();
    }

    public Activity getActivity() {
        // The view doubles as the Activity when it is one; pickers and strings need it.
        return view instanceof Activity ? (Activity) view : null;
    }

    /**
     * Back leaves a sub-page for the create page, and the create page for good.
     */
    public void onBackPressed() {
        if (view == null) {
            return;
        }
        // Any sub-page returns to the create page; only the create page leaves the screen.
        if (currentPage != PAGE_CREATE) {
            showPage(PAGE_CREATE);
        } else {
            view.leavePage();
        }
    }
}
