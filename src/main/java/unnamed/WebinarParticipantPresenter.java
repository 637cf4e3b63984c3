/*
 * Drives the webinar participant list screen. It takes conference-state callbacks from NativeSDK
 * and sticky LoginCorpInfo events from EventBus, and turns them into counts, toasts and button
 * states on WebinarParticipantView. Sharing starts in onShareInviteClicked or onShareButtonClick
 * and may pass through a guest/audience popup whose choice reaches onShareTypeSelected. It ends in
 * doShareInvite, and along the way the password and link of the side not being shared are blanked
 * in the BookResult. The constructor registers both listeners, and release removes them and drops
 * the view; most view calls check for null first.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员列表界面
 */
public class WebinarParticipantPresenter extends InMeetingBasePresenter {
    public static final String TAG = "WebinarParticipantPresenter";

    /**
     * Set to null by release, so callbacks that arrive afterwards find no view to update.
     */
    public WebinarParticipantView view;

    /**
     * Holds the last isPublicRegister value. It is passed to showOrHideAlert, and in updateButtons
     * it hides the share button when sharing is not enabled.
     */
    public boolean isEnterpriseType;

    public WebinarParticipantPresenter(WebinarParticipantView view) {
        super(view);
        this.view = view;
        // Field initializers run before the constructor body, so confStateCallback is already
        // non-null when it is registered here; release removes it.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        // Because the subscriber is sticky, a LoginCorpInfo event that was already posted is
        // delivered on registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Invite clicks do nothing for users who are neither host nor co-host.
     */
    private void onInviteClick(View v) {
        if (isHostOrCoHost()) {
            showOrHideAlert(isEnterpriseType);
        }
    }

    public static int getAudienceCount() {
        int audienceListLimit = NativeSDK.getConfStateApi().getAudienceListLimit();
        int audienceCount = NativeSDK.getConfStateApi().getConfAudienceSize();
        ShowAudienceSizeInfo showAudienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
        // Stays 0 when the size info is missing, so an over-limit count then reads as 0. Examples:
        // limit 500 and size 501 with actual 3200 gives 3200; size 500 gives 500; a limit of 0
        // never switches.
        int audienceActualSize = 0;
        if (showAudienceSizeInfo != null) {
            audienceActualSize = showAudienceSizeInfo.getActualAudienceSize();
        }
        // Above the list limit the audience size is taken from the actual size info
        return (audienceListLimit > 0 && audienceCount > audienceListLimit) ? audienceActualSize : audienceCount;
    }

    public void hideParticipantView() {
        if (view != null) {
            view.returnToMeeting(false);
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (view == null) {
            HCLog.e(TAG, "mWebinarParticipantView obj is null");
            return;
        }
        // Leaves the participant screen when no conference is active at resume time.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            view.returnToMeeting(false);
        }
    }

    public void onShareReleased() {
    }

    public void onStop() {
    }

    @Override
    public void release() {
        // These steps undo the constructor's registrations; without them, callbacks and events
        // would keep reaching a presenter whose view is null.
        super.release();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        view = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each size-related callback ignores the value it receives and recomputes all three counts
     * from the current SDK state.
     */
    public ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            HCLog.i(TAG, "onConfAttendeeSizeChanged");
            updateAttendeeCount();
        }

        @Override
        public void onConfAudienceSizeChanged(int audienceSize) {
            HCLog.i(TAG, "onConfAudienceSizeChanged audienceSize: " + audienceSize);
            updateAttendeeCount();
        }

        @Override
        public void onAudienceListLimitChanged(int audienceListLimit) {
            HCLog.i(TAG, "onAudienceListLimitChanged audienceListLimit: " + audienceListLimit);
            updateAttendeeCount();
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
            // Only roll call and broadcast modes lead to a toast; any other mode is only logged.
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                handleRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                handleBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
            }
        }

        public void handleRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (rollCallInfo != null) {
                // The name comes from the roll-called user's id; the watch user id is passed on
                // but used only in the log line.
                String name = AttendeeNameUtil.getNameByUserId(rollCallInfo.getRollCalledUserId());
                handleRollCallChange(rollCallInfo.getRollCalledUserId(), name, rollCallInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
            }
        }

        public void handleBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (broadcastInfo != null) {
                String name = AttendeeNameUtil.getNameByUserId(broadcastInfo.getBroadcastedUserId());
                handleBroadcastChange(broadcastInfo.getBroadcastedUserId(), name, broadcastInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
            }
        }

