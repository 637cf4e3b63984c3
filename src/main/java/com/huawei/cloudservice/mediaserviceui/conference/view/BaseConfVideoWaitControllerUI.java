/*
 * Pre-meeting video waiting screen that shows a local camera preview with mic and camera toggles.
 * The constructor inflates the video wait layout. For a webinar that is smoothed it switches to a
 * custom wait view; otherwise it places the controls and calls initPreview. initPreview attaches
 * the controller's cached local canvas view and starts or stops preview according to the session
 * flags. Camera toggles run through updateCameraOpen, ensureCameraPermission and startVideo, which
 * keep the icons, the preview view, the controller's camera and mic state and the session flags in
 * step. previewStarted tracks whether preview is running between these calls, and customViewShown
 * gates the countdown methods and the camera toggle.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.service.PreviewService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ConferenceControlBinding;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceDialogManager;
import unnamed.SessionManager;
import unnamed.MediaUiDrawableRes;
import unnamed.LayoutRes;
import unnamed.PermissionRequestCallback;
import unnamed.Refreshable;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;
import unnamed.DataBindingUtil;

public class BaseConfVideoWaitControllerUI extends BaseVideoControllerUI implements Refreshable {
    public static final String TAG5 = BaseConfVideoWaitControllerUI.class.getSimpleName();

    public final ConferenceControlBinding binding;

    /**
     * Created lazily by handleClick to re-enable the flip control after one second, and set back
     * to null once it fires.
     */
    public Timer previewTimer;

    /**
     * The controller's cached local canvas view; null until initPreview or startVideo fetches it.
     */
    public SurfaceView previewView;

    // true表示预览View已添加到布局中
    public boolean previewAttached = false;

    // 是否已启动预览
    public boolean previewStarted = false;

    /**
     * Obtained from MediaServiceFactory in initPreview, or lazily in startVideo.
     */
    public PreviewService previewService;

    // 用于标记当前是否已经显示了自定义的等待界面
    public boolean customViewShown = false;

    public BaseConfVideoWaitControllerUI(Context context) {
        this(context, null);
    }

    public BaseConfVideoWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseConfVideoWaitControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (ConferenceControlBinding) DataBindingUtil.inflate(inflater, LayoutRes.uconf_wait_controller_video_display, this,
            true);
        // Set before the early return below, so the controller is bound in both the wait-view and
        // the preview branch.
        binding.setController(this);
        // 满足条件时只显示等待界面，不初始化预览
        if (ConferenceDataManager.getInstance().isWebinarConference()
            && ConferenceDataManager.getInstance().isSmoothed()) {
            // Returning here leaves previewService and previewView null and skips margin setup;
            // customViewShown then makes updateCameraOpen return at once.
            showWaitView();
            return;
        }
        // 将button的下边距调整为屏幕高度的0.1
        // titleText的底部边距比button的下边距少25dp
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) binding.button.getLayoutParams();
        // Example: a screen 2400 px tall gives the button a 240 px bottom margin.
        buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, buttonParams.rightMargin,
            (int) (ScreenUtils.heightPixels(getContext()) * 0.1));
        binding.button.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Must follow the button update because it reads the button's new bottom margin.
        textParams.setMargins(textParams.leftMargin, textParams.topMargin, textParams.rightMargin,
            buttonParams.bottomMargin - ScreenUtils.dpToPix(getContext(), 25));
        binding.titleText.setLayoutParams(textParams);
        ConferenceInfo conf = ConferenceDataManager.getInstance().getConferenceInfo();
        // Without conference info no preview is set up, so previewService and previewView start
        // out null.
        if (conf == null) {
            Logger.e(TAG5, "<init> conference is null");
            return;
        }
        binding.timeText.setText(conf.getTopic());
        // Runs only when conference info exists; otherwise previewService and previewView stay
        // null.
        initPreview();
    }

    @Override
    public void onSwitchCameraClick(View v) {
        // 切换摄像头开关状态
        updateCameraOpen(!SessionManager.getInstance().isMicAllowed());
    }

    @Override
    public void onSwitchMicClick(View v) {
        // 切换扬声器开关状态
        showCameraOpenState(!SessionManager.getInstance().isAudioOn());
    }

    @Override
    public void updateCameraOpen(boolean isOpenNew) {
        // 如果当前是Wait View，不需要处理后续逻辑
        if (customViewShown) {
            return;
        }
        // Checked before either branch; with no conference a failure toast is shown and no flag or
        // icon changes.
        if (conferenceController.getConference() == null) {
            ToastUtil.showToastResBottom(conferenceController.getContext(),
                StringResourceIds.uconference_operation_failure);
            return;
        }
        if (isOpenNew) {
            // Turning the camera on goes through the permission check; startVideo then runs
            // immediately or from the grant callback.
            ensureCameraPermission();
        } else {
            // 关闭摄像头的动作
            binding.cameraImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_video_before_meeting_close));
            // Stopping preview and clearing previewStarted together lets a later startVideo start
            // it again.
            conferenceController.stopPreview();
            previewStarted = false;
            if (previewView != null) {
                previewView.setVisibility(View.GONE);
            }
            // The placeholder image takes the place of the hidden preview.
            if (binding.mainImage.getVisibility() != View.VISIBLE) {
                binding.mainImage.setVisibility(View.VISIBLE);
            }
            // 隐藏翻转摄像头按钮
            binding.audioPanel.setVisibility(View.GONE);
            // Controller and session are updated after the UI, matching the order in startVideo.
            conferenceController.setCameraState(false, false);
            SessionManager.getInstance().setMicAllowed(false);
        }
    }

    @Override
    public void setSpeakerMode(int mode) {
        // Speaker mode changes are only logged on this screen.
        Logger.i(TAG5, "set speaker mode");
    }

    @Override
    public void showCameraOpenState(boolean isOpen) {
        // Session audio flag first, then the icon, then the controller if present;
        // refreshUserState calls this with the stored flag just to redraw.
        SessionManager.getInstance().setAudioOn(isOpen);
        if (isOpen) {
            binding.shareImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting));
        } else {
            binding.shareImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting_close));
        }
        if (conferenceController != null) {
            conferenceController.setMicState(isOpen, false);
        }
    }

    @Override
    public void onDetachTimer() {
        // Clearing both flags means the next startVideo or initPreview calls startPreview again.
        super.onDetachTimer();
        previewAttached = false;
        previewStarted = false;
    }

    @Override
    public void onPreviewStopped() {
        // Cleared so that a later startVideo restarts preview after the service reports a stop.
        previewStarted = false;
    }

    @Override
    public void updatePreview() {
        // Only replaces the view when one is already held, so nothing is fetched while the wait
        // view or missing conference info left it null; the fresh canvas view is added to
        // videoPanel again.
        if (previewView != null) {
            previewView = conferenceController.getCachedLocalCanvas().getView();
            attachPreviewView(previewView);
        }
    }

    @Override
    public void onPreviewReleased() {
    }

    @Override
    public void handleClick(View view) {
        // Cleared here, and preview is restarted directly below with the new direction.
        previewStarted = false;
        // Blocks repeated flips until the timer task re-enables the panel.
        binding.audioPanel.setClickable(false);
        if (previewTimer == null) {
            previewTimer = new Timer();
        }

        // 1秒内时间内禁止此控件点击
        previewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UiExec.submit(() -> {
                    if (previewTimer != null) {
                        previewTimer.cancel();
                        previewTimer.purge();
                        previewTimer = null;
                    }
                    binding.audioPanel.setClickable(true);
                });
            }
        }, 1000);
        // 切换前后摄像头
        SessionManager.getInstance().toggleScreenOn();
        previewService.startPreview(previewView,
            SessionManager.getInstance().isScreenOn() ? HwVideoCaptureConfig.CameraDirection.CAMERA_FRONT :
                HwVideoCaptureConfig.CameraDirection.CAMERA_REAR);
        // The controller is told the same direction the preview just started with.
        conferenceController.setFrontCamera(SessionManager.getInstance().isScreenOn());
    }

    @Override
    public void refresh() {
        // refresh, onActivityResume and dismissPopup forward to the countdown view only while the
        // wait view is shown.
        if (!customViewShown) {
            return;
        }
        binding.pauseView.refresh();
    }

    @Override
    public void onActivityResume() {
        if (!customViewShown) {
            return;
        }
        binding.pauseView.resumeCountdown();
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
        if (!customViewShown) {
            return;
        }
        // The superclass dismissal always runs; the countdown pauses only in the wait view.
        binding.pauseView.pauseCountdown();
    }

    /**
     * refresh user mic and camera state
     */
    @Override
    public void refreshUserState() {
        // Redraws mic state first, then camera state, from the stored session flags; in the wait
        // view updateCameraOpen returns early.
        super.refreshUserState();
        showCameraOpenState(SessionManager.getInstance().isAudioOn());
        updateCameraOpen(SessionManager.getInstance().isMicAllowed());
    }

    public final void showWaitView() {
        // Set before the view changes so that the refresh and lifecycle methods start forwarding
        // to pauseView.
        customViewShown = true;
        binding.pauseView.refresh();
        // Back from the wait view leaves the conference through onLeaveConfClick.
        binding.pauseView.setBackListener(() -> handleBack());
        binding.chatPanel.setVisibility(View.GONE);
        binding.pauseView.setVisibility(View.VISIBLE);
    }

    private void handleBack() {
        onLeaveConfClick(null);
    }

    public final void ensureCameraPermission() {
        // With camera permission already granted, video starts at once. Otherwise the controller
        // requests it; denial shows a rationale dialog for the denied list and the camera stays
        // off.
        if (ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(getContext(),
            Manifest.permission.CAMERA)) {
            startVideo();
        } else {
            // 请求访问相机的权限
            conferenceController.requestPermissions(new String[]{Manifest.permission.CAMERA},
                new PermissionRequestCallback() {
                    @Override
                    public void onDenied(List<String> list) {
                        ConferenceDialogManager.getInstance().showPermissionRationale(list);
                    }

                    @Override
                    public void onGranted() {
                        startVideo();
                    }
                });
        }
    }

    public final void startVideo() {
        binding.cameraImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_video_before_meeting));
        // Created here when the constructor skipped initPreview.
        if (previewService == null) {
            previewService = MediaServiceFactory.getInstance().getPreviewService(getContext());
        }
        // Fetches and attaches only when no view is held yet, so the same canvas is not re-added
        // on every start.
        if (previewView == null) {
            previewView = conferenceController.getCachedLocalCanvas().getView();
            attachPreviewView(previewView);
        }
        // previewStarted keeps preview from being started twice; the direction follows the session
        // flag, as in handleClick.
        if (!previewStarted) {
            previewService.startPreview(previewView,
                SessionManager.getInstance().isScreenOn() ? HwVideoCaptureConfig.CameraDirection.CAMERA_FRONT :
                    HwVideoCaptureConfig.CameraDirection.CAMERA_REAR);
            previewStarted = true;
        }
        // previewView has been set by initPreview or above.
        if (previewView.getVisibility() != View.VISIBLE) {
            previewView.setVisibility(View.VISIBLE);
        }
        if (binding.mainImage.getVisibility() != View.GONE) {
            binding.mainImage.setVisibility(View.GONE);
        }
        // 显示翻转摄像头按钮
        if (binding.audioPanel.getVisibility() != View.VISIBLE) {
            binding.audioPanel.setVisibility(View.VISIBLE);
        }
        // Controller and session flag are set after the UI, so a later refreshUserState redraws
        // the same state.
        conferenceController.setCameraState(true, false);
        SessionManager.getInstance().setMicAllowed(true);
    }

    public final void attachPreviewView(View view) {
        if (view == null) {
            Logger.i(TAG5, "preview view is error");
            return;
        }
        // A view can have only one parent, so it is detached from any earlier container before
        // addView.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // 显示全屏
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 1 draws the preview above the first child of videoPanel and below any later
        // children.
        binding.videoPanel.addView(view, 1, params);
        previewAttached = true;
    }

    public final void initPreview() {
        // 此处获取previewService，后面需要操作
        previewService = MediaServiceFactory.getInstance().getPreviewService(getContext());
        // Fetched fresh on each call, replacing any view held earlier.
        previewView = conferenceController.getCachedLocalCanvas().getView();
        // attach时先将view从原父布局中移除
        attachPreviewView(previewView);

        // isMicAllowed acts as the camera-on flag here. When true, the flip panel and preview are
        // shown and preview starts once. When false, preview stops and the closed camera icon is
        // shown with the preview and flip panel hidden.
        if (SessionManager.getInstance().isMicAllowed()) {
            if (binding.audioPanel.getVisibility() != View.VISIBLE) {
                binding.audioPanel.setVisibility(View.VISIBLE);
            }
            if (previewView.getVisibility() != View.VISIBLE) {
                previewView.setVisibility(View.VISIBLE);
            }
            if (!previewStarted) {
                previewService.startPreview(previewView,
                    SessionManager.getInstance().isScreenOn() ? HwVideoCaptureConfig.CameraDirection.CAMERA_FRONT :
                        HwVideoCaptureConfig.CameraDirection.CAMERA_REAR);
                previewStarted = true;
            }
        } else {
            conferenceController.stopPreview();
            previewStarted = false;
            binding.cameraImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_video_before_meeting_close));
            previewView.setVisibility(View.GONE);
            binding.audioPanel.setVisibility(View.GONE);
        }
        // The voice icon follows the session audio flag, independent of the camera branch.
        if (SessionManager.getInstance().isAudioOn()) {
            binding.shareImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting));
        } else {
            binding.shareImage.setImageDrawable(getResources().getDrawable(MediaUiDrawableRes.conf_ic_voice_before_meeting_close));
        }
        // The controller gets camera, direction and mic state from the same session flags the UI
        // just drew.
        conferenceController.setCameraState(SessionManager.getInstance().isMicAllowed(), false);
        conferenceController.setFrontCamera(SessionManager.getInstance().isScreenOn());
        conferenceController.setMicState(SessionManager.getInstance().isAudioOn(), false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Same margin rule as the constructor, reapplied because screen height can differ after
        // rotation; unlike the constructor, it also runs in the wait view.
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) binding.button.getLayoutParams();
        buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, buttonParams.rightMargin,
            (int) (ScreenUtils.heightPixels(getContext()) * 0.1));
        binding.button.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        textParams.setMargins(textParams.leftMargin, textParams.topMargin, textParams.rightMargin,
            buttonParams.bottomMargin - ScreenUtils.dpToPix(getContext(), 25));
        binding.titleText.setLayoutParams(textParams);
    }
}
