/*
 * Shared in-meeting screen logic that turns conference callbacks into UI updates. Local camera and
 * mic changes are posted to the main thread, then applied to the controller view, the self
 * ConfUserInfo and the meeting view; the camera flag is also saved in SessionManager. Volume
 * reports pick the loudest and second speaker, may move the major video view to the loudest remote
 * user, and drive a volume tip that hides itself 1500 ms after the last update. The bottom overlay
 * margin is recomputed from page state, orientation and controller visibility. Subclasses supply
 * the views, the list display and the audio controller, and conferenceManager and dialogManager
 * must be set before callbacks arrive, because several methods use them with no null check.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AttendeesDelegate;
import unnamed.ActionCallback;
import unnamed.ConferenceDataManager;
import unnamed.CallManager;
import unnamed.ConferenceUserView;
import unnamed.ConfControllerView;
import unnamed.ControllerUiSwitcher;
import unnamed.SessionManager;
import unnamed.ConfUiCallback;
import unnamed.ConfUiView;
import unnamed.DimenRes;
import unnamed.InMeetingMediator;
import unnamed.InMeetingViewProcessor;
import unnamed.NetworkTipHelper;
import unnamed.StringHolder;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;

/**
 * InMeetingActivity一些公共逻辑的抽象父类
 */
public abstract class InMeetingBaseActivity extends BaseActivity implements ConfUiView {
    public static final String TAG = InMeetingBaseActivity.class.getSimpleName();



    /**
     * Returned by getErrorHandler.
     */
    public ActionCallback errorHandler;

    /**
     * Returned by getPresenter; the quality setters and several other methods dereference it
     * without a null check.
     */
    public ConfUiCallback dialogManager;

    public InMeetingMediator bottomBar;

    /**
     * Recomputed on every configuration change and read by updateBottomMargin to pick the
     * landscape or portrait margins.
     */
    public boolean isLandscape;

    public View behaviorLayout;

    public ConferenceDataManager conferenceManager;

    public RelativeLayout tipLayout;

    public TextView tipTextView;

    public InMeetingViewProcessor callController;

    public TextView hostTextView;

    public View hostView;

    public LinearLayout tipsLayout;

    public boolean isTipShowing = false;

    /**
     * Last loudest user reported to updateUserPosition; clearSpeakerIfMuted resets it to null once
     * that user's mic is off.
     */
    public ConfUserInfo maxVolumeUser;

    public ConfUserInfo secVolumeUser;

    public ConfControllerView controllerUiManager;

    /**
     * Posted by showVolumeTip with a 1500 ms delay and removed before each repost, so the tip
     * disappears 1500 ms after the latest non-empty tip.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipLayout != null) {
                tipLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 在主线程切换本地摄像头状态
     *
     * @param isAllowed true：打开，false：关闭
     */
    @Override
    public void setSpeakerOn(boolean isAllowed) {
        // runOnUiThread runs the lambda at once on the UI thread and queues it otherwise, so
        // callers on any thread end up in setCameraEnabled2 on the main thread.
        runOnMainThread(() -> setCameraEnabled2(isAllowed));
    }

    /**
     * The multi-stream channel changes which controls apply, so the controller menu is rebuilt.
     */
    @Override
    public void onMultiStreamChanged(boolean channelStatus) {
        // The channel status flag is ignored; every call rebuilds the menu.
        if (null != controllerUiManager) {
            controllerUiManager.refreshControllerMenu();
        }
    }

    @Override
    public void onSpeakerChanged(boolean isSpeaker) {
        // The isSpeaker flag is ignored; only the user state shown by the controller is refreshed.
        if (null != controllerUiManager) {
            controllerUiManager.refreshUserState();
        }
    }

    @Override
    public abstract void setDualMode(boolean openCamera, boolean openDesktopShare);

    /**
     * 显示指定的用户列表
     *
     * @param userList 用户列表
     */
    @Override
    public abstract void showList(List<ConfUserInfo> userList);

    /**
     * 显示用户列表
     */
    @Override
    public abstract void showUserList(View view);

    /**
     * 显示等待用户列表
     */
    @Override
    public abstract void showWaitingList(View view);

    @Override
    public abstract ConferenceUserView getMeetingInfo();

