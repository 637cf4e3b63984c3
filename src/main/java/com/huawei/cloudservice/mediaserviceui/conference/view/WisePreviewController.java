/*
 * Drives a pre-join conference screen. It inflates a bound layout and shows a front-camera preview
 * on a surface. It turns the video, mic and speaker toggles, plus an entered or given conference
 * ID and password, into a join request. A surface callback registered during construction opens
 * the camera when the surface appears and releases it when the surface goes away, while the video
 * toggle switches between preview and an off view, asking for camera permission first if needed.
 * Join and topic lookups report back through callbacks that finish the hosting Activity on
 * success, reopen the password prompt, or close the screen in some failure cases.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;
import com.huawei.cloudservice.mediaserviceui.handle.ErrorCodeFactory;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.List;

import unnamed.ConfDialog;
import unnamed.ToastUtil;
import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.ServiceRegistry;
import unnamed.ConferenceJoiner;
import unnamed.PermissionUtils;
import unnamed.DialogStyleIds;
import unnamed.NetworkTipHelper;
import unnamed.MediaUiStringUtils;
import unnamed.WisePreviewClickHandler;
import unnamed.WisePreviewBinding;
import unnamed.LayoutRes;
import unnamed.MediaUiScreenUtils;
import unnamed.PreconfRes;
import unnamed.MediaUiDrawableRes;

/**
 * Acts as the click handler of its own bound layout; camera permission requests cast the context
 * to Activity, so the host is expected to be one.
 */
public class WisePreviewController extends FrameLayout implements WisePreviewClickHandler {
    public static final String TAG = "WisePreviewController";

    public final WisePreviewBinding binding;

    public Camera camera;

    public SurfaceHolder surfaceHolder;

    /**
     * Size of this view recorded when the surface is created; while either value is -1,
     * startCameraPreview leaves the camera's preview size unchanged.
     */
    public int previewWidth = -1;

    public int previewHeight = -1;

    /**
     * Set true in initViews before the surface callback is registered; surfaceCreated starts no
     * preview while it is false.
     */
    public boolean surfaceReady;

    // 入会会议号
    public String conferenceId;

    // 入会密码
    public String password;

    // 是否需要输入会议号
    public boolean confIdRequired;

    /**
     * Points at the spinning loading icon once showLoading has run.
     */
    public View loadingView;


    public WisePreviewController(Context context) {
        this(context, null);
    }