        @Override
        public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
            HCLog.i(TAG, "onAudienceInfoSizeChanged");
            updateAttendeeCount();
        }

        @Override
        public void onWaitingListChanged(AttendeeList attendeeList) {
            updateAttendeeCount();
        }
    };

    @Override
    public void handleMeetingInfoChanged(MeetingInfo meetingInfo) {
        // updateButtons changes view visibility, so it is posted to the main thread instead of
        // running on the caller's thread.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                updateButtons();
            }
        });
    }

    @Override
    public void handleSelfRoleChanged(ConfRole role) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                updateButtons();
            }
        });
    }

    /**
     * Runs on the main thread. Only isPublicRegister is kept; the corp type appears only in the
     * log.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(LoginCorpInfo corpInfo) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpInfo.getCorpType());
        boolean currentIsEnterpriseType = corpInfo.isPublicRegister();
        if (isEnterpriseType == currentIsEnterpriseType) {
            return;
        }
        isEnterpriseType = currentIsEnterpriseType;
    }

    /**
     * Tags each item with the share-type string that onShareTypeSelected matches on, guest first
     * and then audience.
     */
    public List<ViewGroup> buildShareItems() {
        List<ViewGroup> items = new ArrayList<ViewGroup>();
        items.add(createPopItem(R.string.hwmconf_webinar_share_guest, "SHARE_GUEST_CONF"));
        items.add(createPopItem(R.string.hwmconf_webinar_share_audience, "SHARE_AUDIENCE_CONF"));
        return items;
    }

    /**
     * With sharing enabled, hosts and co-hosts choose guest or audience in a popup, and others
     * share the audience invite with the guest password and link blanked. With sharing disabled,
     * the screen hands off to checkAndCreateConf during a call and otherwise opens the
     * add-attendee dialog.
     */
    public void onShareInviteClicked() {
        if (ConfUI.isSharingEnabled()) {
            BookResult resutlt = BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            if (isHostOrCoHost()) {
                showSharePopup(resutlt);
            } else {
                resutlt.setGuestPassword("");
                resutlt.setGuestLink("");
                doShareInvite(resutlt, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            }
            HCLog.i(TAG, "isSupportShareInvite true");
        } else if (PrivateSdkApi.getCallApi().isInCall()) {
            ParticipantPresenter.checkAndCreateConf(view.getActivity(), null);
        } else {
            ParticipantAddHelper.openAddAttendeeDialog(view.getActivity());
        }
    }

    public void onShareButtonClick(View v) {
        final BookResult buzResIfo = BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        boolean selfCanAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
        // Everyone gets the audience-only share, with guest credentials blanked, except a host or
        // co-host who cannot switch to audience; only that user sees the popup.
        if (!isHostOrCoHost() || selfCanAudience) {
            buzResIfo.setGuestPassword("");
            buzResIfo.setGuestLink("");
            doShareInvite(buzResIfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
        } else if (view != null) {
            // The lambda captures buzResIfo, so the type chosen in the popup is applied to this
            // same result.
            view.showPopup(v, buildShareItems(), (shareType, pos) -> onShareTypeSelected(shareType, buzResIfo));
        }
    }

    /**
     * Blanks the other side's password and link before sharing. Any other type string leaves both
     * in place and passes a null ShareTypeEnum to doShareInvite.
     */
    public final void onShareTypeSelected(String shareType, BookResult result) {
        HCLog.i(TAG, " userClick share btn ");
        ShareTypeEnum shareTypeEnum = null;
        if (shareType.equals("SHARE_GUEST_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST;
            result.setAudiencePassword("");
            result.setAudienceLink("");
        } else if (shareType.equals("SHARE_AUDIENCE_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
            result.setGuestPassword("");
            result.setGuestLink("");
        } else {
            HCLog.i(TAG, " userClick normal conf share btn ");
        }
        doShareInvite(result, shareTypeEnum);
    }

    public final void doShareInvite(BookResult result, ShareTypeEnum shareType) {
        if (view == null || result == null) {
            return;
        }
        // With sharing enabled, a guest share by a host or co-host who can switch to audience
        // shows the alert instead; otherwise the share view opens with an invite click handler.
        // Without sharing, a plain share dialog is shown.
        if (ConfUI.isSharingEnabled()) {
            boolean isGuestShare = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST == shareType;
            if (isGuestShare && NativeSDK.getConfStateApi().getSelfCanSwitchToAudience() && isHostOrCoHost()) {
                showOrHideAlert(isEnterpriseType);
                return;
            }
            view.showShareItem(result, shareType, isGuestShare, (v) -> onInviteClick(v));
            HCLog.i(TAG, "isSupportShareInvite true");
        } else {
            view.showShareDialog(result, shareType);
        }
    }

    public final void updateAttendeeCount() {
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendeeCount = 0;
        if (sizeInfo != null) {
            // Panelists are video plus audio attendees, or 0 without size info. Online adds
            // audience and waiting attendees: 4 video, 2 audio, 3 waiting and 100 audience give 6
            // panelists and 109 online.
            attendeeCount = sizeInfo.getVideoAttendeeSize() + sizeInfo.getAudioAttendeeSize();
        }
        int waitingAttendeeCount = NativeSDK.getConfStateApi().getWaitingAttendeeSize();
        int audienceCount = WebinarParticipantPresenter.getAudienceCount();
        if (null != view) {
            view.showAttendeeCount(audienceCount);
            view.showPanelistCount(attendeeCount);
            view.showOnlineCount(audienceCount + waitingAttendeeCount + attendeeCount);
        }
    }

    public final void handleBroadcastChange(int broadcastUserId, String broadcastName, int watchUserId) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast broadcastUserId: " + broadcastUserId
                + " broadcastName: " + RouterUtil.resolveKeyC(broadcastName) + " watchUserId: " + watchUserId);
        if (view != null) {
            // The toast shows the broadcast name; 5 and the 133dp offset are passed to the view
            // unchanged.
            view.showToast(broadcastName, 5, DensityUtil.dp2px(133.0F));
        }
    }

    public final void handleRollCallChange(int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling rollCalledUserId: " + rollCalledUserId + " rollCalledName: " + RouterUtil.resolveKeyC(rollCalledName) + " watchUserId: " + watchUserId);
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        boolean isSelf = false;
        // No toast is shown when the local user is the one called; if self info is missing, the
        // toast is shown.
        if (selfConstantInfo != null && selfConstantInfo.getUserId() == rollCalledUserId) {
            isSelf = true;
        }
        if (!isSelf && view != null) {
            view.showToast(String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_call_by_host), StringUtil.maskMiddle(rollCalledName)), 7, DensityUtil.dp2px(133.0F));
        }
    }

    public final ViewGroup createPopItem(int textId, String shareMode) {
        // Inflated against the resumed activity with no parent, so the XML root's layout params
        // are dropped and set explicitly below.
        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.hwmconf_more_popwindow_item_default, null);
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        viewGroup.setTag(shareMode);
        TextView popText = (TextView)viewGroup.findViewById(R.id.hwmconf_text);
        popText.setText(AppContextHolder.getAppContext().getString(textId));
        return viewGroup;
    }

    /**
     * Host or co-host with sharing: share shown, add hidden. Without sharing and not an anonymous
     * join, add is shown unless in a call (then left as is), and share is hidden for the
     * enterprise type. For an anonymous join only share is hidden. Everyone else: add shown, share
     * hidden.
     */
    public final void updateButtons() {
        if (view == null) {
            return;
        }
        if (isHostOrCoHost()) {
            if (ConfUI.isSharingEnabled()) {
                view.updateShareState(View.VISIBLE);
                view.updateAddState(View.GONE);
                HCLog.i(TAG, "isSupportShareInvite true");
                return;
            }
            if (!ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)) {
                if (!PrivateSdkApi.getCallApi().isInCall()) {
                    view.updateAddState(View.VISIBLE);
                }
                view.updateShareState(isEnterpriseType ? View.GONE : View.VISIBLE);
            }
            else {
                view.updateShareState(View.GONE);
            }
        } else {
            view.updateAddState(View.VISIBLE);
            view.updateShareState(View.GONE);
        }
    }

    public void refreshParticipantInfo() {
        if (view != null) {
            updateAttendeeCount();
            // The add button is shown before updateButtons runs, which may hide it again for a
            // host with sharing enabled.
            view.updateAddState(View.VISIBLE);
            updateButtons();
        }
    }

    public final void showSharePopup(BookResult bookResult) {
        // The listener carries this presenter and bookResult, so the popup choice returns to
        // onShareTypeSelected with the same result.
        view.showShareError(new ShareItemClickListener(this, bookResult));
    }
}
