/*
 * Shows a recording indicator in the meeting view that reflects the cloud and local recording
 * states read from RecordModeMapper. While attached to a window it subscribes to conference-state
 * notifications, and each recording or role change rebuilds the icon, logo, local-record dot and
 * tip text in updateRecordViews. A separate tip-visibility flag decides whether the text shows in
 * every recording state. Tapping the indicator opens the record control panel or shows a toast,
 * depending on role and recording mode.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import unnamed.AppContextHolder;
import unnamed.ConfRoleUtil;
import unnamed.ConfUI;
import unnamed.CustomImageInfo;
import unnamed.DensityUtil;
import unnamed.MainThreadExecutor;
import unnamed.RecordControlPanelEvent;
import unnamed.RecordModeMapper;
import unnamed.ToastBuilder;

public class RecordStatusComponent extends LinearLayout implements View.OnClickListener {
    public static final String TAG = RecordStatusComponent.class.getSimpleName();
    public ImageView recordingImage;
    public View recordingWrapper;
    public TextView recordingText;
    public LinearLayout subLayout;
    public ImageView logoImage;
    public ImageView localRecordingImage;

    public RecordStatusComponent(Context context) {
        super(context);
        initView(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Initialised before any constructor body runs, so initView and the first updateRecordViews
     * already see true.
     */
    public boolean tipVisible = true;

    private void setCloudRecordImage(CustomImageInfo customImageInfo) {
        // A resource id of 0 means no custom icon, so the icon from the layout is kept.
        if (customImageInfo != null && customImageInfo.getResId() != 0) {
            recordingImage.setImageResource(customImageInfo.getResId());
        }
    }

    /**
     * Callers pass this only after checking the info is non-null and has a non-zero resource id.
     */
    private void setCloudRecordLogo(CustomImageInfo customImageInfo) {
        logoImage.setImageResource(customImageInfo.getResId());

        // Both dimensions must be non-zero to override the size; otherwise the logo keeps the size
        // from the layout.
        if (customImageInfo.getWidth() != 0 && customImageInfo.getHeight() != 0) {
            LayoutParams layoutParams = (LayoutParams) logoImage.getLayoutParams();
            layoutParams.width = customImageInfo.getWidth();
            layoutParams.height = customImageInfo.getHeight();
            logoImage.setLayoutParams(layoutParams);
        }

        logoImage.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        if (view.getId() == R.id.recording_component_wrapper) {
            onRecordIconClicked();
        }
    }

    public final void onRecordIconClicked() {
        // Hosts, co-hosts and anyone seeing a cloud recording get the control panel through an
        // EventBus event. Other users see a toast only during a local recording, and nothing
        // happens when no recording runs.
        if (ConfRoleUtil.isSelfHostOrCohost() || RecordModeMapper.isCloudRecording()) {
            EventBus.getDefault().post(new RecordControlPanelEvent(true));
        } else if (RecordModeMapper.isLocalRecording()) {
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_someone_in_localrecord));
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_record_layout, this, true);

        recordingWrapper = findViewById(R.id.recording_component_wrapper);
        recordingImage = findViewById(R.id.recording_component_image);
        subLayout = findViewById(R.id.record_sub_layout);
        logoImage = findViewById(R.id.record_logo_image);
        localRecordingImage = findViewById(R.id.local_recording_component_image);
        recordingText = findViewById(R.id.recording_component_text);
        // Caps the tip at half the shorter screen side minus 54dp; for example, 1080 px at density
        // 3 gives 540 − 162 = 378 px.
        recordingText.setMaxWidth(LayoutUtil.getMinRealScreenSize(context) / 2 - DensityUtil.dpToPx(54.0F));

        // Raises the wrapper above its siblings in this layout so it is drawn on top and gets the
        // clicks.
        recordingWrapper.bringToFront();

        recordingWrapper.setOnClickListener(this);
    }

    public final void showToast(final String toastText) {
        // Posted to the main thread so callers on other threads can show a toast safely.
        MainThreadExecutor.getInstance().post(() -> ToastBuilder.showText(toastText, Toast.LENGTH_SHORT, Gravity.CENTER));
    }

    public void setTipVisible(boolean tipVisible) {
        this.tipVisible = tipVisible;
        // An activated wrapper keeps its selected state; otherwise the selected state follows the
        // tip flag.
        if (!recordingWrapper.isActivated()) {
            recordingWrapper.setSelected(tipVisible);
        }
        // A hidden wrapper keeps its text untouched; the next updateRecordViews applies the flag
        // when the wrapper appears.
        if (recordingWrapper.getVisibility() == View.VISIBLE) {
            recordingText.setVisibility(tipVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Picks one of four cases from the two running flags: both running, cloud only, local only, or
     * neither. Each case resets every child's visibility, so calling it repeatedly is safe.
     */
    public final void updateRecordViews() {
        LocalRecordState localRecordState = RecordModeMapper.getLocalRecordState();
        CloudRecordState cloudRecordState = RecordModeMapper.getCloudRecordState();
        boolean isCloudRecording = cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING;
        boolean isLocalRecording = localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING;

        CustomImageInfo customImageInfo = ConfUI.getShareHelper().getCustomImage(HWMUiCustomImageScene.MAIN_WINDOW_CLOUD_RECORD_ICON_SCENE);
        CustomImageInfo customLogoInfo = ConfUI.getShareHelper().getCustomImage(HWMUiCustomImageScene.MAIN_WINDOW_CLOUD_RECORD_LOGO_SCENE);
        // Applied in every case, so the custom icon is in place before any branch shows
        // recordingImage.
        setCloudRecordImage(customImageInfo);
        // When both recordings run, the generic tip text is used; a custom logo, if any, replaces
        // the cloud icon, and the local dot is shown too.
        if (isCloudRecording && isLocalRecording) {
            if (customLogoInfo == null || customLogoInfo.getResId() == 0) {
                recordingImage.setVisibility(VISIBLE);
            } else {
                setCloudRecordLogo(customLogoInfo);
                recordingImage.setVisibility(GONE);
            }

            subLayout.setVisibility(VISIBLE);
            recordingWrapper.setVisibility(VISIBLE);
            localRecordingImage.setVisibility(VISIBLE);
            recordingText.setText(R.string.hwmconf_record_tip);
            recordingText.setVisibility(tipVisible ? VISIBLE : GONE);
        } else if (isCloudRecording) {
            // Cloud-only uses the customisable description text instead of the generic tip.
            String desc = ConfUI.getMeetingShareProvider().formatText(HWMUiCustomTextScene.MAIN_WINDOW_CLOUD_RECORD_DES_TEXT_SCENE);
            // 未配置自定义LOGO时:不显示LOGO，显示icon和tipText
            if (customLogoInfo == null || customLogoInfo.getResId() == 0) {
                subLayout.setVisibility(VISIBLE);
                logoImage.setVisibility(GONE);
                recordingText.setText(desc);
                recordingImage.setVisibility(VISIBLE);
                // 取消本地录制小蓝点
                localRecordingImage.setVisibility(GONE);
                recordingText.setVisibility(tipVisible ? VISIBLE : GONE);
            } else { // 配置了自定义LOGO时显示Logo，icon和tipText区域不可见但保留占位
                subLayout.setVisibility(INVISIBLE);
                setCloudRecordLogo(customLogoInfo);
            }
            recordingWrapper.setVisibility(VISIBLE);
        } else if (isLocalRecording) {
            recordingText.setText(R.string.hwmconf_record_tip);
            subLayout.setVisibility(VISIBLE);
            logoImage.setVisibility(GONE);
            recordingWrapper.setVisibility(VISIBLE);
            recordingImage.setVisibility(GONE);
            localRecordingImage.setVisibility(VISIBLE);
            recordingText.setVisibility(tipVisible ? VISIBLE : GONE);
        } else {
            // No recording: the whole indicator is hidden, whatever the tip flag.
            subLayout.setVisibility(GONE);
            logoImage.setVisibility(GONE);
            recordingWrapper.setVisibility(GONE);
            recordingImage.setVisibility(GONE);
            localRecordingImage.setVisibility(GONE);
            recordingText.setVisibility(GONE);
        }
    }

    public final void refresh() {
        updateRecordViews();
    }

    /**
     * Every notification recomputes the whole indicator from the current mapper state, not from
     * the argument passed in.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo info) {
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " +
                info.getCloudRecordState());
            updateRecordViews();
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: " +
                localRecordInfo.getLocalRecordState());
            updateRecordViews();
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            refresh();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncs with the current state before subscribing, since notifications only report later
        // changes.
        refresh();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same callback instance added on attach, so no updates reach a detached view.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    @Override
    public void setVisibility(int visibility) {
        // The requested visibility applies only when ConfUI.hasCallbackOfType() is true; otherwise
        // the component is forced to GONE, even on a VISIBLE request.
        if (ConfUI.hasCallbackOfType()) {
            super.setVisibility(visibility);
        }  else {
            super.setVisibility(GONE);
        }
    }
}