    /**
     * 本地用户被移出会议时的处理
     */
    @Override
    public void showRecordState() {
        // When the page is resumed the presenter closes the participants view; otherwise a bottom
        // toast is shown unless the session is minimized, and setDualMode(true, false) is called
        // in both of those cases.
        boolean isResumed = isPageResumed();
        Logger.i(TAG, "kickOutSelf isResume:%b:", isResumed);
        if (isResumed) {
            getPresenter().closeParticipants();
        } else {
            if (!SessionManager.getInstance().isMinimized()) {
                ToastUtil.showToastResBottom(InMeetingBaseActivity.this,
                        StringResourceIds.conf_be_kickout);
            }
            setDualMode(true, false);
        }
    }

    /**
     * 处理设置会议中本地用户摄像头状态
     *
     * @param isAllowed true：打开，false：关闭
     */
    @Override
    public void setCameraEnabled(boolean isAllowed) {
        if (getMeetingInfo() != null) {
            // Only the local user is passed to showList, as a one-element list.
            List<ConfUserInfo> callUsers = new ArrayList<>();
            callUsers.add(conferenceManager.getSelfConfUserInfo());
            showList(callUsers);
        }
        if (null != controllerUiManager) {
            controllerUiManager.refreshUserState();
        }
    }

    /**
     * 处理会议加锁的通知
     *
     * @param isAllowed true：加锁，false：解锁
     */
    @Override
    public void setVideoEnabled(boolean isAllowed) {
        // Chooses the tip string from the flag (true gives the lock tip, false the unlock tip)
        // before the controller's lock state is updated.
        this.setMaxCount((isAllowed) ? StringResourceIds.lock_conf_tip : StringResourceIds.unlock_conf_tip);
        if (null != controllerUiManager) {
            controllerUiManager.setLockState(isAllowed);
        }
    }

    /**
     * 在主线程切换本地麦克风状态
     *
     * @param isAllowed true：打开，false：关闭
     */
    @Override
    public void setWaitingRoom(boolean isAllowed) {
        runOnMainThread(() -> setMicEnabled2(isAllowed));
    }

    /**
     * Runs on the main thread through setWaitingRoom and pushes the mic flag to the controller,
     * the self ConfUserInfo and the meeting view, in that order.
     */
    private void setMicEnabled2(boolean isAllowed) {
        if (null != controllerUiManager) {
            controllerUiManager.showCameraOpenState(isAllowed);
        }
        ConfUserInfo user = conferenceManager.getSelfConfUserInfo();
        if (user != null) {
            user.setEnableMic(isAllowed);
        }
        if (getMeetingInfo() != null) {
            getMeetingInfo().updateUser(Collections.singletonList(user));
        }

        // 校验最大音量用户是否仍有效
        clearSpeakerIfMuted(user);
    }

    /**
     * Applies the camera flag; the value stored through setMicAllowed is what syncMediaState later
     * passes back into setSpeakerOn.
     */
    private void setCameraEnabled2(boolean isAllowed) {
        SessionManager.getInstance().setMicAllowed(isAllowed);
        if (null != controllerUiManager) {
            controllerUiManager.setVideoState(isAllowed);
        }
        if (null != controllerUiManager) {
            controllerUiManager.refreshUserState();
        }
        ConfUserInfo user = conferenceManager.getSelfConfUserInfo();
        if (user != null) {
            user.setEnableCamera(isAllowed);
        }
        if (getMeetingInfo() != null) {
            getMeetingInfo().updateUser(Collections.singletonList(user));
        }
    }

    /**
     * 根据会议状态同步本地麦克风和摄像头状态
     *
     * @param conferenceInfo 会议信息
     */
    public void syncMediaState(ConferenceInfo conferenceInfo) {
        // Media is forced off unless any of these hold: SessionManager keeps media state, the
        // session is a rejoin, or the self user is marked as a reconnect update; in those cases
        // the stored audio and camera flags are reapplied instead.
        if (!SessionManager.getInstance().isKeepMediaState() && !SessionManager.getInstance().isRejoin()
            && !(conferenceManager.getSelfConfUserInfo() != null
                && conferenceManager.getSelfConfUserInfo().isReconnectUpdate())) {
            if (getBottomBar() != null) {
                getBottomBar().setMuted(true);
            }
            // Both SessionManager flags are cleared along with the UI, so a later syncMediaState
            // on the else path also restores them as off.
            SessionManager.getInstance().setAudioOn(false);
            setWaitingRoom(false);
            if (getBottomBar() != null) {
                getBottomBar().enableLocalVideo(false);
            }
            SessionManager.getInstance().setMicAllowed(false);
            setSpeakerOn(false);
        } else {
            setWaitingRoom(SessionManager.getInstance().isAudioOn());
            setSpeakerOn(SessionManager.getInstance().isMicAllowed());
        }
    }

