/*
 * Shows a small status bar for the meeting's recording: cloud recording running or paused, or
 * local recording running, and hides itself otherwise. State comes from the conference state API
 * on attach, then from stateCallback while attached. Each event is merged with the other record
 * kind, read fresh from the SDK. Cloud state takes priority, and local state is shown only when
 * cloud recording is stopped or its paused view is not allowed. For hosts, a tap toggles the bar's
 * activated state and shows or hides the linked RecordOperateComponent to match. The two
 * components combine their touch tests to decide pass-through.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.conf.presentation.ConfSdkManager;
import app.core.conf.data.util.ContextHolder;
import app.core.res.strings.ConfStringRes;
import app.core.log.ConfLogger;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import unnamed.DensityUtil;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

/**
 * 与云录制相关的状态视图，包含正在录制，暂停录制
 *
 */
public class RecordStatusComponent extends LinearLayout implements
    View.OnClickListener {
    public static final String TAG = RecordStatusComponent.class.getSimpleName();

    /**
     * Tappable container of icon, text and switch image; its activated flag tracks whether the
     * operate button is open.
     */
    public View wrapperView;
    public ImageView iconImage;
    public TextView recordText;
    public ImageView switchImage;

    /**
     * Linked operate button; while it is null, taps toggle only this bar and touches never pass
     * through.
     */
    public RecordOperateComponent operateComponent;

    // 默认状态下布局是否变色，该属性设置后在开始和暂停录制后保持该状态值
    public boolean defaultSelected = true;

    /**
     * Each cloud or local change is merged with the other kind's current SDK state, because
     * updateStatus needs both to pick what to show.
     */
    public ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            ConfLogger.info(TAG,
                " onConfCloudRecordChanged CloudRecordState: " + cloudRecordInfo.getCloudRecordState());
            updateStatus(cloudRecordInfo.getCloudRecordState(), getLocalRecordState());
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            ConfLogger.info(TAG,
                " onConfLocalRecordChanged LocalRecordState: " + localRecordInfo.getLocalRecordState());
            updateStatus(getCloudRecordState(), localRecordInfo.getLocalRecordState());
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            refreshState();
        }
    };

    public RecordStatusComponent(Context context) {
        super(context);
        initViews(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The switch indicator can appear only when ConfSdkManager reports switch support; otherwise
     * any requested visibility becomes GONE.
     */
    private void setRecordSwitchVisibility(int visibility) {
        if (ConfSdkManager.isRecordSwitchSupported()) {
            switchImage.setVisibility(visibility);
        } else{
            switchImage.setVisibility(GONE);
        }
    }

    /**
     * Only the wrapper is hidden; text and icon keep their last values.
     */
    public final void hideStatus() {
        if (null != wrapperView) {
            wrapperView.setVisibility(GONE);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_component_record_layout,
            this, true);
        wrapperView = findViewById(ConfIdRes.recording_component_wrapper);
        iconImage = findViewById(ConfIdRes.recording_component_image);
        recordText = findViewById(ConfIdRes.recording_component);
        // Caps the text at half the window width minus 54 dp converted to pixels. Example: if that
        // conversion gives 162 px, a 1080 px window yields 540 - 162 = 378 px.
        recordText.setMaxWidth(LayoutUtil.getWindowWidth(context) / 2 - DensityUtil.dp2px(54.0F));
        switchImage = findViewById(ConfIdRes.recording_pause_and_stop);

        // Raises the wrapper above its siblings in this layout so it draws on top.
        wrapperView.bringToFront();
        wrapperView.setOnClickListener(RecordStatusComponent.this);
    }

    public final void refreshState() {
        updateStatus(getCloudRecordState(), getLocalRecordState());
    }

    public final boolean isSelfHost() {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    public final boolean isMcuMeeting() {
        ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfServerType confType = info != null ? info.getConfServerType() : ConfServerType.MCU;
        return confType == ConfServerType.MCU;
    }

    /**
     * A touch inside the bar never passes through. Otherwise the operate component decides,
     * passing the touch only while its button is shown and the touch is outside it. Without both
     * views, nothing passes.
     */
    public boolean isTouchPassThrough(float eventX, float eventY) {
        if(wrapperView != null && operateComponent != null){
            if (LayoutUtil.isTouchInView(wrapperView, eventX, eventY)) {
                return false;
            }
            return operateComponent.isTouchPassThrough(eventX, eventY);
        }

        return false;
    }

    /**
     * Running shows the switch only for hosts. Example: SUSPEND in a non-MCU meeting, or for a
     * non-host, falls back to the local state, so the bar shows local recording or hides.
     */
    public final void updateStatus(CloudRecordState cloudState,
                                   LocalRecordState localState) {
        switch (cloudState) {
            case CLOUD_RECORD_STOPPED:
                updateLocalRecord(localState);
                break;
            case CLOUD_RECORD_RUNNING:
                wrapperView.setVisibility(VISIBLE);
                recordText.setText(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_tip));
                iconImage.setImageResource(ConfDrawableRes.hwmconf_cloud_recording);
                setRecordSwitchVisibility(isSelfHost() ? VISIBLE : GONE);
                break;
            case CLOUD_RECORD_SUSPEND:
                if (isSelfHost() && isMcuMeeting()) {
                    wrapperView.setVisibility(VISIBLE);
                    recordText.setText(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_pause_tip));
                    iconImage.setImageResource(ConfDrawableRes.hwmconf_cloud_record_pause);
                    setRecordSwitchVisibility(VISIBLE);
                } else {
                    updateLocalRecord(localState);
                }
                break;
            default:
                hideStatus();
                break;
        }
    }

    /**
     * Closes the open look without toggling: it clears activated on wrapper and switch and
     * restores the default selected look. RecordOperateComponent calls it when its button hides.
     */
    public void resetButtonState() {
        if (null == switchImage) {
            return;
        }
        if (wrapperView != null) {
            wrapperView.setActivated(false);
            wrapperView.setSelected(defaultSelected);
            switchImage.setActivated(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncs with the current state before registering for changes, so the bar is right even if
        // no event follows.
        refreshState();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
    }

    @Override
    public void onClick(View view) {
        if (null == view) {
            return;
        }

        if (view.getId() == ConfIdRes.recording_component_wrapper) {
            // Only a host, with a cloud record state other than stopped, can open the operate
            // button. The button's visibility then follows the switch image's new activated flag.
            if (isSelfHost()
                && CloudRecordState.CLOUD_RECORD_STOPPED != getCloudRecordState()) {
                toggleSelected();
                if (operateComponent != null) {
                    operateComponent.setOperateVisible(switchImage.isActivated());
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same instance added on attach.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(stateCallback);
    }

    /**
     * Local recording uses its own icon and never shows the switch, since the operate button acts
     * only on cloud recording.
     */
    public final void updateLocalRecord(LocalRecordState localState) {
        if (localState == LocalRecordState.LOCAL_RECORD_RUNNING) {
            wrapperView.setVisibility(VISIBLE);
            recordText.setText(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_tip));
            iconImage.setImageResource(ConfDrawableRes.hwmconf_recording);
            setRecordSwitchVisibility(GONE);
        } else {
            hideStatus();
        }
    }

    // 包装视图未激活时立即应用该选中状态
    public void setDefaultSelected(boolean selected) {
        defaultSelected = selected;
        if (!wrapperView.isActivated()) {
            wrapperView.setSelected(selected);
        }
    }

    /**
     * Flips the wrapper's activated flag and mirrors it on the switch image; when closing,
     * selection returns to defaultSelected. Example: a closed bar tapped once becomes activated,
     * so onClick then shows the operate button.
     */
    public final void toggleSelected() {
        if (null == switchImage) {
            return;
        }
        if (wrapperView != null) {
            wrapperView.setActivated(!wrapperView.isActivated());
            if (!wrapperView.isActivated()) {
                wrapperView.setSelected(defaultSelected);
            }
            switchImage.setActivated(wrapperView.isActivated());
        }
    }

    /**
     * Linking requests the switch indicator, still subject to the support check; updateStatus sets
     * its later visibility.
     */
    public void setRecordOperateComponent(RecordOperateComponent component) {
        this.operateComponent = component;
        setRecordSwitchVisibility(VISIBLE);
    }

    /**
     * Null record info is read as stopped, so with no info updateStatus falls through to the local
     * state.
     */
    private CloudRecordState getCloudRecordState() {
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (recordInfo != null) {
            cloudRecordState = recordInfo.getCloudRecordState();
        }
        return cloudRecordState;
    }

    /**
     * Null local record info is read as stopped, which hides the bar when cloud recording is also
     * not shown.
     */
    private LocalRecordState getLocalRecordState() {
        LocalRecordState recordState = LocalRecordState.LOCAL_RECORD_STOPPED;
        LocalRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfLocalRecord();
        if (recordInfo != null) {
            recordState = recordInfo.getLocalRecordState();
        }
        return recordState;
    }
}
