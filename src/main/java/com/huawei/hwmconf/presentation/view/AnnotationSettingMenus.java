/*
 * Builds a settings panel with two switches: one lets everyone annotate or limits annotation to
 * the sharer and host, and the other hides annotator names. Each user toggle is pushed to the
 * conference SDK. The constructor inflates the layout and reads the current state into the
 * switches. If a change fails, the switch is flipped back and an error text goes to the
 * SettingListener. The permission switch also follows remote changes through a state callback that
 * is registered only while the view is attached to a window. Both switch handlers act only on
 * pressed buttons, so a setChecked call made while the button is not pressed is not sent back to
 * the SDK.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.SDKERR;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnnotationHelper;
import unnamed.AnnotationSupport;
import unnamed.AppContextHolder;
import unnamed.PrivateSdkApi;
import unnamed.ThreadManager;

public class AnnotationSettingMenus extends LinearLayout {

    public static final String TAG = AnnotationSettingMenus.class.getSimpleName();

    public Switch permissionSwitch;

    public TextView permissionText;

    public Switch hideAnnotatorNameSwitch;

    public SettingListener settingListener;

    public TextView hideAnnotatorNameText;

    /**
     * Mirrors permission changes reported by the SDK onto the switch: ANNOTATION_PERMISSION_ALL
     * checks it and any other value unchecks it. It is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    public PrivateConfStateNotifyCallback permissionCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {
            // The switch stays null when permission control is unsupported, because
            // initPermissionSwitch returns before looking it up.
            if (permissionSwitch != null) {
                permissionSwitch.setChecked(annotationPermission == AnnotationPermission.ANNOTATION_PERMISSION_ALL);
            }
        }
    };

    /**
     * Receives user-facing error texts from showSdkError; if no listener is set, showSdkError
     * shows nothing.
     */
    public interface SettingListener {
        void showMessage(String msg);
    }

    public AnnotationSettingMenus(Context context) {
        this(context, null);
    }

    public AnnotationSettingMenus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationSettingMenus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a press counts as a user change. A setChecked from the state callback or from a
        // failure revert also fires this listener, and when the button is not pressed that call is
        // only logged.
        if (buttonView.isPressed()) {
            setAnnotationPermission(isChecked);
        } else {
            HCLog.i(TAG, "setAnnotationPermission switch isPressed  " + buttonView.isPressed());
        }
    }

    private void setAnnotationPermission(boolean isAnnotationAllow) {
        // true maps to ANNOTATION_PERMISSION_ALL and false to
        // ANNOTATION_PERMISSION_SHARER_AND_HOST. The switch has already moved before the SDK
        // answers.
        AnnotationPermission mPermission = isAnnotationAllow ? AnnotationPermission.ANNOTATION_PERMISSION_ALL
                : AnnotationPermission.ANNOTATION_PERMISSION_SHARER_AND_HOST;
        PrivateSdkApi.getConfCtrlApi().setAnnotationPermission(mPermission, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "setAnnotationPermission success, new Permission is " + mPermission);
            }

            @Override
            public void onFailed(SDKERR errorCode) {
                HCLog.e(TAG, "setAnnotationPermission failed: " +  errorCode);
                if (permissionSwitch != null) {
                    // Restores the switch to its state before the toggle, since the user's toggle
                    // already changed it; for example, turning it on and failing sets it back to
                    // unchecked.
                    permissionSwitch.setChecked(!isAnnotationAllow);
                }
                showSdkError(errorCode);
            }
        });
    }

    private void setAnnotatorName(boolean isHide) {

        AnnotationHelper api = DataConfSDK.getPrivateDataConfApi();
        // Unlike the permission call, this one returns an SDKERR synchronously. Hiding sends 0 and
        // showing sends 1, which matches the toolWidth == 0 test used when the switch is
        // initialised.
        SDKERR errorCode = api.setToolWidth(isHide ? 0 : 1);
        if (errorCode != SDKERR.SDKERR_SUCCESS) {
            // Any non-success code reverts the user's toggle before the error is reported.
            hideAnnotatorNameSwitch.setChecked(!isHide);
            showSdkError(errorCode);
        }
    }

    public final void reportHideAnnotatorName(boolean isHide) {
        try {
            // The event records status 1 when names are hidden and 0 when they are shown.
            // JSONObject.put declares JSONException, so on that failure the error is only logged
            // and no event is sent.
            JSONObject param = new JSONObject().put("status", isHide ? 1 : 0);
            ThreadManager.getInstance().addUtEvent("InMeeting",
                    "hide_annotator_name_switch", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTSetAnnotatorName JSONException");
        }
    }

    public final void showSdkError(SDKERR errorCode) {
        if (settingListener == null) {
            return;
        }
        // The default text covers every error code; only SDK_CONFCTRL_TIMEOUT gets the other
        // string.
        String errorDesc = AppContextHolder.getResources().getString(R.string.hwmconf_projection_control_fail);
        if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            errorDesc = AppContextHolder.getResources().getString(R.string.hwmconf_general_errors_tips);
        }
        settingListener.showMessage(errorDesc);
    }

    // 初始化View
    public final void initView(Context context) {
        // Inflation must come first because both init methods look up their views inside this
        // layout, which is attached with this view as its parent.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_float_annotation_setting, this);
        initHideAnnotatorName();
        initPermissionSwitch();
    }

    public final void initPermissionSwitch() {
        if (!AnnotationSupport.isAnnotationPermissionSupported()) {
            // When the feature is unsupported, the whole permission row is hidden and
            // permissionSwitch and permissionText stay null; the null checks in the callback and
            // in updateTexts rely on this.
            findViewById(R.id.hwmconf_support_annotation_permission).setVisibility(GONE);
            return;
        }
        permissionSwitch = findViewById(R.id.hwmconf_annotation_setting_permission);
        permissionText = findViewById(R.id.hwmconf_annotation_setting_permission_text);
        boolean isAnnotationAllow = PrivateSdkApi.getConfStateApi().getAnnotationPermission()
                == AnnotationPermission.ANNOTATION_PERMISSION_ALL;
        // The initial state is set before the listener is attached, so it does not trigger
        // onSwitchCheckedChanged.
        permissionSwitch.setChecked(isAnnotationAllow);
        permissionSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onSwitchCheckedChanged(buttonView, isChecked);
        }));
    }

    public final void initHideAnnotatorName() {
        boolean isAnnotatorNameHidden = DataConfSDK.getPrivateDataConfApi().isAnnotatorNameHidden();
        if (isAnnotatorNameHidden) {
            // In this branch the name row is hidden, and hideAnnotatorNameSwitch and
            // hideAnnotatorNameText stay null.
            findViewById(R.id.hwmconf_hide_annotator_name_setting).setVisibility(GONE);
            return;
        }
        hideAnnotatorNameSwitch = findViewById(R.id.hwmconf_hide_annotator_name_switch);
        hideAnnotatorNameText = findViewById(R.id.hwmconf_hide_annotator_name_text);
        // The current state arrives asynchronously. Until onSuccess runs, the switch keeps the
        // layout's default state and has no listener; after a failure it never gets one.
        DataConfSDK.getPrivateDataConfApi().queryAnnotationState(new SdkCallback<Integer>() {

            @Override
            public void onSuccess(Integer toolWidth) {
                // A toolWidth of 0 shows as checked. The listener is attached after setChecked, so
                // this initial value is not sent back.
                hideAnnotatorNameSwitch.setChecked(toolWidth == 0);
                hideAnnotatorNameSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onHideSwitchChanged(buttonView, isChecked);
                });
            }

            @Override
            public void onFailed(SDKERR errorCode) {
                HCLog.e(TAG, "getShowAnnotatorName failed: " + errorCode);
            }

            private void onHideSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same pressed-only filter as onSwitchCheckedChanged. A user toggle both
                // applies the change and records the usage event, whatever setAnnotatorName
                // returns.
                if (buttonView.isPressed()) {
                    setAnnotatorName(isChecked);
                    reportHideAnnotatorName(isChecked);
                } else {
                    HCLog.i(TAG, "setAnnotationPermission switch isPressed  " + buttonView.isPressed());
                }
            }
        });
    }

    public void updateTexts() {
        // Re-reads both labels from resources; the null checks cover rows that were hidden during
        // initialisation.
        if (permissionText != null) {
            permissionText.setText(AppContextHolder.getResources().getString(R.string.hwmconf_allow_others_annotate));
        }
        if (hideAnnotatorNameText != null) {
            hideAnnotatorNameText.setText(AppContextHolder.getResources().getString(R.string.hwmconf_annotator_name_hide));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing in onDetachedFromWindow limits the callback to the time
        // the view is attached, so a re-attached view registers again.
        PrivateSdkApi.getConfStateApi().addListener(permissionCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PrivateSdkApi.getConfStateApi().removeListener(permissionCallback);
    }

    public void setOnSettingListener(SettingListener listener) {
        this.settingListener = listener;
    }
}
