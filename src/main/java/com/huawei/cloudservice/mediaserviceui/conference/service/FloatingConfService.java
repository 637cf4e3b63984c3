/*
 * Keeps a running conference visible in a small draggable overlay window while the meeting screen
 * is away, and keeps the service in the foreground with a silent notification. onCreate wires the
 * shared singletons and registers phone, conference-status and display listeners; onStartCommand
 * either reopens the meeting screen or posts the notification. Status events 6, 7 and 10 show the
 * window, remove it, or mark it shown, and registration with the mediator as its UI view feeds the
 * user, share and webinar callbacks here. Those callbacks choose whose canvas fills the small
 * container: the getDisplayUserId path when canCancelJoin holds, the FloatingVideoHelper path
 * otherwise.
 */
package com.huawei.cloudservice.mediaserviceui.conference.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenShareEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.drag.FloatingDragListener;
import com.huawei.cloudservice.mediasdk.common.internal.PhoneStateChangeListener;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceVideo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediasdk.service.PreviewService;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback;
import unnamed.AttendeesDelegate;
import unnamed.CollectionUtil;
import unnamed.ColorRes;
import unnamed.ConfActionDispatcher;
import unnamed.SessionManager;
import unnamed.ConfStatusEvent;
import unnamed.ConfUiCallback;
import unnamed.ConfUiView;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceDialogManager;
import unnamed.ConferenceJoiner;
import unnamed.ConferenceLauncher;
import unnamed.ConferenceUserView;
import unnamed.DimenRes;
import unnamed.DismissableDialog;
import unnamed.MediaUiDrawableRes;
import unnamed.DrawableResIds;
import unnamed.ErrorHandlerImpl;
import unnamed.FloatingVideoHelper;
import unnamed.InMeetingMediator;
import unnamed.InMeetingViewProcessor;
import unnamed.ItemSelectListener;
import unnamed.LayoutRes;
import unnamed.MediaUiUtil;
import unnamed.MeetingReceiverCallback;
import unnamed.MediaServiceNotificationHelper;
import androidx.core.app.NotificationCompat;
import unnamed.OverlayPermissionChecker;
import unnamed.PermissionRequestCallback;
import unnamed.ResourceHelper;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.ShowableDialog;
import unnamed.StringResourceIds;
import unnamed.MediaUiStringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SystemCompat;
import unnamed.TimeFormatter;
import unnamed.TokenTaskScheduler;
import unnamed.ToastUtil;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