    /**
     * 处理会议中的音量提示，将最大音量人员名字显示出来
     *
     * @param maxVolumeUser 音量最大的用户
     * @param secVolumeUser 音量第二的用户
     * @param userList 会议中用户的列表
     */
    @Override
    public void updateUserPosition(ConfUserInfo maxVolumeUser, ConfUserInfo secVolumeUser, List<ConfUserInfo> userList,
        int phoneNumNotInMeeting) {
        // Stored before any checks so clearSpeakerIfMuted can compare against the latest loudest
        // user.
        this.maxVolumeUser = maxVolumeUser;
        this.secVolumeUser = secVolumeUser;

        String maxName = null;
        String secName = null;
        if (maxVolumeUser != null) {
            String maxPeerId = maxVolumeUser.getCombinedId();

            boolean isMySelf = conferenceManager.isSelf(maxPeerId);

            // A name is shown only when it is non-empty and the mic is on; for example a loudest
            // user with a muted mic leaves maxName null, which hides the volume tip, while the
            // major view can still switch to them and the event below is still posted.
            if (!TextUtils.isEmpty(maxVolumeUser.getDisplayName()) && maxVolumeUser.isEnableMic()) {
                maxName = maxVolumeUser.getDisplayName();
            } else {
                Logger.e(TAG, "max user maxName is empty");
            }

            String callerId = CallManager.getInstance().getCallerId();

            // The major view follows the loudest speaker only if all hold: not the local user,
            // view not locked, no share active, and not the caller id from CallManager.
            if (!isMySelf && !conferenceManager.hasLockedUser() && !conferenceManager.isConfSharing()
                && !maxPeerId.equals(callerId)) {
                getAudioController().setMajorView(maxPeerId);
                Logger.i(TAG, "onAudioVolumeIndication:%s", maxVolumeUser.getDisplayName());
            }

            // Posted for every non-null loudest user, including the local user and when the major
            // view is not changed.
            EventBus.getDefault().post(new StringHolder(maxPeerId));
        }

        if (secVolumeUser != null) {
            if (!TextUtils.isEmpty(secVolumeUser.getDisplayName()) && secVolumeUser.isEnableMic()) {
                secName = secVolumeUser.getDisplayName();
            } else {
                Logger.e(TAG, "second user secName is empty");
            }
        }

        // The loudest name, or null, is stored through setChairmanPassword; clearSpeakerIfMuted
        // clears the same value.
        conferenceManager.setChairmanPassword(maxName);
        conferenceManager.setSecondSpeakerName(secName);

        Logger.d(TAG, "maxVolumeUser:%S; secVolumeUser%S", this.maxVolumeUser, this.secVolumeUser);

        if (getMeetingInfo() != null) {
            getMeetingInfo().showMessage(maxName, secName);
            getMeetingInfo().notifyDataChanged();
        }

        // A null maxName hides the tip or, on the first page, forwards null to the controller.
        showVolumeTip(maxName);

        if (controllerUiManager != null) {
            controllerUiManager.onUserListUpdate(userList);
        }
    }

    @Override
    public void updatePageIndex(int index, int speaker) {
        if (controllerUiManager != null) {
            // The index goes to the shared ControllerUiSwitcher indicator, not to
            // controllerUiManager, which is only checked for null; the speaker argument is not
            // used.
            ControllerUiSwitcher.getInstance().viewPagerIndicator.setCurrentIndex(index);
        }
    }