    public WisePreviewController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this FrameLayout; the binding
     * gets this object as handler before initViews sets toggle states and registers the surface
     * callback.
     */
    public WisePreviewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WisePreviewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setHandler(this);
        initViews();
    }

    /**
     * Mode values 2 and 3 show the earpiece or Bluetooth icon and label and disable the speaker
     * toggle; any other value leaves the layout as initViews set it.
     */
    private void setSpeakerMode(int audioMode) {
        switch (audioMode) {
            case 2:
                binding.speakerIcon.setImageResource(MediaUiDrawableRes.wise_earpiece);
                binding.speakerLayout.setEnabled(false);
                binding.speakerIcon.setEnabled(false);
                binding.speakerText.setText(StringResourceIds.conf_earpiece);
                break;
            case 3:
                binding.speakerIcon.setImageResource(MediaUiDrawableRes.conf_ic_public_bluetooth);
                binding.speakerLayout.setEnabled(false);
                binding.speakerIcon.setEnabled(false);
                binding.speakerText.setText(StringResourceIds.conf_bluetooth);
                break;
            default:
                break;
        }
    }

    /**
     * 根据入会结果处理
     *
     * @param resultCode result code
     */
    private void onJoinResult(int resultCode, final ConferenceInfo conferenceInfo) {
        // Success finishes the hosting Activity with the preconf transition, 2043 reopens the
        // password dialog, 2006 clears the stored password, and other failures close the screen
        // only when the ID was not to be typed by the user.
        if (resultCode == 0) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(PreconfRes.preconfui_enter_anim, PreconfRes.preconfui_exit_anim);
            }
        } else if (resultCode == ErrorCodeFactory.ERR_2043.getCode()) {
            showPasswordDialog();
        } else if (resultCode == ErrorCodeFactory.ERR_2006.getCode()) {
            password = "";
        } else {
            if (!confIdRequired) {
                onCloseClick(null);
            }
        }
        // Runs for every outcome, so the spinner started by showLoading before the join always
        // stops.
        binding.loadingIcon.clearAnimation();
        binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 会议主题查询结果
     *
     * @param resultCode     查询结果
     * @param conferenceInfo 信息
     */
    private void onTopicResult(int resultCode, final ConferenceInfo conferenceInfo) {
        // A failed lookup or a null info object closes the screen through onCloseClick, which also
        // releases the camera.
        if (resultCode == 0 && conferenceInfo != null) {
            binding.topicText.setText(conferenceInfo.getTopic());
        } else {
            onCloseClick(null);
        }
    }

    /**
     * Positive-button handler of the password dialog: an empty input keeps the dialog open with a
     * toast, and the dialog is dismissed and the join retried only when the network check returns
     * true.
     */
    private void onPasswordInput(DialogInterface dialogArg, int which) {
        ConfDialog dialog = (ConfDialog) dialogArg;

        EditText passwordInput = dialog.getContentView().findViewById(ViewIds.et_dialog_input);
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.conf_request_attendees_pwd_hint);
        } else {
            if (NetworkTipHelper.checkNetworkOrShowTip(getContext())) {
                dialog.dismiss();
                joinWithPassword(password);
            }
        }
    }

    /**
     * 打开前置摄像头
     *
     * @return 前置摄像头
     */
    public final Camera openFrontCamera() {
        // Walks camera indices in order and stops at the first front-facing camera that opens; an
        // open that throws is logged and the search goes on, so null is returned when no front
        // camera exists or none opens.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();

        Camera frontCamera = null;
        for (int i = 0; i < numberOfCameras && frontCamera == null; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    frontCamera = Camera.open(i);
                } catch (RuntimeException e) {
                    LogUI.logWarning(TAG, "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        return frontCamera;
    }

    /**
     * Password and topic arrive Base64-encoded and are decoded here. When the ID must be typed,
     * the ID field is shown and nothing is fetched; otherwise the topic is shown and, if the given
     * topic string is empty, a simple join call with three false flags is made whose result goes
     * to onTopicResult.
     */
    public void initJoinInfo(String conferenceID, String code, boolean confIdRequired, String topic) {
        conferenceId = conferenceID;
        password = MediaUiStringUtils.base64Decode(code);
        this.confIdRequired = confIdRequired;
        if (confIdRequired) {
            binding.confIdLayout.setVisibility(View.VISIBLE);
        } else {
            binding.confIdLayout.setVisibility(View.GONE);
            binding.topicText.setText(MediaUiStringUtils.base64Decode(topic));
            if (TextUtils.isEmpty(topic)) {
                ConferenceJoiner.getInstance().joinConferenceSimple(getContext(), conferenceID, password,
                        false, false, false, null,
                        (resultCode, o) -> onTopicResult(resultCode, o));
            }
        }
    }

    /**
     * Releases the camera before hiding the surface, and clears the video toggle so a later join
     * sends video off.
     */
    public void showVideoOff() {
        stopCamera();
        binding.previewSurface.setVisibility(View.GONE);
        binding.videoOffView.setVisibility(View.VISIBLE);
        binding.videoButton.setSelected(false);
    }

    @Override
    public void onMicClick(View v) {
        // XOR with true flips the toggle; onJoinClick reads the mic button's selected state as the
        // mute flag.
        v.setSelected(true ^ v.isSelected());
    }

    /**
     * Bottom-anchored input dialog that touching outside does not dismiss; cancel only dismisses,
     * OK goes through onPasswordInput.
     */
    public final void showPasswordDialog() {
        new ConfDialog.Builder(getContext())
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setPosition(DialogPosition.BOTTOM)
                .setAnimStyle(DialogStyleIds.main_menu_animStyle)
                .setCustomLayout(LayoutRes.uconference_dialog_input_layout)
                .setTitle(StringResourceIds.conf_request_attendees_pwd_title)
                .setNegativeButton(StringResourceIds.media_common_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(StringResourceIds.media_common_dialog_ok, (dialog, which) -> onPasswordInput(dialog, which))
                .setCancelOnTouchOutside(false)
                .build()
                .show();
    }

    /**
     * The surface is made visible before the preview starts, because startCameraPreview needs the
     * holder's Surface.
     */
    public void showVideoOn() {
        binding.previewSurface.setVisibility(View.VISIBLE);
        binding.videoOffView.setVisibility(View.GONE);
        startCameraPreview();
        binding.videoButton.setSelected(true);
    }

    /**
     * Stores the new password and reruns the normal join path, so the ID field and the toggles are
     * read again.
     */
    public void joinWithPassword(String pwd) {
        password = pwd;
        onJoinClick(binding.confIdLayout);
    }

    // 以下为点击事件监听
    @Override
    public void onJoinClick(View v) {
        String conferenceIdString = binding.confIdInput.getText().toString();

        // check input
        if (confIdRequired && TextUtils.isEmpty(conferenceIdString)) {
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.conf_input_conf_id_title);
            return;
        }

        if (!TextUtils.isEmpty(conferenceIdString)) {
            conferenceId = conferenceIdString;
        }

        // Toggle states become join flags: video button as video, mic button as the mute flag,
        // speaker icon as the audio flag.
        boolean openVideo = binding.videoButton.isSelected();
        boolean openMute = binding.micButton.isSelected();
        boolean openAudio = binding.speakerIcon.isSelected();
        showLoading();
        // The join is asynchronous; its result reaches onJoinResult, which also hides the spinner.
        ConferenceJoiner.getInstance().joinConference(getContext(), conferenceId, password,
                openVideo, openMute, openAudio, true, null,
                (resultCode, o) -> onJoinResult(resultCode, o));
    }

    @Override
    public void onSpeakerClick(View v) {
        v.setSelected(!v.isSelected());
        // Selected shows the earpiece label, unselected the speaker label.
        binding.speakerText.setText(v.isSelected() ? StringResourceIds.conf_earpiece : StringResourceIds.conf_speaker);
    }

    @Override
    public void onCameraClick(View v) {
        // The toggle flips first; turning it on without camera permission requests it and lets
        // PermissionListener choose showVideoOn or showVideoOff, while turning it off releases the
        // camera at once.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            if (!PermissionUtils.isCameraGranted((Activity) getContext())) {
                PermissionUtils.requestCameraPermission((Activity) getContext(), new PermissionListener(this));
            } else {
                showVideoOn();
            }
        } else {
            showVideoOff();
        }
    }

    @Override
    public void onCloseClick(View v) {
        // Only an Activity host is handled: the camera is released, then the Activity finishes;
        // any other context makes this a no-op.
        if (getContext() instanceof Activity) {
            stopCamera();
            ((Activity) getContext()).finish();
        }
    }

    /**
     * 释放摄像头
     */
    public final void stopCamera() {
        // A failing stopPreview is only logged so release still runs; nulling the field lets
        // startCameraPreview open a camera again.
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                LogUI.logDebug(TAG, "Camera failed to stop: " + e.getLocalizedMessage());
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * 启动视频预览
     */
    public final void startCameraPreview() {
        // Reuses an already open camera, or opens the front one.
        if (camera == null) {
            camera = openFrontCamera();
        }
        Surface mSurface = surfaceHolder.getSurface();
        if (null == mSurface) {
            return;
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Preview size is chosen only after surfaceCreated recorded this view's size, and the
            // chosen size goes to the camera in one setParameters call.
            if (previewWidth != -1 && previewHeight != -1) {
                Camera.Parameters mParameters = camera.getParameters();
                if (mParameters != null) {
                    Camera.Size closePreviewSize = chooseBestPreviewSize(previewWidth, previewHeight);
                    if (null != closePreviewSize) {
                        mParameters.setPreviewSize(closePreviewSize.width, closePreviewSize.height);
                    }
                    camera.setParameters(mParameters);
                }
            }
            // Screen rotation is converted into the angle given to setDisplayOrientation so the
            // preview follows the display rotation.
            int deviceAngle = MediaUiScreenUtils.getDisplayRotation(getContext());
            int rotationAngle = MediaUiScreenUtils.getRotationAngle(deviceAngle);

            camera.setDisplayOrientation(rotationAngle);
            camera.startPreview();
        } catch (Exception e) {
            LogUI.logWarning(TAG, "Camera failed to startPreview: " + e.getLocalizedMessage());
        }
    }

    /**
     * 选择最适合的预览分辨率，优先选择比例相近的
     *
     * @param width  预览宽度
     * @param height 预览高度
     * @return Size
     */
    public final Camera.Size chooseBestPreviewSize(int width, int height) {
        // Compares long-side to short-side ratios, so portrait and landscape sizes are matched
        // alike, and ignores resolution. Example: a 1080x2160 view gives target 2.0; among
        // supported 1920x1080 (1.78) and 1440x720 (2.0), 1440x720 wins with difference 0.
        Camera.Parameters parameters = camera.getParameters();
        float smallRatioDiff = -1;
        int targetLarge = Math.max(width, height);
        int targetSmall = Math.min(width, height);
        float targetRatio = (float) targetLarge / targetSmall;
        Camera.Size retSize = null;
        // 计算最接近宽高比的值  值大可能拉伸
        List<Camera.Size> vfSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size vfSize : vfSizes) {
            int vfLarge = Math.max(vfSize.width, vfSize.height);
            int vfSmall = Math.min(vfSize.width, vfSize.height);
            float vfRatio = (float) vfLarge / vfSmall;
            float diff = Math.abs(vfRatio - targetRatio);
            // The first size seeds the minimum; later sizes replace it only when strictly closer,
            // so ties keep the earlier size.
            if (smallRatioDiff < 0) {
                smallRatioDiff = diff;
                retSize = vfSize;
            }
            if (diff < smallRatioDiff) {
                smallRatioDiff = diff;
                retSize = vfSize;
            }
        }

        return retSize;
    }

    /**
     * Video and mic toggles start selected.
     */
    public final void initViews() {
        surfaceReady = true;
        binding.videoButton.setSelected(true);
        binding.micButton.setSelected(true);
        boolean hasEarpiece = HeadsetReceiver.hasBuiltinEarpiece(getContext());
        boolean usb = ServiceRegistry.getInstance().getPlatformService().isEnabled();
        // The speaker toggle stays usable unless the platform service reports enabled and there is
        // no built-in earpiece; setSpeakerMode may then disable it for earpiece or Bluetooth
        // output.
        boolean switchable = !usb || hasEarpiece;
        binding.speakerLayout.setEnabled(switchable);
        binding.speakerIcon.setEnabled(switchable);
        int audioMode = HeadsetReceiver.getAudioOutputType(getContext(), true);
        setSpeakerMode(audioMode);
        initSurfaceCallback();
        binding.getRoot().setOnClickListener(v -> {
            // 消费点击事件，防止穿透
        });
    }

    /**
     * Opens the front camera at once, then hands preview control to the surface lifecycle:
     * creation records this view's size and restarts the preview, destruction releases the camera.
     */
    public final void initSurfaceCallback() {
        camera = openFrontCamera();
        surfaceHolder = binding.previewSurface.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;

                previewWidth = WisePreviewController.this.getWidth();
                previewHeight = WisePreviewController.this.getHeight();

                if (!WisePreviewController.this.surfaceReady) {
                    LogUI.logWarning(TAG, "Camera failed to open: ");
                    return;
                }
                // Stopping first releases the camera opened earlier, and startCameraPreview
                // reopens it, so each new surface gets a freshly opened camera.
                try {
                    WisePreviewController.this.stopCamera();
                } catch (Exception e) {
                    LogUI.logDebug(TAG, "initSurfaceView:" + e);
                }
                WisePreviewController.this.startCameraPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                WisePreviewController.this.stopCamera();
            }
        });
    }

    /**
     * 显示等待动画
     */
    public final void showLoading() {
        // The rotate animation is loaded on each call and given a linear interpolator for an even
        // spin; onJoinResult clears it.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        loadingView = binding.loadingIcon;
        Animation rotate =
                AnimationUtils.loadAnimation(getContext(), PreconfRes.wise_loading_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.setAnimation(rotate);
        loadingView.startAnimation(rotate);
    }

    /**
     * Routes the camera permission outcome back to the controller: a grant starts the preview, a
     * denial shows the off view and deselects the video toggle that onCameraClick had selected.
     */
    public static class PermissionListener extends PermissionUtils.PermissionCallback {
        public WisePreviewController controller;

        public PermissionListener(WisePreviewController controller) {
            this.controller = controller;
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            controller.showVideoOff();
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            controller.showVideoOn();
        }
    }
}
