/*
 * Shows a pop-up button that ends, pauses or continues the meeting's cloud recording, driven by
 * the conference state API. On attach it reads the current cloud record state and registers
 * stateCallback, which redraws the button on record-state and self-role changes; on detach it
 * unregisters. A click hides the button. It then either opens a confirm dialog, when the label
 * reads the end-record text, or calls toggleCloudRecord at once, which picks the operation from
 * the current state. Visibility is shared with a linked RecordStatusComponent: hiding this button
 * resets that component's button state.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.conf.data.util.ContextHolder;
import app.core.res.strings.ConfStringRes;
import unnamed.EventTracker;
import unnamed.ActivityTracker;
import app.core.log.ConfLogger;
import lib.conf.resources.ConfAnimRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import lib.conf.resources.ConfStyleRes;
import unnamed.NormalDialogBuilder;
import unnamed.ToastBuilder;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public class RecordOperateComponent extends LinearLayout implements
        View.OnClickListener {
    public static final String TAG = RecordOperateComponent.class.getSimpleName();

    /**
     * Clickable button area; setOperateVisible drives its visibility and scale animations.
     */
    public View statusLayout;
    public TextView statusText;

    /**
     * Scale-in and scale-out animations are loaded once in initViews and reused for every show and
     * hide.
     */
    public Animation visibleAnim;
    public Animation goneAnim;

    /**
     * Linked status bar, set through setRecordStatusComponent; it may be null, so each use checks
     * it.
     */
    public RecordStatusComponent statusComponent;

    /**
     * Whether the button is meant to be shown; setOperateVisible updates it at once, even while
     * the gone animation is still running.
     */
    public boolean operateVisible = false;

    public RecordOperateComponent(Context context) {
        super(context);
        initViews(context);
    }

    public RecordOperateComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordOperateComponent(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this to inflate the layout into this view and cache its children,
     * then registers this view as the button's click listener so onClick can route taps.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_component_operate_record_layout,
                this, true);
        statusLayout = findViewById(ConfIdRes.recording_status_layout);
        statusText = findViewById(ConfIdRes.recording_status_text);
        visibleAnim = AnimationUtils.loadAnimation(context, ConfAnimRes.hwmconf_scale_visible);
        goneAnim = AnimationUtils.loadAnimation(context, ConfAnimRes.hwmconf_scale_gone);
        statusLayout.setOnClickListener(RecordOperateComponent.this);
    }

    /**
     * Re-reads the SDK's cloud record state and redraws the button, hiding it when recording is
     * stopped.
     */
    public final void refreshState() {
        setRecordOperateView(getCloudRecordState());
    }

    /**
     * Both host and co-host count as host for the record controls.
     */
    public final boolean isSelfHost() {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    /**
     * Missing meeting info is treated as MCU, so with no info a running recording is offered as
     * pause rather than end.
     */
    public final boolean isMcuMeeting() {
        ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfServerType confType =
                info != null ? info.getConfServerType() : ConfServerType.MCU;
        return confType == ConfServerType.MCU;
    }

    /**
     * A touch on the button never passes through; any other touch passes only while the button is
     * shown. Example: with operateVisible true, a tap outside statusLayout returns true.
     */
    public boolean isTouchPassThrough(float eventX, float eventY) {
        if (statusLayout != null && LayoutUtil.isTouchInView(statusLayout, eventX, eventY)) {
            return false;
        }

        return operateVisible;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncs with the current state before registering, so the button is correct even if no
        // change event arrives.
        refreshState();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
    }

    @Override
    public void onClick(View view) {
        if (null == view) {
            return;
        }
        if (view.getId() == ConfIdRes.recording_status_layout) {
            onRecordButtonClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same callback instance added in onAttachedToWindow, so the SDK stops driving
        // a detached view.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(stateCallback);
    }

    /**
     * Showing makes the layout visible before animating. Hiding leaves it visible until the gone
     * animation ends, and also resets the linked status component's buttons.
     */
    public void setOperateVisible(boolean visible) {
        if (statusLayout == null) {
            return;
        }
        operateVisible = visible;
        if (visible) {
            statusLayout.setVisibility(VISIBLE);
        } else if (statusComponent != null) {
            statusComponent.resetButtonState();
        }

        // With no animation to run, the method stops here, and a hide request leaves
        // statusLayout's visibility unchanged.
        if (visibleAnim == null || goneAnim == null) {
            ConfLogger.error(TAG, " visibleScanAnim or goneScanAnim is null ");
            return;
        }

        Animation animation = visible ? visibleAnim : goneAnim;
        animation.cancel();
        statusLayout.startAnimation(visible ? visibleAnim : goneAnim);

        // Only the gone animation gets a listener, which sets the layout to GONE when it finishes;
        // showing ends with the layout still VISIBLE.
        goneAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                statusLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the button first, then branches on the label text. Only the end-record label leads to
     * the confirmation dialog; any other label (stop or continue) acts at once.
     */
    public final void onRecordButtonClick() {
        setOperateVisible(false);
        //点击结束录制按钮，弹出二次确认弹框
        if (statusText.getText().equals(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_end))) {
            EventTracker.getInstance().trackEvent("RemoveRecord",
                    "mini_record_end", null);
            // The dialog needs an Activity; with no top activity, no dialog is shown and recording
            // is not ended.
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity != null) {
                String endRecordTip =
                        ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_tips_self_end_record);

                // When the user did not create the meeting, the tip names the scheduler instead of
                // using the self-end text; with null info the self-end text stays.
                ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
                if (info != null && !info.getIsCreator()) {
                    String creatorName = info.getScheduserName();
                    endRecordTip = String.format(
                            ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_tips_other_end_record),
                            creatorName);
                }
                // Cancel only dismisses the dialog; the end-record button goes through
                // onRecordEndConfirmed.
                new NormalDialogBuilder(activity)
                        .setTitle(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_title_end_record))
                        .setWindowFlags(14)
                        .setMessage(endRecordTip)
                        .addButton(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_dialog_cancle_btn_str),
                                ConfStyleRes.hwmconf_ClBtnTransBgGrayTxt,
                                (dialog, which, listSelection) -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                })
                        .addButton(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_end), -1,
                                (dialog, which, listSelection) -> {
                                    onRecordEndConfirmed(dialog, which, listSelection);
                                })
                        .show();
            }
        } else {
            toggleCloudRecord();
        }
    }

    /**
     * The operation type is derived again from the state at confirm time, not from when the dialog
     * opened.
     */
    private void onRecordEndConfirmed(Dialog dialog, Button which,
                                      int listSelections) {
        if (dialog != null) {
            dialog.dismiss();
        }
        toggleCloudRecord();
        EventTracker.getInstance().trackEvent("RemoveRecord", "dialog_record_end", null);
    }

    /**
     * Sends the operation chosen by getCloudRecordType. The success branch is empty, so the button
     * is redrawn only when stateCallback receives a record change.
     */
    public final void toggleCloudRecord() {
        NativeSDK.getConfCtrlApi().operateCloudRecord(getCloudRecordType(), false, new SdkCallback<CloudRecordType>() {
            @Override
            public void onSuccess(CloudRecordType data) {

            }

            @Override
            public void onFailed(SDKERR error) {
                String errorTips = ErrorMessageFactory.getMessageForError(error);
                // Falls back to the generic record-failure text when the error has no mapped
                // message, so every failure shows a toast.
                if (TextUtils.isEmpty(errorTips)) {
                    errorTips = ContextHolder.getAppContext()
                            .getString(ConfStringRes.hwmconf_record_failed_common_tips);
                }

                ToastBuilder.getInstance().setContext(ContextHolder.getAppContext()).setText(errorTips)
                        .setDurationType(2000).show();
            }
        });
    }

    /**
     * Sets the label and top icon for RUNNING and SUSPEND only; other states leave text and icon
     * unchanged. Example: running in an MCU meeting shows the stop label with the pause icon,
     * while in other meetings it shows the end label with the stop icon. Only that end label
     * triggers the confirm dialog in onRecordButtonClick.
     */
    public final void applyRecordButton(CloudRecordState newState) {
        if (null == statusText) {
            return;
        }
        Drawable drawable = null;
        if (newState == CloudRecordState.CLOUD_RECORD_RUNNING) {
            statusText.setText(isMcuMeeting()
                    ? ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_stop)
                    : ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_end));
            drawable = getResources().getDrawable(
                    isMcuMeeting() ? ConfDrawableRes.hwmconf_cloud_record_btn_pause
                            : ConfDrawableRes.hwmconf_cloud_record_btn_stop);
        } else if (newState == CloudRecordState.CLOUD_RECORD_SUSPEND) {
            statusText.setText(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_record_go_on));
            drawable = getResources().getDrawable(ConfDrawableRes.hwmconf_cloud_record_btn_continue);
        }

        if (drawable != null) {
            // Compound drawables need explicit bounds; the minimum size draws the icon at its
            // intrinsic size above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            statusText.setCompoundDrawables(null, drawable, null, null);
        }

    }

    /**
     * Running always updates the button. Suspended updates it only for host or co-host and hides
     * it otherwise, and stopped or any other state hides it. None of these branches makes the
     * button visible; only setOperateVisible(true) does.
     */
    private void setRecordOperateView(CloudRecordState newState) {
        switch (newState) {
            case CLOUD_RECORD_RUNNING:
                applyRecordButton(newState);
                break;
            case CLOUD_RECORD_SUSPEND:
                if (isSelfHost()) {
                    applyRecordButton(newState);
                } else {
                    setOperateVisible(false);
                }
                break;
            default:
                setOperateVisible(false);
                break;
        }
    }

    /**
     * Null record info is read as stopped.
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
     * Maps the current state to an operation: running becomes pause in MCU meetings and stop
     * otherwise, suspended becomes continue, and anything else becomes start.
     */
    private CloudRecordType getCloudRecordType() {
        CloudRecordType type = CloudRecordType.CLOUD_RECORD_START;
        switch (getCloudRecordState()) {
            case CLOUD_RECORD_RUNNING:
                type = isMcuMeeting() ? CloudRecordType.CLOUD_RECORD_PAUSE : CloudRecordType.CLOUD_RECORD_STOP;
                break;
            case CLOUD_RECORD_SUSPEND:
                type = CloudRecordType.CLOUD_RECORD_CONTINUE;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * Links the status component whose buttons are reset when this button hides.
     */
    public void setRecordStatusComponent(RecordStatusComponent component) {
        this.statusComponent = component;
    }

    /**
     * Kept in a field so the same instance can be added on attach and removed on detach.
     */
    public ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            ConfLogger.info(TAG,
                    " onConfCloudRecordChanged CloudRecordState: " + cloudRecordInfo.getCloudRecordState());
            setRecordOperateView(cloudRecordInfo.getCloudRecordState());
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            // A role change can change whether a suspended recording may be continued, so the
            // state is read again.
            refreshState();
        }
    };
}