    /**
     * Clears the loudest-speaker state only when this user's mic is off and their combined id
     * matches maxVolumeUser; for example, muting the self user while they are the loudest sets
     * maxVolumeUser to null, stores null through setChairmanPassword and hides the tip.
     */
    public void clearSpeakerIfMuted(ConfUserInfo user) {
        if (user == null) {
            return;
        }
        if (!user.isEnableMic() && maxVolumeUser != null && TextUtils.equals(user.getCombinedId(),
            maxVolumeUser.getCombinedId())) {
            maxVolumeUser = null;
            conferenceManager.setChairmanPassword(null);
            showVolumeTip(null);
        }
    }

    @Override
    public void setVideoWindowCount(int previewCount) {
        if (getPresenter() != null) {
            // The preview count is passed straight through as the presenter's page index.
            getPresenter().setPageIndex(previewCount);
        } else {
            Logger.w(TAG, "showConferenceErrorDialog ,getDialogManager is null");
        }
    }

    /**
     * 此方法用于在android:configChanges中设置对应选项变化时的处理方法
     *
     * @param newConfig 当前的配置属性
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Must be updated before updateBottomMargin, which chooses margins by orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateBottomMargin();
    }

    public void runOnMainThread(Runnable runnable) {
        super.runOnUiThread(runnable);
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshView() {
        if (null != controllerUiManager) {
            controllerUiManager.refreshUserState();
        }
    }

    @Override
    public void setAudioQuality(AudioQuality audioQuality) {
        // getPresenter() returns dialogManager, so the check and the call use the same object; the
        // quality value is dropped when that object has no presenter.
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setLocalAudioQuality(audioQuality);
        }
    }

    @Override
    public void setVideoQuality(VideoQuality videoQuality) {
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setLocalVideoQuality(videoQuality);
        }
    }

    @Override
    public void setAudioQualities(Map<String, AudioQuality> audioQualityList) {
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setAudioQualities(audioQualityList);
        }
    }

    @Override
    public void setVideoQualities(Map<String, VideoQuality> videoQualityList) {
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setVideoQualities(videoQualityList);
        }
    }

    @Override
    public void setVideoQualityOption(VideoQuality videoQuality) {
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setContentVideoQuality(videoQuality);
        }
    }

    @Override
    public void setVideoPreview(VideoQuality videoQuality) {
        if (dialogManager.getPresenter() != null) {
            getPresenter().getPresenter().setPresentationVideoQuality(videoQuality);
        }
    }

    @Override
    public void setCameraOn(boolean isAllowed) {
        if (null != controllerUiManager) {
            controllerUiManager.setVideoState(isAllowed);
        }
    }

    public InMeetingMediator getBottomBar() {
        return bottomBar;
    }

    /**
     * 显示举手提示
     */
    public abstract void showHandsUpTips(String handsUpName, String handsUpInfo);

    public void clearHandsUpTips() {
        showHandsUpTips(null, null);
    }