public class FloatingConfService extends Service implements ConfUiView, PhoneStateChangeListener.CallBack,
        ItemSelectListener
{
    private static final String TAG = "FloatingConfService";

    /**
     * One window-parameter object shared by every instance of the service; it is handed to the
     * drag listener and to every addView and updateViewLayout call, so the size and position
     * written by updateLayoutParams and layoutVideoSize take effect only on the next window
     * update.
     */
    public static final WindowManager.LayoutParams LAYOUT_PARAMS;

    /**
     * Compared with the root intent's action in onTaskRemoved to decide whether removing the task
     * ends the conference.
     */
    private static final String MAIN = "android.intent.action.MAIN";

    /**
     * Sentinel id returned by getDisplayUserId when no sharer, online presenter or locked user
     * exists; isZeroUserCameraOn treats it as camera-on, and updateNameAvatar swaps it for the
     * last shared media id.
     */
    private static final String DEFAULT_ZERO_COMBINED_ID = "participant_zero";

    /**
     * Built once at class load: top-start gravity makes x and y offsets from the top-left corner,
     * not-focusable keeps key input with the app underneath, and not-touch-modal lets touches
     * outside the window reach the windows behind it.
     */
    static
    {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = getWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.START;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        LAYOUT_PARAMS = params;
    }

    public ActionCallback errorHandler;

    public InMeetingViewProcessor uiEventHandler;

    /**
     * Default 0 until updateConfInfo reads the conference; 1 selects the audio layout,
     * elapsed-time ticker and audio notification text, while 0 selects the video sizing branch of
     * updateLayoutParams.
     */
    public int mediaType = 0;

    public SessionManager confSettings;

    public ConferenceDataManager conferenceData;

    public ConfUiCallback conferencePresenter;

    public PreviewService previewService;

    public SurfaceView previewSurface;

    public InMeetingMediator mediaManager;

    public FloatingVideoHelper floatingVideoHelper;

    /**
     * Together with currentCanvas, currentCombinedId and cameraEnabled, this is the snapshot
     * isSameVideo compares against to skip redundant refreshes of the small video window.
     */
    public ConfUserInfo currentUser = null;

    public HwVideoCanvas currentCanvas = null;

    public ConferenceInfo conferenceInfo;

    public View floatingView;

    public FrameLayout smallVideoContainer;

    public FrameLayout webinarPauseLayout;

    public FrameLayout smallDefaultContainer;

    public WindowManager windowManager;

    /**
     * Gate for onUiEvent and mirrored into FloatingVideoHelper.floatShown by onItemSelected;
     * showLeaveDialog and removeFloatingWindow callers clear it.
     */
    public boolean floatingShown;

    public HwTextView waitTipView;

    public ImageView avatarView;

    /**
     * Recreated on each showFloatingAudioView call for the audio layout; cancelling the old Timer
     * discards its scheduled task, and onDestroy cancels both.
     */
    public Timer timer;

    public TimerTask timerTask;

    /**
     * Read from the "show_with_share" extra on every start and cleared by the
     * close-floating-service share event; while set, showNotification posts nothing and onDestroy
     * cancels notification 1001 instead of leaving the foreground.
     */
    public boolean shareMode = false;

    /**
     * Holds width, height and rotation in that order, filled by the first initOrientation call and
     * swapped by later ones.
     */
    public int[] screenSize;

    public TextView timeView;

    /**
     * Stays -1 until the first configuration change, and while it does the display listener
     * ignores every display change.
     */
    public int lastRotation = -1;

    public String currentCombinedId;

    public boolean cameraEnabled;

    /**
     * Id chosen by getDisplayUserId for the zero path; isZeroUserCameraOn looks this user up.
     */
    public String currentUserId;

    /**
     * Chooses the overlay window type by API level: 26 and above get the application-overlay type,
     * 24 and 25 the phone type, and 23 or lower the toast type; for example, level 24 passes the
     * second test because 24 > 23.
     */
    public static int getWindowType()
    {
        if (Build.VERSION.SDK_INT >= 26)
        {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else if (Build.VERSION.SDK_INT > 23)
        {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
        else
        {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
    }

    @Override
    public void onListChanged(List<ConfUserInfo> listInfo)
    {
        SessionManager.getInstance().setInviteEnabled(true);
    }

    /**
     * Main-looper handler whose message 10 is posted with a 1000 ms delay by startFloating in
     * landscape; removeFloatingWindow and onDestroy remove it, so a pending show cannot re-add a
     * window that was just taken down.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 10:
                    showFloatingAudioView();
                    break;
                default:
                    break;
            }
        }
    };

    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener()
    {
        @Override
        public void onDisplayAdded(int displayId)
        {
            Logger.i(TAG, "onDisplayAdded:" + displayId);
        }

        @Override
        public void onDisplayRemoved(int displayId)
        {
            Logger.i(TAG, "onDisplayRemoved:" + displayId);
        }

        @Override
        public void onDisplayChanged(int displayId)
        {
            if (lastRotation == -1)
            {
                return;
            }
            int now = MediaUiScreenUtils.getScreenRotation(getContext());
            if (now == lastRotation)
            {
                return;
            }
            if ((lastRotation + now) % 2 != 0)
            {
                return;
            }
            Point point = MediaUiScreenUtils.getScreenSize(getContext());
            int res = mediaManager.getConference().getVideoOperator()
                    .setExternalScreenRotationAndSize(now, point.x, point.y);
            Logger.i(TAG, "onDisplayChanged now:%d last:%d res:%d %s", now, lastRotation, res, point);
            lastRotation = now;
        }
    };

    @Override
    public void showWaitingRoom()
    {
    }

    @Override
    public void setWaitingRoom(boolean enabled)
    {
        SessionManager.getInstance().setAudioOn(enabled);
        if (null != mediaManager)
        {
            mediaManager.setMicState(enabled, true);
        }
        ConfUserInfo user = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        if (null != user)
        {
            user.setEnableMic(enabled);
        }
    }

    @Override
    public void showUserInfo(final ConfUserInfo userInfo)
    {
        Logger.i(TAG, "inviteUserScreenShare:%s", userInfo.getDisplayName());
        if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId()))
        {
            scrollToTop();
        }
        else
        {
            mediaManager.inviteShare(userInfo.getCombinedId());
        }
    }

    @Override
    public void setConfName(String confName)
    {
        if (confSettings.isConferenceActive())
        {
            Logger.i(TAG, "inviteUserScreenShare isInMeetingAlive");
            return;
        }
        getPresenter().updateItem(getString(StringResourceIds.conf_is_chairman), () -> inviteUser(confName));
    }

    @Override
    public void scrollToTop()
    {
        if (ConferenceDataManager.getInstance().getShareCanvasMap().isEmpty())
        {
            exitConference();
        }
        else
        {
            getPresenter().hideToolbar();
        }
    }

    @Override
    public void exitConference()
    {
        HwShareConfig config = MediaUiUtil.createShareConfig(getString(StringResourceIds.conf_share_screen_ing),
                getString(StringResourceIds.conf_share_screen_stop),
                ConferenceDataManager.getInstance().getConferenceInfo().getMediaType() == 1 ?
                        getString(StringResourceIds.click_to_continue_audio_conf) :
                        getString(StringResourceIds.click_to_continue_vedio_conf));
        config.setAnnotateEnabled(true);
        mediaManager.getConference().getShareOperator().setShareParam(config);

        // A result of 0 locks the share orientation; updateShareState releases it.
        int res = mediaManager.getConference().getShareOperator().startShare((Intent) null);
        if (res == 0)
        {
            ConferenceDataManager.getInstance().setShareOrientationLocked(true);
        }
    }

    @Override
    public void clearScreen()
    {
    }

    @Override
    public void setControlsVisible(boolean visible, boolean notMultiUser)
    {
        if (!SessionManager.getInstance().isFullScreen())
        {
            return;
        }

        if (visible)
        {
            if (notMultiUser)
            {
                ToastUtil.showToastText(this, getString(StringResourceIds.conf_speak_at_low));
            }
        }
        else
        {
            ToastUtil.showToastText(this, getString(StringResourceIds.conf_speak_at_close));
        }
    }

    @Override
    public void showLoading()
    {
    }

    @Override
    public void hideLoading()
    {
    }

    @Override
    public void showError()
    {
    }

    @Override
    public void setDualMode(boolean started, boolean needVideoMode)
    {
        endFloatingConf(started, needVideoMode);
    }

    @Override
    public void showMenu()
    {
    }

    @Override
    public boolean isUserExist(long userId)
    {
        return false;
    }

    @Override
    public void setHandRaised(boolean handRaised)
    {
    }

    @Override
    public void showWaitingTip()
    {
    }

    @Override
    public void setHandsUpEnabled(boolean enabled)
    {
        if (!enabled && SessionManager.getInstance().isMicAllowed())
        {
            mediaManager.executeOption(AttendeeOptions.CLOSE_CAMERA);
        }
    }

    @Override
    public void showRecordState()
    {
        ToastUtil.showToastResBottom(this, StringResourceIds.conf_be_kickout);
        endFloatingConf(true, false);
    }

    @Override
    public void showLeaveDialog()
    {
        Logger.i(TAG, "removeFloatView");
        removeFloatingWindow();
        floatingShown = false;
    }

    @Override
    public void setWhiteboard(boolean hasBoard)
    {
    }

    @Override
    public void setMicEnabled(boolean enabled)
    {
    }

    @Override
    public void onShareStopped()
    {
    }

    @Override
    public void updateShareState(boolean isShareMode)
    {
        ConferenceDataManager.getInstance().setShareOrientationLocked(false);
    }

    @Override
    public void onConferenceReset()
    {
    }

    @Override
    public void enableRecord()
    {
    }

    @Override
    public void setLockEnabled(boolean lockEnabled)
    {
    }

    @Override
    public void refreshVideoList()
    {
    }

    @Override
    public void clearLayout()
    {
    }

    @Override
    public void setShareEnabled(boolean shareEnabled)
    {
    }

    @Override
    public void setRaiseHandEnabled(boolean raiseHandEnabled)
    {
    }

    @Override
    public void refreshView()
    {
    }

    @Override
    public ConferenceUserView getMeetingInfo()
    {
        return null;
    }

    @Override
    public void resetView()
    {
        boolean isVideoConf = conferenceData.isVideoConference();
        String selfCombinedId = conferenceData.getSelfCombinedId();
        if (isVideoConf && !conferenceData.hasLocalCanvas(selfCombinedId))
        {
            mediaManager.createLocalVideoCanvas();
        }
        ConfUserInfo userInfo = conferenceData.getConfUserInfo(selfCombinedId);
        if (null != userInfo)
        {
            userInfo.setState(1);
        }
        if (null != mediaManager)
        {
            mediaManager.restoreAudio();
            mediaManager.restoreVideo();
        }
        showFloatingAudioView();
    }

    @Override
    public void showSharing()
    {
    }

    @Override
    public void resetSharing()
    {
    }

    @Override
    public void showList(List<ConfUserInfo> listInfo)
    {
    }

    @Override
    public DismissableDialog getPrivateUserDialog()
    {
        return null;
    }

    @Override
    public void setScreenOn(boolean screenOn)
    {
    }

    @Override
    public void showSettings()
    {
        Logger.i(TAG, "showWaitingHostRoom unSupport !");
    }

    @Override
    public void stopPresentation()
    {
        if (null != getPresenter())
        {
            getPresenter().refreshUi();
        }
    }

    /**
     * The argument is not read; every call posts conference status 9.
     */
    public void notifyStatusChanged(boolean hasRecordingUsers)
    {
        SessionManager.getInstance().notifyConfStatus(9);
    }

    @Override
    public void showParticipantCount()
    {
    }

    @Override
    public void setMaxCount(int maxCount)
    {
        String toShow = getString(maxCount);
        if (conferenceData.isSelfAudience() && conferenceData.isWebinarPaused())
        {
            Logger.i(TAG, "showToast isSelfAudience:" + toShow);
            return;
        }
        ToastUtil.showToastText(this, toShow);
    }

    @Override
    public void setCount(int number)
    {
    }

    public void finishActivity()
    {
    }

    @Override
    public void updateUserList(List<ConfUserInfo> list, int ver)
    {
    }

    @Override
    public void onAudienceModeEntered()
    {
        if (ConferenceDataManager.getInstance().isSelfAudience())
        {
            if (ConferenceDataManager.getInstance().isSelfMediaOn())
            {
                getPresenter().setRecording(true);
            }
            else
            {
                if (null != getPresenter())
                {
                    getPresenter().showMenu();
                }
                ServiceRegistry.getInstance().getSupportService()
                        .createDialog(this, ResourceHelper.getString(StringResourceIds.close_audience_media))
                        .show();
            }
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen)
    {
    }

    @Override
    public void showOptions()
    {
    }

    @Override
    public void dismissDialog()
    {
    }

    @Override
    public void showUrl(String shareUrl)
    {
    }

    @Override
    public void setAttendeeVisible(boolean visible)
    {
        SessionManager.getInstance().notifyConfStatus(3);
    }

    @Override
    public void updateUserVideo(final ConfUserInfo userInfo)
    {
    }

    @Override
    public void removeUser(final ConfUserInfo userInfo)
    {
    }

    @Override
    public void setVideoWindowCount(final int pageCount)
    {
        Logger.w(TAG, "showConferenceErrorDialog:" + pageCount);
        if (OverlayPermissionChecker.canDrawOverlays(this) && getPresenter() != null)
        {
            getPresenter().setPageIndex(pageCount);
        }
        else
        {
            this.setDualMode(true, false);
        }
    }

    @Override
    public void updateParticipants(List<ConfUserInfo> users)
    {
    }

    @Override
    public void updateUser(ConfUserInfo userInfo)
    {
        if (userInfo != null && conferenceData.isSelf(userInfo.getCombinedId()))
        {
            setAttendeeVisible(true);
        }
    }

    @Override
    public void addUser(ConfUserInfo userInfo)
    {
    }

    public void selectUser(ConfUserInfo userInfo)
    {
    }

    @Override
    public void updatePageIndex(final int total, int current)
    {
    }

    @Override
    public int getCurrentPage()
    {
        return 0;
    }

    @Override
    public void setProgress(int progress)
    {
    }

    @Override
    public void showNetworkError()
    {
        Logger.i(TAG, "showWaitingRoom unSupport !");
        startFloating();
    }

    public final void backToConference()
    {
        intoInMeetingUI(false, false, false);
    }

    @Override
    public void setAudioEnabled(boolean audioEnabled)
    {
        SessionManager.getInstance().notifyConfStatus(8);
    }

    @Override
    public void setChatEnabled(boolean chatEnabled)
    {
        SessionManager.getInstance().notifyConfStatus(4);
    }

    @Override
    public void setVideoEnabled(boolean videoEnabled)
    {
    }

    @Override
    public void setVideoPreview(VideoQuality quality)
    {
    }

    @Override
    public void setCameraEnabled(boolean videoEnabled)
    {
    }

    @Override
    public void setPosition(int position)
    {
    }

    @Override
    public void setCameraOn(boolean cameraOn)
    {
    }

    @Override
    public void setShareUrl(String shareUrl)
    {
    }

    @Override
    public void setSpeakerOn(boolean speakerOn)
    {
        SessionManager.getInstance().setMicAllowed(speakerOn);
        if (null != mediaManager)
        {
            mediaManager.setCameraState(speakerOn, true);
        }
        ConfUserInfo userInfo = ConferenceDataManager.getInstance().getSelfConfUserInfo();
        if (null != userInfo)
        {
            userInfo.setEnableCamera(speakerOn);
            if (!(currentUser == null) && TextUtils.equals(userInfo.getCombinedId(), currentUser.getCombinedId()))
            {
                if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned())
                {
                    updateVideoVisibility();
                }
                else
                {
                    if (conferenceData.canCancelJoin())
                    {
                        updateZeroVideoView();
                    }
                    else
                    {
                        updateFloatingView();
                    }
                }

            }
        }
    }

    @Override
    public void setSharingEnabled(boolean isSharingEnabled)
    {
        Logger.i(TAG, "show audience tips view :", isSharingEnabled);
        if (isSharingEnabled)// 显示成员提示条
        {
            ServiceRegistry.getInstance().getSupportService()
                    .createTipDialog(mediaManager.getUiContext(),
                            ResourceHelper.getString(StringResourceIds.host_invite_tips), 1)
                    .show();
        }
    }

    @Override
    public void setLayoutMode(int layoutMode)
    {
    }

    @Override
    public void setVideoQuality(VideoQuality option)
    {
    }

    // 代理管理
    @Override
    public ActionCallback getErrorHandler()
    {
        return errorHandler;
    }

    @Override
    public ConfUiCallback getPresenter()
    {
        return conferencePresenter;
    }

    @Override
    public AttendeesDelegate getAudioController()
    {
        return null;
    }

    @Override
    public ShowableDialog getMessageSettingDialog()
    {
        return null;
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void updateListState(List<ConfUserInfo> list, boolean isTimerStarted)
    {
        boolean isVideoConf = conferenceData.isVideoConference();
        for (ConfUserInfo userInfo : list)
        {
            if (userInfo.getRole() == 2)
            {
                continue;
            }
            ConferenceDataManager.getInstance().updateLocalRecordState(userInfo);
            if (isVideoConf && !conferenceData.hasLocalCanvas(userInfo.getCombinedId()))
            {
                mediaManager.createRemoteCanvas(userInfo.getCombinedId());
            }

            userInfo.setState(1);

            if (userInfo.isChairman() && conferenceData.isWebinarConference() && conferenceData.isWebinarStarted()
                    && !conferenceData.isWebinarPaused())
            {
                TokenTaskScheduler.getInstance().cancelTask(ConferenceJoiner.getInstance().getCurrentConferenceId());
                conferenceData.setSharingDenied(false);
                onWebinarPauseChanged(false);
            }
        }

        if (isVideoConf && !conferenceData.canCancelJoin())
        {
            String floatCombinedId = floatingVideoHelper.getSelectedUserId();
            if (!TextUtils.isEmpty(floatCombinedId) && floatCombinedId.equals(conferenceData.getSelfCombinedId()))
            {
                floatingVideoHelper.setSelectedUserId(null);
            }
            floatingVideoHelper.updateUser();
        }
        notifyStatusChanged(ConferenceDataManager.getInstance().hasLocalRecordingUsers());

        refreshOngoingConference();
    }

    @Override
    public void showToast(String userCombinedId)
    {
        ConferenceDataManager.getInstance().removeShareView(userCombinedId);
        floatingVideoHelper.setSelectedUserId(null);
        if (conferenceData.canCancelJoin())
        {
            updateZeroVideoView();
        }
        else
        {
            floatingVideoHelper.updateUser();
        }
        conferenceData.releaseShareView();
        ConferenceDataManager.getInstance().muteRemoteShare(true);
    }

    @Override
    public void onWebinarPauseChanged(boolean showPauseView)
    {
        if (!ConferenceDataManager.getInstance().isSelfAudience())
        {
            if (webinarPauseLayout != null)
            {
                runOnUi(this::hidePauseView);
            }
            mediaManager.resumeUi();
            return;
        }
        if (webinarPauseLayout == null)
        {
            return;
        }
        runOnUi(() -> setWebinarPauseVisible(showPauseView));
    }

    @Override
    public void onSpecialPause()
    {
        conferenceData.setSharingDenied(true);
        onWebinarPauseChanged(true);
    }

    private void hidePauseView()
    {
        webinarPauseLayout.setVisibility(View.GONE);
    }

    private void setWebinarPauseVisible(boolean isPause)
    {
        boolean canvasNotEmpty = !CollectionUtil.isEmpty(conferenceData.getShareCanvasMap());

        if (isPause)
        {
            if (webinarPauseLayout.getVisibility() == View.GONE)
            {
                webinarPauseLayout.setVisibility(View.VISIBLE);
                mediaManager.enableLocalAudio(false);
                mediaManager.muteAllRemoteAudio(true);
                mediaManager.muteAllRemoteVideo(true);
                mediaManager.pauseUi("webinar pause");
                if (canvasNotEmpty)
                {
                    conferenceData.muteRemoteShare(true);
                }
            }
        }
        else
        {
            webinarPauseLayout.setVisibility(View.GONE);
            mediaManager.resumeUi();
            if (canvasNotEmpty)
            {
                conferenceData.muteRemoteShare(false);
            }
            else
            {
                if (conferenceData.canCancelJoin())
                {
                    updateZeroVideoView();
                }
                else
                {
                    updateFloatingView();
                }
            }
        }
        SessionManager.getInstance().notifyConfStatus(5);
    }

    @Override
    public void hideKeyboard()
    {
        getPresenter().setPageIndex(StringResourceIds.conf_remove_from_waiting_room);
    }

    @Override
    public void setTitle(String screenUserId)
    {
        Logger.i(TAG, "startScreenShareViewer:%s", screenUserId);
        floatingVideoHelper.setSelectedUserId(null);
        if (conferenceData.canCancelJoin())
        {
            updateZeroVideoView();
        }
        else
        {
            floatingVideoHelper.updateUser();
        }
    }

    @Override
    public void setSpeaker(ConfUserInfo userInfo)
    {
        if (null == userInfo)
        {
            Logger.e(TAG, "user info is null");
            return;
        }
        if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId()))
        {
            Logger.i(TAG, "stop share screen isSelfClient");
            boolean isInMeeting = SessionManager.getInstance().isRunning();
            if (isInMeeting && null != mediaManager)
            {
                mediaManager.getConference().getShareOperator().stopShare();
            }
        }
        else
        {
            mediaManager.stopUserShare(userInfo.getCombinedId());
        }
    }

    @Override
    public void setSubject(String subject)
    {
    }

    @Override
    public void setVideoQualities(Map<String, VideoQuality> videoQualities)
    {
    }

    @Override
    public void setAudioQuality(AudioQuality quality)
    {
    }

    @Override
    public void setAudioQualities(Map<String, AudioQuality> audioQualities)
    {
    }

    @Override
    public void startTimer()
    {
        Logger.i(TAG, "moveToWaitingRoom");
        floatingVideoHelper.setSelectedUserId(null);
    }

    public void showNetwork()
    {
    }

    @Override
    public void setUserState(boolean isOnlineFirstIndex, ConfUserInfo oldUserInfo)
    {
        floatingVideoHelper.setSelectedUserId(null);
        if (conferenceData.getShareSessionId() != null)
        {
            return;
        }
        if (conferenceData.canCancelJoin())
        {
            updateZeroVideoView();
        }
        else
        {
            floatingVideoHelper.updateVideo();
        }
    }

    @Override
    public void hideWaitingRoom()
    {
    }

    @Override
    public void setVideoQualityOption(VideoQuality option)
    {
    }

    @Override
    public void setMuted(boolean mute)
    {
    }

    @Override
    public void setLocked(boolean lock)
    {
    }

    @Override
    public void setBeautyEnabled(boolean beautyEnabled)
    {
    }

    @Override
    public void setMuteAll(boolean muteAll)
    {
    }

    public void setHostMode(boolean hostMode)
    {
    }

    @Override
    public void setSpeakerVolume(int volume)
    {
        SessionManager.getInstance().setInviteEnabled(true);
    }

    public void clearParticipants()
    {
    }

    @Override
    public void swapUsers(ConfUserInfo info1, ConfUserInfo info2)
    {
    }

    @Override
    public void onResumeUi()
    {
    }

    @Override
    public void onPauseUi()
    {
    }

    @Override
    public void onPendingLeaversRecorded()
    {
    }

    @Override
    public void refreshShareView()
    {
    }

    @Override
    public void refreshMenus()
    {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (floatingView != null && LAYOUT_PARAMS != null && floatingView.isAttachedToWindow())
        {
            updateLayoutParams(newConfig.orientation);
            windowManager.updateViewLayout(floatingView, LAYOUT_PARAMS);
        }
        if (!confSettings.isConferenceActive())
        {
            ConferenceDataManager.getInstance().updateRenderModes();
        }
        lastRotation = MediaUiScreenUtils.getScreenRotation(this);
        if (confSettings.isRunning())
        {
            initOrientation();
        }
    }

    @Override
    public void hideUi()
    {
    }

    public void showWaitingRoom(boolean needcameraon)
    {
    }

    @Override
    public void setPassword(String password)
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        if (ConferenceJoiner.getInstance().getCurrentConferenceId() == null)
        {
            stopSelf();
            return;
        }

        initServices();
        // 注册电话监听
        PhoneStateChangeListener.getInstance().register(this);
        Logger.i(TAG, "start floating conference service");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        conferenceData = ConferenceDataManager.getInstance();
        floatingVideoHelper = FloatingVideoHelper.getInstance();
        confSettings = SessionManager.getInstance();
        previewService = MediaServiceFactory.getInstance().getPreviewService(getContext());
        updateConfInfo();
        SessionManager.getInstance().registerConfStatusListener(this);
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(displayListener, null);
    }

    public final void updateConfInfo()
    {
        Logger.i(TAG, "updateConfInfo");
        if (conferenceData.getConference() == null)
        {
            Logger.e(TAG, "conference is null");
        }
        conferenceInfo = conferenceData.getConferenceInfo();
        if (null != conferenceInfo)
        {
            mediaType = conferenceInfo.getMediaType();
        }
        else
        {
            Logger.e(TAG, "conference info is null");
        }
    }

    public final void initServices()
    {
        uiEventHandler = new InMeetingViewProcessor(this);
        mediaManager = InMeetingMediator.getInstance();
        conferencePresenter = ConferenceDialogManager.getInstance();
        errorHandler = new ErrorHandlerImpl(getPresenter());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (ConferenceJoiner.getInstance().getCurrentConferenceId() == null)
        {
            return START_NOT_STICKY;
        }
        Logger.i(TAG, "onStartCommand");
        shareMode = intent.getBooleanExtra("show_with_share", false);
        boolean backToConf = intent.getBooleanExtra("back_to_conf", false);
        if (backToConf)
        {
            boolean isInitEnableCam = intent.getBooleanExtra("init_enable_camera", false);
            boolean isEnableMic = intent.getBooleanExtra("init_enable_mic", false);
            boolean executeAfterPerm = intent.getBooleanExtra("execute_after_request_permission", false);

            intoInMeetingUI(isInitEnableCam, isEnableMic, executeAfterPerm);
        }
        else
        {
            updateConfInfo();
            showNotification();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
        Logger.i(TAG, "onTaskRemoved:" + rootIntent.getAction());
        if (MAIN.equals(rootIntent.getAction()) || Intent.ACTION_VIEW.equals(rootIntent.getAction()))
        {
            setDualMode(true, false);
        }
    }

    @Override
    public void onDestroy()
    {
        if (null == confSettings)
        {
            super.onDestroy();
            return;
        }
        Logger.i(TAG, "stop floating service isInMeetingAlive:%b", confSettings.isConferenceActive());
        if (!confSettings.isConferenceActive() && SessionManager.getInstance().isRunning())
        {
            Logger.i(TAG, "stop share screen");
            if (null != mediaManager)
            {
                mediaManager.getConference().getShareOperator().stopShare();
            }
        }
        uiEventHandler.release();
        getPresenter().showSettings();
        mainHandler.removeMessages(10);
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        if (windowManager != null)
        {
            if (floatingView != null && floatingView.isAttachedToWindow())
            {
                windowManager.removeView(floatingView);
            }
        }
        if (shareMode)
        {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1001);
        }
        else
        {
            stopForeground(true);
        }
        floatingVideoHelper.setListener(null);
        PhoneStateChangeListener.getInstance().unregister(this);
        super.onDestroy();
        SessionManager.getInstance().unregisterConfStatusListener(this);
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        displayManager.unregisterDisplayListener(displayListener);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Delivered on the main thread; events are processed only while the window counts as shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(ConfActionDispatcher event)
    {
        if (floatingShown)
        {
            uiEventHandler.processEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShareEvent(ScreenShareEvent event)
    {
        if (event.getType() == ScreenShareEvent.Type.CLOSE_FLOATING_SERVICE)
        {
            Logger.i(TAG, "isShareMode:" + shareMode);
            shareMode = false;
            showNotification();
        }
    }

    @Override
    public void onItemSelected(ConfStatusEvent event)
    {
        if (event.getStatus() == 6)
        {
            Logger.i(TAG, "onConfStatusChange SHOW_FLOAT_VIEW");
            startFloating();
            floatingVideoHelper.floatShown = floatingShown;
        }
        else if (event.getStatus() == 7)
        {
            Logger.i(TAG, "onConfStatusChange removeFloatView");
            removeFloatingWindow();
            floatingShown = false;
            floatingVideoHelper.floatShown = false;
        }
        else if (event.getStatus() == 10)
        {
            Logger.i(TAG, "onConfStatusChange SHARE_RECEIVE_EVENT");
            floatingShown = true;
            floatingVideoHelper.floatShown = true;
            mediaManager.registerConfUiView(this);
        }
    }

    /**
     * 启动浮窗
     */
    public final void startFloating()
    {
        if (!confSettings.isPushToTalk())
        {
            Logger.i(TAG, "conference floating window not enable");
            return;
        }
        floatingShown = true;
        mediaManager.registerConfUiView(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            mainHandler.sendEmptyMessageDelayed(10, 1000);
        }
        else
        {
            showFloatingAudioView();
        }
    }

    /**
     * 构建悬浮框（音频或视频）
     */
    public final void showFloatingAudioView()
    {
        if (OverlayPermissionChecker.canDrawOverlays(this))
        {
            currentUser = floatingVideoHelper.getFloatingUser();
            if (mediaType == 1)
            {
                if (floatingView == null)
                {
                    floatingView = LayoutInflater.from(this).inflate(LayoutRes.uconf_floating_conf_audio_display, null);
                    floatingView.setOnTouchListener(new FloatingDragListener(windowManager, LAYOUT_PARAMS));
                    floatingView.setOnClickListener(this::onAudioFloatingClick);
                    timeView = floatingView.findViewById(ViewIds.tv_conf_float_time);
                }
                if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned())
                {
                    timeView.setTextColor(ContextCompat.getColor(this, ColorRes.emui_text_primary));
                    timeView.setText(getText(StringResourceIds.conf_float_in_waiting));
                }
            }
            else
            {
                showFloatingVideoView();
            }
            updateLayoutParams(getResources().getConfiguration().orientation);
            if (floatingView.getParent() != null)
            {
                windowManager.updateViewLayout(floatingView, LAYOUT_PARAMS);
            }
            else
            {
                windowManager.addView(floatingView, LAYOUT_PARAMS);
                Logger.d(TAG, "mWindowManager.addView:%s", floatingView);
            }
        }
        if (mediaType == 1)
        {
            if (timer != null)
            {
                timer.cancel();
            }
            timer = new Timer();
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    UiExec.submit(() ->
                    {
                        if (timeView != null && !SessionManager.getInstance().isHandUp() && !SessionManager.getInstance()
                                .isPinned())
                        {
                            updateTimeText(timeView);
                        }
                    });
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 构建视频悬浮框
     */
    public final void showFloatingVideoView()
    {
        if (floatingView == null)
        {
            floatingView = LayoutInflater.from(this).inflate(LayoutRes.uconf_floating_conf_video_display, null);
            floatingView.setOnTouchListener(new FloatingDragListener(windowManager, LAYOUT_PARAMS));
            floatingView.setOnClickListener(this::onFloatingViewClick);
            floatingView.setKeepScreenOn(true);
            smallVideoContainer = floatingView.findViewById(ViewIds.fl_float_small_container);
            smallDefaultContainer = floatingView.findViewById(ViewIds.fl_conf_small_default);
            waitTipView = floatingView.findViewById(ViewIds.tv_wait_tip);
            avatarView = floatingView.findViewById(ViewIds.iv_conf_small_default);
            webinarPauseLayout = floatingView.findViewById(ViewIds.fl_webinar_pause);

        }

        waitTipView.setVisibility(View.GONE);

        if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned())
        {
            if (mediaManager != null)
            {
                previewSurface = mediaManager.getLocalVideoCanvas().getView();
            }
            attachToContainer(previewSurface, smallVideoContainer);
            updateVideoVisibility();
        }
        else
        {
            floatingVideoHelper.setListener(this::onFloatingVideoChanged);

            if (conferenceData.canCancelJoin())
            {
                updateZeroVideoView();
            }
            else
            {
                updateFloatingView();
            }

        }
        if (webinarPauseLayout != null)
        {
            boolean isPause = conferenceData.isWebinarPaused();
            webinarPauseLayout.setVisibility(conferenceData.isSelfAudience() && isPause ?
                    View.VISIBLE : View.GONE);
        }
        // A sharing-denied state shows the pause layer at once and mutes, as in onSpecialPause.
        if (conferenceData.isSharingDenied())
        {
            onWebinarPauseChanged(true);
        }
    }

    public final boolean isSameVideo(ConfUserInfo userInfo, HwVideoCanvas videoCanvas)
    {
        return userInfo != null && videoCanvas != null && TextUtils.equals(currentCombinedId, userInfo.getCombinedId())
                && cameraEnabled == userInfo.isEnableCamera() && currentCanvas == videoCanvas;
    }

    /**
     * 关闭浮窗
     */
    public final void removeFloatingWindow()
    {
        mainHandler.removeMessages(10);
        if (windowManager != null && floatingView != null && floatingView.isAttachedToWindow())
        {
            windowManager.removeView(floatingView);
            Logger.i(TAG, "removeWindow:" + floatingView);
            return;
        }
        if (floatingView != null && !floatingView.isAttachedToWindow())
        {
            Logger.i(TAG, "removeWindow notAttachedToWindow:%s %s", windowManager, floatingView);
        }
    }

    private void inviteUser(String confName)
    {
        backToConference();
        showUserInfo(ConferenceDataManager.getInstance().getConfUserInfo(confName));
    }

    /**
     * 点击回到会议
     *
     * @param v 浮窗
     */
    private void onAudioFloatingClick(View v)
    {
        if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned())
        {
            openMeetingView();
        }
        else
        {
            backToConference();
        }
    }

    public final void attachToContainer(View view, FrameLayout container)
    {
        if (view.getParent() != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (container.getChildCount() != 0)
        {
            container.removeAllViews();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP | Gravity.END;
        container.addView(view, 0, params);
    }

    private void onFloatingVideoChanged(ConfUserInfo userInfo, HwVideoCanvas videoCanvas)
    {
        Logger.i(TAG, "float conf listener invoke:%s", MediaUiStringUtils.describeUserInfo(userInfo));
        if (isSameVideo(userInfo, videoCanvas))
        {
            return;
        }
        this.currentUser = userInfo;
        this.currentCanvas = videoCanvas;
        updateFloatingView();

        if (getContext() == null || windowManager == null)
        {
            return;
        }
        if (floatingView == null || !floatingView.isAttachedToWindow())
        {
            return;
        }
        updateLayoutParams(getResources().getConfiguration().orientation);
        windowManager.updateViewLayout(floatingView, LAYOUT_PARAMS);
    }

    public final void updateFloatingView()
    {
        updateNameAvatar();
        if (this.currentUser != null)
        {
            String combinedId = this.currentUser.getCombinedId();
            if (!SessionManager.getInstance().isOnFirstPage())
            {
                currentCanvas = FloatingVideoHelper.getInstance().getSelectedCanvas();
                if (currentCanvas != null)
                {
                    ConferenceDataManager.getInstance().muteRemoteVideos();
                }
                else
                {
                    currentCanvas = conferenceData.getLocalCanvas(combinedId);
                    if (currentCanvas != null)
                    {
                        ConferenceDataManager.getInstance().setRemoteStreamType(combinedId, 3);
                    }
                }
            }
            else
            {
                Logger.i(TAG, "updateFloatingVideoView ismOnlyAudioBoolean");
            }
            cameraEnabled = this.currentUser.isEnableCamera();
            currentCombinedId = this.currentUser.getCombinedId();
        }

        updateVideoCanvas();
    }

    public final void updateVideoCanvas()
    {
        SurfaceView floatView = null;
        if (currentCanvas != null)
        {
            floatView = currentCanvas.getView();
        }
        if (floatView != null)
        {
            if (floatView.getParent() != smallVideoContainer)
            {
                if (floatView.getParent() != null)
                {
                    Logger.d(TAG, "float view parent remove view");
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }

                if (smallVideoContainer.getChildCount() != 0)
                {
                    smallVideoContainer.removeAllViews();
                }

                Logger.i(TAG, "container add float view");
                smallVideoContainer.addView(floatView);
            }
            boolean haveShareCanvas = !CollectionUtil.isEmpty(ConferenceDataManager.getInstance().getShareCanvasMap());
            boolean isUserPresent = currentUser != null && (currentUser.isEnableCamera() || haveShareCanvas);
            if (isUserPresent && currentUser.getState() != 2)
            {
                Logger.i(TAG, "float view set visible");
                smallVideoContainer.setVisibility(View.VISIBLE);
                floatView.setVisibility(View.VISIBLE);
                floatView.setZOrderMediaOverlay(true);
                smallDefaultContainer.setVisibility(View.GONE);
            }
            else
            {
                Logger.i(TAG, "float view set gone");
                smallVideoContainer.setVisibility(View.GONE);
                smallDefaultContainer.setVisibility(View.VISIBLE);
            }
            floatingVideoHelper.setCameraOn(this.currentUser != null && this.currentUser.isEnableCamera());
        }
        else
        {
            floatingVideoHelper.setCameraOn(false);
            Logger.e(TAG, "float view is null");
            if (smallVideoContainer.getChildCount() != 0)
            {
                smallVideoContainer.removeAllViews();
            }
            smallDefaultContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updateZeroVideoView()
    {
        updateNameAvatar();
        currentUserId = getDisplayUserId();

        if (!SessionManager.getInstance().isOnFirstPage())
        {
            currentCanvas = FloatingVideoHelper.getInstance().getSelectedCanvas();
            if (currentCanvas != null)
            {
                ConferenceDataManager.getInstance().muteRemoteVideos();
            }
            else
            {
                currentCanvas = conferenceData.getLocalCanvas(currentUserId);
                if (currentCanvas != null)
                {
                    conferenceData.setRemoteStreamType(currentUserId, 3);
                }
            }
        }
        else
        {
            Logger.i(TAG, "updateZeroFloatingVideoView ismOnlyAudioBoolean");
        }
        updateZeroCanvas();
    }

    public final void updateZeroCanvas()
    {
        if (smallVideoContainer == null)
        {
            return;
        }
        SurfaceView floatView = null;
        if (currentCanvas != null)
        {
            floatView = currentCanvas.getView();
        }
        if (floatView != null)
        {
            if (floatView.getParent() != smallVideoContainer)
            {
                if (floatView.getParent() != null)
                {
                    Logger.d(TAG, "zero float view parent remove view");
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }

                if (smallVideoContainer.getChildCount() != 0)
                {
                    smallVideoContainer.removeAllViews();
                }

                Logger.i(TAG, "zero container add float view");
                smallVideoContainer.addView(floatView);
            }

            if (isZeroUserCameraOn())
            {
                Logger.i(TAG, "zero float view set visible");
                smallVideoContainer.setVisibility(View.VISIBLE);
                floatView.setVisibility(View.VISIBLE);
                floatView.setZOrderMediaOverlay(true);
                smallDefaultContainer.setVisibility(View.GONE);
            }
            else
            {
                Logger.i(TAG, "zero float view set gone");
                smallVideoContainer.setVisibility(View.GONE);
                smallDefaultContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            Logger.e(TAG, "float view is null");
            if (smallVideoContainer.getChildCount() != 0)
            {
                smallVideoContainer.removeAllViews();
            }
            smallDefaultContainer.setVisibility(View.VISIBLE);
        }

    }

    public final String getDisplayUserId()
    {
        String shareId = conferenceData.getFirstShareMediaId();
        if (!TextUtils.isEmpty(shareId))
        {
            return shareId;
        }

        String presentOrCoHostId = conferenceData.getShareSessionId();
        if (!TextUtils.isEmpty(presentOrCoHostId) && conferenceData.isOnline(presentOrCoHostId))
        {
            return presentOrCoHostId;
        }
        String lockedUserId = conferenceData.getLockedUserCombinedId();
        String selfId = conferenceData.getSelfCombinedId();
        if (!TextUtils.isEmpty(lockedUserId) && conferenceData.isOnline(lockedUserId) && !TextUtils.equals(
                lockedUserId, selfId))
        {
            return lockedUserId;
        }

        return DEFAULT_ZERO_COMBINED_ID;
    }

    public final boolean isZeroUserCameraOn()
    {
        boolean haveShareCanvas = !CollectionUtil.isEmpty(ConferenceDataManager.getInstance().getShareCanvasMap());
        if (TextUtils.equals(currentUserId, DEFAULT_ZERO_COMBINED_ID))
        {
            return true;
        }
        ConfUserInfo userInfo = ConferenceDataManager.getInstance().getConfUserInfo(currentUserId);
        if (userInfo == null || (!userInfo.isEnableCamera() && !haveShareCanvas)
                || userInfo.getState() == 2)
        {
            return false;
        }
        return true;
    }

    @Override
    public void updateUserPosition(ConfUserInfo user, ConfUserInfo oldUser, List<ConfUserInfo> userInfo,
            int volumeScore)
    {
        if (user != null)
        {
            String combinedId = user.getCombinedId();
            if (conferenceData.isSelf(combinedId))
            {
                return;
            }
            //语音激励变化
            String shareId = FloatingVideoHelper.getInstance().getSelectedUserId();
            if (user.isEnableCamera() && !conferenceData.hasLockedUser() && !conferenceData.hasShareSession()
                    && !combinedId.equals(shareId))
            {
                Logger.i(TAG, "onAudioVolumeIndication:" + user.getDisplayName());
                floatingVideoHelper.setSelectedUserId(combinedId);
                if (conferenceData.canCancelJoin())
                {
                    updateZeroVideoView();
                }
                else
                {
                    floatingVideoHelper.updateVideo();
                }
            }
        }
    }

    public final void openMeetingView()
    {
        String confId = conferenceInfo != null ? conferenceInfo.getConferenceId() : null;
        int mediaType = conferenceInfo != null ? conferenceInfo.getMediaType() : 0;
        ConferenceLauncher.getInstance().joinConference(this, confId, conferenceData.getJoinCode(), false, false, false,
                mediaType);
    }

    public void initOrientation()
    {
        if (mediaManager == null || mediaManager.getConference() == null)
        {
            return;
        }

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int currentOrientation = windowManager.getDefaultDisplay().getRotation();

        if (screenSize == null)
        {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenSize = new int[3];
            screenSize[0] = point.x;
            screenSize[1] = point.y;
            screenSize[2] = currentOrientation;
        }
        else
        {
            boolean isChanged = screenSize[2] % 2 != currentOrientation % 2;
            if (isChanged)
            {
                int tmp = screenSize[0];
                screenSize[0] = screenSize[1];
                screenSize[1] = tmp;
            }
            screenSize[2] = currentOrientation;
        }

        MediaVideoOperator videoOperator = mediaManager.getConference().getVideoOperator();
        int i = videoOperator.setExternalScreenRotationAndSize(currentOrientation, screenSize[0], screenSize[1]);
        Logger.i(TAG, "initOrientationEvent:%d %s", i, Arrays.toString(screenSize));
    }

    private void onFloatingViewClick(View v)
    {
        if (SessionManager.getInstance().isHandUp() || SessionManager.getInstance().isPinned())
        {
            openMeetingView();
        }
        else
        {
            backToConference();
        }
    }

    public final void intoInMeetingUI(boolean isInitEnableCam, boolean isEnableMic,
            boolean executeAfterRequestPermission)
    {
        Logger.i(TAG, "intoInMeetingUI");
        String confId = ConferenceJoiner.getInstance().getCurrentConferenceId();
        int mediaType = conferenceInfo != null ? conferenceInfo.getMediaType() : 0;
        boolean isMute = !SessionManager.getInstance().isLoudSpeaker();
        ConferenceLauncher.getInstance()
                .joinConferenceWithUI(this, confId, conferenceData.getJoinCode(), isInitEnableCam, isEnableMic, isMute,
                        mediaType, executeAfterRequestPermission);
    }

    public final void endFloatingConf(boolean isEnd, boolean needVideoMode)
    {
        if (mediaManager == null)
        {
            return;
        }
        mediaManager.exitConf(isEnd, needVideoMode);
        if (isEnd)
        {
            stopSelf();
        }
    }

    @Override
    public void onDataChanged(Object event)
    {
    }

    @Override
    public void requestPermissions(final String[] originalPerms, PermissionRequestCallback callback)
    {
        if (CollectionUtil.isEmptyArray(originalPerms))
        {
            callback.onGranted();
            return;
        }

        List<String> originalPermList = new ArrayList<>(originalPerms.length);

        for (String perm : originalPerms)
        {
            boolean isGranted = ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(this, perm);
            if (!isGranted)
            {
                originalPermList.add(perm);
            }
        }
        if (originalPermList.isEmpty())
        {
            callback.onGranted();
        }
        else
        {
            callback.onDenied(originalPermList);
        }
    }

    /**
     * 检测会议结束时间
     */
    public void checkConfEndTime()
    {
        if (!conferenceData.isSelfAudience())
        {
            return;
        }
        if (conferenceData.isWebinarConference() && conferenceData.getConferenceEndTime() != null)
        {
            if (conferenceData.isSharingDenied())
            {
                Logger.i(TAG, "isSpecialPause:" + Boolean.toString(conferenceData.isSharingDenied()));
                onWebinarPauseChanged(true);
                return;
            }
            if (conferenceData.isWebinarStarted() && !conferenceData.isWebinarPaused() && isBeforeEndTime()
                    && !TokenTaskScheduler.getInstance()
                    .hasTask(ConferenceJoiner.getInstance().getCurrentConferenceId()))
            {
                Logger.i(TAG, "Time before endTime");
                TokenTaskScheduler.getInstance().postTask(this::onEndTimeApproach,
                        ConferenceJoiner.getInstance().getCurrentConferenceId(), 10000L);
                return;
            }
            if (System.currentTimeMillis() >= conferenceData.getConferenceEndTime()
                    && !TokenTaskScheduler.getInstance()
                    .hasTask(ConferenceJoiner.getInstance().getCurrentConferenceId()))
            {
                Logger.i(TAG, "Time after endTime");
                TokenTaskScheduler.getInstance().postTask(this::onEndTimeReached,
                        ConferenceJoiner.getInstance().getCurrentConferenceId(), 10000L);
            }
        }
    }

    private void onEndTimeApproach()
    {
        if (!conferenceData.hasChairman())
        {
            ConfActionDispatcher.dispatch(83);
        }
    }

    private void onEndTimeReached()
    {
        if (!conferenceData.hasChairman())
        {
            ConfActionDispatcher.dispatch(18, StringResourceIds.conf_over);
        }
    }

    public final boolean isBeforeEndTime()
    {
        Long endTime = conferenceData.getEndTime();
        if (null == endTime)
        {
            Logger.e(TAG, "startTime or endTime is null");
            return false;
        }
        return System.currentTimeMillis() < conferenceData.getConferenceEndTime();
    }

    public final void refreshOngoingConference()
    {
        if (ConferenceDataManager.getInstance().isAdHocConferenceState()
                && ConferenceDataManager.getInstance().getTotalUserCount() > 2 && ConferenceDataManager.getInstance()
                .isLocalUser())
        {
            ConferenceDataManager.getInstance().updateOngoingConference();
        }
    }

    @Override
    public void onEvent(Object event, boolean useEventBus)
    {
        floatingVideoHelper.setSelectedUserId(null);
        if (conferenceData.canCancelJoin())
        {
            updateZeroVideoView();
        }
        else
        {
            floatingVideoHelper.updateVideo();
        }
    }

    public void runOnUi(Runnable runnable)
    {
        UiExec.submit(runnable);
    }

    @Override
    public void onUserHandsUp(List<ConfUserInfo> list)
    {
        if (ConferenceDataManager.getInstance().isPresentingOrCoHost() && list.size() > 0)
        {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(list.get(0).getDisplayName());
            for (int i = 1; i < list.size(); i++)
            {
                stringBuilder.append(',');
                stringBuilder.append(list.get(i).getDisplayName());
            }
            stringBuilder.append(' ');
            ToastUtil.showToastCancelable(this,
                    stringBuilder.toString() + getResources().getString(StringResourceIds.conf_handup), true);
        }
    }

    @Override
    public void onUserKickOut(List<ConfUserInfo> list)
    {
        boolean isSelfKicked = false;
        for (int i = 0; i < list.size(); i++)
        {
            ConfUserInfo userInfo = list.get(i);
            if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId()))
            {
                isSelfKicked = true;
            }
        }
        if (isSelfKicked)
        {
            showRecordState();
        }
    }

    @Override
    public void onUserLeave(List<ConfUserInfo> list)
    {
        Logger.i(TAG, "onUserLeave");
        boolean isVideoConf = conferenceData.isVideoConference();
        for (ConfUserInfo userInfo : list)
        {
            // A webinar audience member without a video canvas has nothing to remove.
            if (conferenceData.isAudienceUser(userInfo)
                    && !conferenceData.getLocalCanvasMap().containsKey(userInfo.getCombinedId()))
            {
                continue;
            }
            ConferenceDataManager.getInstance().removeUserFromLists(userInfo, false);
            // The stored chairman id is cleared when the leaving user is the chairman or matches it.
            // The end-time check below relies on an empty chairman id.
            if (userInfo.isChairman() || TextUtils.equals(userInfo.getCombinedId(),
                    conferenceData.getChairmanCombinedId()))
            {
                conferenceData.setChairmanCombinedId(null);
                Logger.i(TAG, "userinfoCombinerId:%s  ChairmanCombinedId:%s", userInfo.getCombinedId(),
                        conferenceData.getChairmanCombinedId());
            }
            if (conferenceData.removeShareView(userInfo.getCombinedId()))
            {
                showToast(userInfo.getCombinedId());
            }
            if (isVideoConf)
            {
                conferenceData.removeLocalCanvas(userInfo.getCombinedId());
            }
        }
        if (isVideoConf)
        {
            if (conferenceData.canCancelJoin())
            {
                updateZeroVideoView();
            }
            else
            {
                floatingVideoHelper.updateUser();
            }
        }
        notifyStatusChanged(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
        if (ConferenceDataManager.getInstance().isAdHocConferenceState()
                && ConferenceDataManager.getInstance().getTotalUserCount() < 2)
        {
            Logger.i(TAG, "onUserLeave p2p leaveConf");
            ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
        }
        if (TextUtils.isEmpty(conferenceData.getChairmanCombinedId()) && conferenceData.isWebinarConference()
                && conferenceData.isWebinarStarted() && !conferenceData.isWebinarPaused())
        {
            checkConfEndTime();
        }
    }

    @Override
    public void onUserUpdate(List<ConfUserInfo> list)
    {
        if (list != null && !list.isEmpty())
        {
            for (ConfUserInfo userInfo : list)
            {
                ConferenceDataManager.getInstance().updateUser(userInfo);
                ConferenceDataManager.getInstance().updateLocalRecordState(userInfo);
                String floatCombinedId = floatingVideoHelper.getSelectedUserId();
                if (!TextUtils.isEmpty(floatCombinedId) && floatCombinedId.equals(userInfo.getCombinedId())
                        && userInfo.getRole() == 2)
                {
                    floatingVideoHelper.setSelectedUserId(null);
                }
                String sessionId = ConferenceDataManager.getInstance().getShareSessionId();
                if (!TextUtils.isEmpty(sessionId) && sessionId.equals(userInfo.getCombinedId())
                        && userInfo.getRole() == 2)
                {
                    ConferenceDataManager.getInstance().setShareSessionId(null);
                }
                if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId()))
                {
                    SessionManager.getInstance().setMicAllowed(userInfo.isEnableCamera());
                }
            }
            if (conferenceData.canCancelJoin())
            {
                updateZeroVideoView();
            }
            else
            {
                floatingVideoHelper.updateUser();
            }
            String shareId = conferenceData.getFirstShareMediaId();
            // A sharer's picture-in-picture flag "1" is handled once.
            if (!TextUtils.isEmpty(shareId) && TextUtils.equals(conferenceData.getPictureInPictureState(shareId), "1")
                    && !conferenceData.isBroadcastHandled())
            {
                conferenceData.setBroadcastHandled(true);
            }
        }
        notifyStatusChanged(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
    }

    @Override
    public void onPayloadReceived(Object payload)
    {
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        MeetingReceiverCallback meetingReceiverCallback = mediaManager.getMeetingReceiverCallback();
        Logger.i(TAG, "onCallStateChanged:%d phoneNumber:%s %s", state, incomingNumber, meetingReceiverCallback);
        if (null != meetingReceiverCallback)
        {
            meetingReceiverCallback.onPhoneStateChange(state);
        }
    }

    public static Notification buildSilentNotification(NotificationCompat.Builder builder)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder.setGroup("silent");
            builder.setGroupAlertBehavior(1);
        }
        builder.setSound(null);
        builder.setVibrate(null);

        Notification notification = builder.build();
        //静音
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        return notification;
    }

    public final void showNotification()
    {
        if (conferenceInfo == null)
        {
            Logger.i(TAG, "showNotification mConferenceInfo == null");
            return;
        }

        if (shareMode)
        {
            Logger.i(TAG, "showNotification isShareMode:" + shareMode);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext(),
                MediaServiceNotificationHelper.channelConfig.getChannelId());
        String contentText;
        if (mediaType == 1)
        {
            contentText = this.getApplicationContext().getString(StringResourceIds.click_to_continue_audio_conf);
        }
        else
        {
            contentText = this.getApplicationContext().getString(StringResourceIds.click_to_continue_vedio_conf);
        }
        Intent intent = new Intent(this, InMeetingActivity.class);
        intent.putExtra("conference_id", conferenceInfo.getConferenceId());
        intent.putExtra("service_id", ConferenceDataManager.getInstance().getHomeMeetingLink());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                SystemCompat.getPendingIntentFlags());

        builder.setContentIntent(pendingIntent).setContentTitle(conferenceInfo.getTopic())
                .setSmallIcon(MediaServiceNotificationHelper.channelConfig.getSmallIcon()).setContentText(contentText)
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder.setChannelId(MediaServiceNotificationHelper.channelConfig.getChannelId());
        }

        Notification notification = buildSilentNotification(builder);

        if (!shareMode)
        {
            try
            {
                this.startForeground(1003, notification);
            }
            catch (IllegalStateException e)
            {
                Logger.e(TAG, "startForeground err:" + e);
            }
        }
    }

    public final void updateTimeText(TextView timeView)
    {
        long startTime = confSettings.getStartTime();
        String formatText;
        if (startTime == 0)
        {
            formatText = TimeFormatter.formatDuration(0, getContext());
        }
        else
        {
            formatText = TimeFormatter.formatDuration((System.currentTimeMillis() - startTime) / 1000, getContext());
        }
        if (!TextUtils.isEmpty(formatText))
        {
            timeView.setText(formatText);
        }
    }

    /**
     * 更新悬浮窗位置
     *
     * @param orientation 屏幕状态
     */
    public void updateLayoutParams(int orientation)
    {
        if (mediaType == 0)
        {
            if (smallVideoContainer == null && previewSurface == null || smallDefaultContainer == null)
            {
                return;
            }
            if (null != previewSurface)
            {
                if (previewSurface.getLayoutParams() instanceof FrameLayout.LayoutParams)
                {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
                    layoutVideoSize(orientation, previewSurface, layoutParams);
                }
            }
            else
            {
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) smallVideoContainer.getLayoutParams();
                layoutVideoSize(orientation, smallVideoContainer, layoutParams);
            }
        }
        else
        {
            LAYOUT_PARAMS.width = (int) getApplicationContext().getResources().getDimension(DimenRes.conference_dp_78);
            LAYOUT_PARAMS.height = (int) getApplicationContext().getResources().getDimension(DimenRes.conference_dp_93);
        }

        int realWidth = MediaUiScreenUtils.getRealScreenWidth(this);
        LAYOUT_PARAMS.x = realWidth - LAYOUT_PARAMS.width - getResources().getDimensionPixelSize(
                DimenRes.conference_dp_16);
        LAYOUT_PARAMS.y = getResources().getDimensionPixelSize(DimenRes.conference_dp_80);

        updatePauseLayout(orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public final void layoutVideoSize(int orientation, View videoLayout, FrameLayout.LayoutParams params)
    {
        if (videoLayout == null || params == null)
        {
            Logger.e(TAG, "layout params error");
            return;
        }
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) smallDefaultContainer.getLayoutParams();
        float scale;
        int dimensionPixelSize;
        ConferenceVideo conferenceVideo = MediaUiUtil.getConferenceVideo();
        scale = conferenceVideo.getHeight() * 1.0f / conferenceVideo.getWidth();
        dimensionPixelSize = getResources().getDimensionPixelSize(DimenRes.conference_dp_96);
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            containerParams.width = dimensionPixelSize;
            containerParams.height = (int) (dimensionPixelSize * scale);
            params.width = dimensionPixelSize;
            params.height = containerParams.height;
            videoLayout.setLayoutParams(params);
            smallDefaultContainer.setLayoutParams(containerParams);

        }
        else
        {
            containerParams.height = dimensionPixelSize;
            containerParams.width = (int) (dimensionPixelSize * scale);
            params.width = containerParams.width;
            params.height = dimensionPixelSize;
            videoLayout.setLayoutParams(params);
            smallDefaultContainer.setLayoutParams(containerParams);
        }

        LAYOUT_PARAMS.width = params.width;
        LAYOUT_PARAMS.height = params.height;
    }

    public final void updatePauseLayout(boolean isVertical)
    {
        if (webinarPauseLayout == null || LAYOUT_PARAMS == null || webinarPauseLayout.getVisibility() != View.VISIBLE)
        {
            return;

        }
        webinarPauseLayout
                .setBackgroundResource(isVertical ? DrawableResIds.webinar_float_pause :
                        DrawableResIds.webinar_float_pause_landscape);
        ViewGroup.LayoutParams layoutParams = webinarPauseLayout.getLayoutParams();
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) layoutParams;
        linearParams.width = LAYOUT_PARAMS.width;
        linearParams.height = LAYOUT_PARAMS.height;
        webinarPauseLayout.setLayoutParams(linearParams);
    }

    public final void updateVideoVisibility()
    {
        if (previewSurface != null)
        {
            if (SessionManager.getInstance().isMicAllowed()) // 开启摄像头
            {
                previewSurface.setVisibility(View.VISIBLE);
                smallVideoContainer.setVisibility(View.VISIBLE);
                smallDefaultContainer.setVisibility(View.GONE);
                previewService.startPreview(previewSurface,
                        SessionManager.getInstance().isScreenOn() ? HwVideoCaptureConfig.CameraDirection.CAMERA_FRONT :
                                HwVideoCaptureConfig.CameraDirection.CAMERA_REAR
                );
            }
            else  // 关闭摄像头
            {
                previewSurface.setVisibility(View.GONE);
                smallVideoContainer.setVisibility(View.GONE);
                smallDefaultContainer.setVisibility(View.VISIBLE);
                if (avatarView != null)
                {
                    avatarView.setImageResource(DrawableResIds.wise_preview_default_avatar);
                    avatarView.setColorFilter(null);
                }
            }
        }
        else
        {
            smallDefaultContainer.setVisibility(View.VISIBLE);
            // The avatar container is shown and the video container is hidden.
            smallVideoContainer.setVisibility(View.GONE);
            if (avatarView != null)
            {
                avatarView.setImageResource(DrawableResIds.wise_preview_default_avatar);
                avatarView.setColorFilter(null);
            }
        }

        if (waitTipView != null)
        {
            waitTipView.setVisibility(View.VISIBLE);
            waitTipView.bringToFront();
        }
    }

    public final void updateNameAvatar()
    {
        if (floatingView == null)
        {
            return;
        }
        if (currentUser == null && !conferenceData.canCancelJoin())
        {
            return;
        }
        if (avatarView == null)
        {
            return;
        }
        String name;
        String combinedId;
        if (conferenceData.canCancelJoin())
        {
            String shareId = getDisplayUserId();
            if (TextUtils.equals(shareId, DEFAULT_ZERO_COMBINED_ID))
            {
                combinedId = conferenceData.getLastSharedMediaId();
                name = conferenceData.getDisplayNameByCombinedId(conferenceData.getLastSharedMediaId());
            }
            else
            {
                combinedId = shareId;
                name = conferenceData.getDisplayNameByCombinedId(shareId);
            }
        }
        else
        {
            combinedId = currentUser.getCombinedId();
            name = currentUser.getDisplayName();
        }
        if (TextUtils.isEmpty(name))
        {
            avatarView.setImageResource(MediaUiDrawableRes.wise_name_default);
            avatarView.setColorFilter(null);
            return;
        }
        name = name.substring(0, 1);
        name = name.toLowerCase(Locale.ENGLISH);
        ConferenceDataManager.getInstance().setAvatarByLetter(avatarView, name);
        ConferenceDataManager.getInstance().setAvatarColor(avatarView, combinedId);
    }

    // The floating window shows the audience tip the way setSharingEnabled does, starts a screen
    // share the way exitConference does, and refreshes itself for the local user like updateUser.
    @Override
    public void showAudienceTips(boolean showTips)
    {
        setSharingEnabled(showTips);
    }

    @Override
    public void openScreenShare()
    {
        exitConference();
    }

    @Override
    public void onLocalUserUpdated(ConfUserInfo localUserInfo)
    {
        updateUser(localUserInfo);
    }

    /**
     * The floating window has one page.
     */
    @Override
    public int getPageCount()
    {
        return 0;
    }

    // The in-meeting screen's toolbar, menus, lists, chat, settings, dialogs and pages: the
    // floating window has none of them, so these calls change nothing here.
    @Override
    public void showUserList(View view)
    {
    }

    @Override
    public void setOptionsEnabled(boolean enable)
    {
    }

    @Override
    public void setMenuVisible(boolean visible)
    {
    }

    @Override
    public void setSpeakerMode(int mode)
    {
    }

    @Override
    public void showWaitingList(View anchor)
    {
    }

    @Override
    public void releaseResources()
    {
    }

    @Override
    public void hideControls()
    {
    }

    @Override
    public void refreshLayout()
    {
    }

    @Override
    public void showUserMenu(ConfUserInfo userInfo)
    {
    }

    @Override
    public void updateShareLayout(boolean isSharing)
    {
    }

    @Override
    public void hideOptions()
    {
    }

    @Override
    public void hideMenu()
    {
    }

    @Override
    public void hideSettings()
    {
    }

    @Override
    public void hideSharing()
    {
    }

    @Override
    public void onUserItemSelected(Object info)
    {
    }

    @Override
    public void onMuteResult(List<ConfUserInfo> muteFailUserList)
    {
    }

    @Override
    public void toggleOrientation()
    {
    }

    @Override
    public void onUnmuteResult(List<ConfUserInfo> unmuteFailUserList)
    {
    }

    @Override
    public void onUserInfoChanged(Object info)
    {
    }

    @Override
    public void openHelpPage()
    {
    }

    @Override
    public void onAudioModeEntered()
    {
    }

    @Override
    public void onMultiStreamChanged(boolean channelStatus)
    {
    }

    @Override
    public void showSetHostDialog(boolean isSetHost)
    {
    }

    @Override
    public void onWaitingRoomChanged(int size)
    {
    }

    @Override
    public void backFromFloatView()
    {
    }

    @Override
    public void refreshSettingMenu(int type)
    {
    }

    @Override
    public void setPageSwipeEnabled(boolean enable)
    {
    }

    @Override
    public void showChat(boolean isP2pChat)
    {
    }

    @Override
    public void dismissCallDialog()
    {
    }

    @Override
    public void showHowlingDetect()
    {
    }

    @Override
    public void resumeChatTips()
    {
    }

    @Override
    public void onVideoModeChanged()
    {
    }

    @Override
    public void showMessageSetting()
    {
    }

    @Override
    public void refreshChatPermission()
    {
    }

    @Override
    public void requestOverlayPermission()
    {
    }

    @Override
    public void onShareClick()
    {
    }

    @Override
    public void onChatPermissionChanged(boolean noPermission)
    {
    }

    @Override
    public void refreshSettings()
    {
    }

    @Override
    public void requestOverlayPermissionFor(int requestCode)
    {
    }

    @Override
    public void onUserListResult(List<ConfUserInfo> list, int confViewTotal)
    {
    }

    @Override
    public void switchControllerVisibility()
    {
    }

    @Override
    public void refreshAudioSettings()
    {
    }

    @Override
    public void onModeChanged(String changeModelUri)
    {
    }

    @Override
    public void refreshUserList()
    {
    }

    @Override
    public void setBroadcaster(boolean isBroadcaster)
    {
    }

    @Override
    public void setViewWatchMode(boolean isViewWatchMode)
    {
    }

    @Override
    public void dismissUserDialogs()
    {
    }

    @Override
    public void onStatusChanged(Object info, boolean isShowPopView)
    {
    }

    @Override
    public void setSpeakerUser(boolean isSpeakerUser)
    {
    }

    @Override
    public void showPrivateUserList()
    {
    }

    @Override
    public void onLiveStateChanged(boolean hasLive)
    {
    }

    @Override
    public void refreshChatChairman()
    {
    }

    @Override
    public void openPrivateChat(String communicationId)
    {
    }

    @Override
    public void onSpeakerChanged(boolean isSpeaker)
    {
    }

    @Override
    public void onCallNotAnswered()
    {
    }

    @Override
    public void onBarrageChanged(boolean isShowBarrage)
    {
    }

    @Override
    public void onLeaveClick()
    {
    }

    @Override
    public void updateControllerVisibility(boolean isControllerVisible)
    {
    }

    @Override
    public void refreshBulletScreen()
    {
    }

    @Override
    public void closeUserDialogs()
    {
    }

    @Override
    public void onScreenTap()
    {
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen)
    {
    }

    @Override
    public void onRaiseHandVisibilityChanged(boolean showRaiseHand)
    {
    }

    @Override
    public void onControllerReady()
    {
    }

    @Override
    public void onRotationAllowed(boolean canRotate)
    {
    }

    @Override
    public void onConferenceCodeChanged(String meetingConfCode)
    {
    }
}
