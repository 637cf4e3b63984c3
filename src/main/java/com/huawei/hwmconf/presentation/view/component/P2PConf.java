/*
 * Renders the in-call screen of a one-to-one call: peer name, avatar, an encryption badge and a
 * hang-up button. bindConfPage stores whether the call is video and fills the views;
 * refreshBackground then picks a half-transparent or opaque black backdrop from that flag, the SDK
 * camera state and camera permission. While attached, a device callback re-runs refreshBackground
 * on each camera change, and attaching a video call schedules a camera open. onClick hands each
 * click to UiHook with an AspectJ join point, and the hang-up handler posts a hang-up event on the
 * default EventBus only once the conference reports connected.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.DeviceStatus;

import unnamed.ActivityTracker;
import unnamed.ChineseSpelling;
import unnamed.ConfUiConfig;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;
import unnamed.P2PConfTask;
import unnamed.PermissionUtil;
import unnamed.PopupHelper;
import unnamed.StringUtil;
import org.aspectj.runtime.reflect.Factory;

public class P2PConf extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "P2PConf";
    public View container;
    public ImageView avatarView;
    public TextView nameView;
    public ImageView hangUpView;
    public ViewGroup encryptionArea;
    /**
     * Set by bindConfPage; read at attach time and in each background refresh.
     */
    public boolean isVideo;

    public final ConfDeviceNotifyCallback cameraCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus status) {
            HCLog.i(TAG, " onCameraStateChanged status : " + status);
            // Runs on the view's handler: a camera that just turned on is checked after 1000 ms,
            // any other state at once, and refreshBackground reads the state again from the SDK
            // rather than using status.
            postDelayed(() -> onCameraRefresh(),
                    status == DeviceStatus.DEVICE_ON ? 1000 : 0);
        }

        private void onCameraRefresh() {
            refreshBackground();
        }
    };

    public P2PConf(Context context) {
        super(context);
        initView(context);
    }

    public P2PConf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public P2PConf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public P2PConf(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        // The inflated root also gets this click listener, though the shown hang-up handler acts
        // only on the hang-up button's id.
        View v = LayoutInflater.from(context).inflate(R.layout.hwmconf_p2p_conf_layout, this, false);
        v.setOnClickListener(this);
        addView(v);

        container = findViewById(R.id.hwmconf_p2p_conf_container);
        avatarView = findViewById(R.id.hwmconf_p2p_conf_avatar);
        nameView = findViewById(R.id.hwmconf_conf_p2p_conf_name);
        hangUpView = findViewById(R.id.hwmconf_conf_p2p_conf_hang_up);
        encryptionArea = findViewById(R.id.conf_encryption_area);
        if (hangUpView != null) {
            hangUpView.setOnClickListener(this);
        }
    }

    public void bindConfPage(Bitmap avatar, String name, boolean isVideo) {
        HCLog.i(TAG, " setP2PConfPage avatar : " + avatar + " , name : " + StringUtil.maskByLength(name)
                + " , isVideo : " + isVideo);
        this.isVideo = isVideo;
        // Order matters: the name step sets a generated default avatar, and setP2PConfAvatar then
        // replaces it only when a bitmap is given.
        setP2PConfName(name);
        refreshBackground();
        setP2PConfAvatar(avatar);
    }

    private void setP2PConfName(String name) {
        // An empty name leaves the old text and avatar as they were.
        if (nameView == null || TextUtils.isEmpty(name)) {
            return;
        }
        nameView.setText(name);
        PopupHelper.bindTextTip(nameView, name);
        setDefaultAvatar(name);
    }

    public void setP2PConfAvatar(Bitmap avatar) {
        if (avatar != null && avatarView != null) {
            avatarView.setImageBitmap(avatar);
        }
    }

    public final void setDefaultAvatar(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        CircleHeaderDefaultDrawable headerDefaultDrawable = new CircleHeaderDefaultDrawable(
                getContext(), ChineseSpelling.toPinyinOrSelf(name, ""), name);
        avatarView.setImageDrawable(headerDefaultDrawable);
    }

    public final void refreshBackground() {
        if (container == null) {
            return;
        }

        DeviceStatus cameraState = NativeSDK.getDeviceMgrApi().getCameraState();
        boolean hasCameraPermission = PermissionUtil.hasPermission("CAMERA_PERMISSION");
        HCLog.i(TAG, " setP2PConfIsVideo isVideoConf : " + isVideo
                + " , cameraState : " + cameraState + " , hasCameraPermission : " + hasCameraPermission);
        // The mask colour needs all three conditions; e.g. a video call with the camera on but no
        // camera permission still gets opaque black.
        boolean canShowMask = isVideo && cameraState == DeviceStatus.DEVICE_ON && hasCameraPermission;
        container.setBackgroundResource(canShowMask ? R.color.hwmconf_black_50 : R.color.hwmconf_black);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the removal in onDetachedFromWindow, so a detached view gets no camera
        // callbacks.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(cameraCallback);

        // isVideo must already be set by bindConfPage when the view attaches; binding later
        // schedules no camera open.
        if (isVideo) {
            // After 1000 ms the camera is opened only if the current top activity is still alive
            // and the camera permission is granted.
            postDelayed(() -> {
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                boolean isActivityAlive = ActivityTracker.getInstance().isActivityAlive(activity);
                HCLog.i(TAG, " onAttachedToWindow isActivitySurviving : " + isActivityAlive);
                if (isActivityAlive && PermissionUtil.isCameraGranted()) {
                    NativeSDK.getDeviceMgrApi().openCamera(true);
                }
            }, 1000);
        }
        encryptionArea.setVisibility(ConfUiConfig.getInstance().isEncryptCall() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(cameraCallback);
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPointStaticPart();
    }

    public static void initJoinPointStaticPart() {
        // The static part describes execution of onClick(View); it is built once and shared by
        // every click's join point.
        Factory factory = new Factory("P2PConf.java", P2PConf.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.P2PConf", "android.view.View", "v", "", "void"), 175);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect woven around onClick.
        try {
            // Each click builds a join point from the static part, this view and the clicked view,
            // then hands these as a task to UiHook; the args order matches the parameters of
            // onHangUpClicked_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook uiHook = UiHook.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            uiHook.invokeWithLog(new P2PConfTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onHangUpClicked_aroundBody0(P2PConf p2PConf, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.hwmconf_conf_p2p_conf_hang_up) {
            // A tap before the conference reports connected is only logged, so no hang-up event is
            // posted for it.
            boolean isConnected = NativeSDK.getConfStateApi().getConfIsConnected();
            if (isConnected) {
                EventBus.getDefault().post(P2PConfEvent.TYPE_HANG_UP);
            } else {
                HCLog.i(TAG, " clicked hangup too fast ");
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