    @Override
    public void hideKeyboard() {
        // Passes a string resource id as the page index to the presenter.
        getPresenter().setPageIndex(StringResourceIds.conf_remove_from_waiting_room);
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ConfUiCallback getPresenter() {
        return dialogManager;
    }

    @Override
    public ActionCallback getErrorHandler() {
        return errorHandler;
    }

    @Override
    public abstract AttendeesDelegate getAudioController();

    /**
     * 显示音量提示信息
     *
     * @param tipTxt 音量提示文本内容
     */
    public void showVolumeTip(String tipTxt) {
        // Off the first page the tip is shown in tipLayout; on the first page any visible tip is
        // hidden and the text, even null, goes to the controller's onSpeakerChanged instead.
        if (!SessionManager.getInstance().isOnFirstPage()) {
            if (null != tipTextView) {
                if (TextUtils.isEmpty(tipTxt)) {
                    // tipLayout is used whenever tipTextView is set, so both must be bound
                    // together.
                    tipLayout.setVisibility(View.GONE);
                } else {
                    if (hideTipRunnable != null) {
                        // Cancelling the pending hide before reposting keeps a tip that is
                        // refreshed often from flickering off mid-stream.
                        tipLayout.removeCallbacks(hideTipRunnable);
                    }
                    tipTextView.setText(tipTxt);
                    tipLayout.setVisibility(View.VISIBLE);
                    tipLayout.postDelayed(hideTipRunnable, 1500);
                }
            }
        } else {
            if (tipTextView != null && tipLayout.getVisibility() == View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
            }
            if (null != controllerUiManager) {
                controllerUiManager.onSpeakerChanged(tipTxt);
            }
        }
    }

    /**
     * 更新底部边距
     */
    public void updateBottomMargin() {
        if (null == controllerUiManager || behaviorLayout == null) {
            Logger.e(TAG, "inMeetingControllerUIManager or behaviorLayout is null");
            return;
        }
        ViewGroup.LayoutParams layoutParams = behaviorLayout.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            // An ad-hoc conference hides the overlay and returns without touching the margin.
            if (ConferenceDataManager.getInstance().isAdHocConferenceState()) {
                behaviorLayout.setVisibility(View.INVISIBLE);
                return;
            }
            // Page state 0 hides the overlay; any other state shows it and sets the margin, for
            // example portrait with page state 1 and the controller showing gives dp_68, and page
            // state 2 gives dp_180 in portrait or dp_64 in landscape.
            if (SessionManager.getInstance().getPageState() == 0) {
                behaviorLayout.setVisibility(View.INVISIBLE);
            } else {
                behaviorLayout.setVisibility(View.VISIBLE);
                if (!isLandscape) {
                    if (SessionManager.getInstance().getPageState() != 2) {
                        if (!controllerUiManager.isShowing()) {
                            // With the controller hidden both orientations use the same small
                            // dp_12 margin outside page state 2.
                            params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_12);
                        } else {
                            params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_68);
                        }
                    } else {
                        params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_180);
                    }
                } else {
                    if (SessionManager.getInstance().getPageState() != 2) {
                        if (!controllerUiManager.isShowing()) {
                            params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_12);
                        } else {
                            params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_64);
                        }
                    } else {
                        params.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_64);
                    }
                }
                // Only reached on the visible branch, so the hidden states keep whatever margin
                // was set before.
                behaviorLayout.setLayoutParams(params);
            }
        } else {
            Logger.e(TAG, "not instanceof  FrameLayout.LayoutParams");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        if (null != controllerUiManager) {
            controllerUiManager.onDestroyUi();
        }
        // NetworkTipHelper is released through a static call after the controller UI is torn down.
        NetworkTipHelper.release();
    }

    /**
     * 更新举手提示信息
     */
    public void updateRaisedHandsTips() {
        String handsUpNmaes;
        String handsUpInfo;
        // The tip depends only on the size of getAllUsersList: an empty list clears it, one user
        // shows that user's display name, and more than one shows the count, for example "3" for
        // three users.
        List<ConfUserInfo> confUserInfos = conferenceManager.getAllUsersList();

        if (confUserInfos.isEmpty()) {
            showHandsUpTips(null, null);
            return;
        }

        if (confUserInfos.size() == 1) {
            String confUsrinfo = confUserInfos.get(0).getDisplayName();

            // The audience or attendee wording is chosen by whether getRaisedHandsOnline is
            // non-empty, in both the single and the multiple case.
            if (!conferenceManager.getRaisedHandsOnline().isEmpty()) {
                handsUpInfo = getString(StringResourceIds.audience_one_hands_up_tips);
            } else {
                handsUpInfo = getString(StringResourceIds.attendee_one_hands_up_tips);
            }
            handsUpNmaes = confUsrinfo;
        } else {
            int size = confUserInfos.size();
            handsUpNmaes = String.valueOf(size);
            if (!conferenceManager.getRaisedHandsOnline().isEmpty()) {
                handsUpInfo = getString(StringResourceIds.audience_few_hands_up_tips);
            } else {
                handsUpInfo = getString(StringResourceIds.attendee_few_hands_up_tips);
            }
        }
        showHandsUpTips(handsUpNmaes, handsUpInfo);
    }

    @Override
    public void onShareStopped() {
        // The tips are rebuilt only while conferenceManager reports presenting or co-host;
        // otherwise they are cleared with two nulls.
        if (conferenceManager.isPresentingOrCoHost()) {
            updateRaisedHandsTips();
        } else {
            clearHandsUpTips();
        }
    }

    @Override
    public void stopPresentation() {
        if (getPresenter() != null) {
            ConfUiCallback dialogManager = getPresenter();
            dialogManager.refreshUi();
        }
    }
}
