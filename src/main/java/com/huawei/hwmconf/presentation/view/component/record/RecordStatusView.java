/*
 * A FrameLayout panel showing cloud and local recording controls for the current conference. It
 * inflates its layout only if the SDK reports an active conference at construction. It rebuilds
 * both sections from the SDK's meeting info, self role, record state and abilities whenever
 * refreshAll runs. While attached to a window it listens for cloud-record, role and local-record
 * changes and refreshes on each one. Each shown button gets one of the small click-listener
 * classes, which forward taps to the RecordStatusListener passed to setListener.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.FontAdaptionTextView;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RecordAbility;

import unnamed.AppContextHolder;
import unnamed.ConfUI;
import unnamed.CustomImageInfo;
import unnamed.LandscapeLayout;
import unnamed.RecordModeMapper;

public class RecordStatusView extends FrameLayout implements LandscapeLayout {
    private static final String TAG = "RecordStatusView";

    /**
     * Defaults to false, and initView runs from the constructor before any setLandscape call, so
     * the first layout is always built with portrait gravity and a visible top bar.
     */
    public boolean isLandscape;

    /**
     * Stays null, as do all view fields below, when no conference was active at construction;
     * refreshAll and setLandscape check for this.
     */
    public ViewGroup rootView;
    public LinearLayout popupLayout;
    public View layoutTop;

    public ViewGroup cloudRecordContainer;
    public TextView recordStateButton;
    public TextView recordStateName;
    public ImageView recordStateIcon;
    public View cloudControlArea;
    public TextView cloudRecordStatus;
    public ImageView pauseButton;
    public View stopButton;

    public View divider;

    public ViewGroup localRecordContainer;
    public FontAdaptionTextView recordPermDesc;

    /**
     * May be null; every click body checks it first.
     */
    public RecordStatusListener listener;

    /**
     * Every event rebuilds the whole panel instead of patching one section, so the shown state
     * always comes from the SDK's current values.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            HCLog.i(TAG, " onConfCloudRecordChanged cloudRecordInfo : "
                + (cloudRecordInfo == null ? "NULL" : cloudRecordInfo.getCloudRecordState()));
            refreshAll();
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, " onSelfRoleChanged confRole : " + confRole);
            refreshAll();
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            refreshAll();
        }
    };

    /**
     * Each method is called by one click class: onStartRecord by RecordStartClickListener,
     * onStopRecord by RecordStopClickListener, pause and resume by RecordStatusViewHelper, local
     * record by LocalRecordClickListener, request by RecordRequestClickListener.
     */
    public interface RecordStatusListener {
        void onStartRecord();

        void onStopRecord();

        void onPauseRecord();

        void onResumeRecord();

        void onLocalRecordClick();

        void onRequestRecord();
    }

    public RecordStatusView(Context context) {
        this(context, null);
    }

    public RecordStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so every instance tries to build its content at
     * construction time.
     */
    public RecordStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns true only when meeting info exists and its record mode is neither disabled nor live;
     * a null meeting info gives false.
     */
    public final boolean isCloudRecordSupported() {
        boolean flag = false;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            ConfRecordMode confRecordMode = meetingInfo.getRecordMode();
            if (confRecordMode != ConfRecordMode.CONF_RECORD_DISABLE
                    && confRecordMode != ConfRecordMode.CONF_RECORD_LIVE) {
                flag = true;
            }
        }
        return flag;
    }

    public final void initCloudRecord() {
        boolean isCloudRecordSupported = isCloudRecordSupported();
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " initCloudRecord isCloudRecordSupported : " + isCloudRecordSupported
            + " , selfRole : " + confRole);

        // A custom icon replaces the layout's icon only when one is configured with a non-zero
        // resource id.
        CustomImageInfo imageInfo = ConfUI.getShareHelper()
                .getCustomImage(HWMUiCustomImageScene.CLOUD_RECORD_ICON_IMAGE_SCENE);
        if (imageInfo != null && imageInfo.getImageResId() != 0) {
            recordStateIcon.setImageResource(imageInfo.getImageResId());
        }

        String menuTitleText = ConfUI.getMeetingShareProvider()
                .formatText(HWMUiCustomTextScene.CLOUD_RECORD_MENU_TITLE_TEXT_SCENE);
        recordStateName.setText(menuTitleText);

        // A null role counts as supported here and then takes the attendee branch below; an
        // audience or waiting role hides cloud recording even when the meeting supports it.
        boolean isRoleSupport = !(confRole == ConfRole.ROLE_AUDIENCE || confRole == ConfRole.ROLE_WAITING);
        if (isCloudRecordSupported && isRoleSupport) {
            cloudRecordContainer.setVisibility(View.VISIBLE);
            if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
                initCloudRecordForHost();
            } else {
                initCloudRecordForAttendee();
            }
        } else {
            cloudRecordContainer.setVisibility(View.GONE);
        }
    }
    /**
     * For a stopped recording the attendee gets a request button; running shows the recording tip;
     * any other state, null included, shows the paused tip. The control area stays hidden in all
     * cases.
     */
    public final void initCloudRecordForAttendee() {
        CloudRecordState cloudRecordState = RecordModeMapper.getCloudRecordState();
        HCLog.i(TAG, " initCloudRecordForAttendee cloudRecordState : " + cloudRecordState);
        recordStateButton.setVisibility(View.VISIBLE);
        cloudControlArea.setVisibility(View.GONE);

        if (cloudRecordState == CloudRecordState.CLOUD_RECORD_STOPPED) {
            recordStateButton.setOnClickListener(new RecordRequestClickListener(this));
            recordStateButton.setTextColor(
                AppContextHolder.getAppContext().getResources().getColor(R.color.hwmconf_white));
            recordStateButton.setBackgroundResource(R.drawable.hwmconf_background_record_btn);
            recordStateButton.setText(R.string.hwmconf_request_record);
        } else if (cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING) {
            // Clearing the listener matters because an earlier refresh in the stopped state may
            // have attached a request listener that would still fire on the plain text.
            recordStateButton.setOnClickListener(null);
            recordStateButton.setTextColor(
                AppContextHolder.getAppContext().getResources().getColor(R.color.hwmconf_color_leave_btn_normal));
            recordStateButton.setBackground(null);
            recordStateButton.setText(R.string.hwmconf_record_tip);
        } else {
            recordStateButton.setOnClickListener(null);
            recordStateButton.setTextColor(
                AppContextHolder.getAppContext().getResources().getColor(R.color.hwmconf_color_leave_btn_normal));
            recordStateButton.setBackground(null);
            recordStateButton.setText(R.string.hwmconf_record_pause_tip);
        }
    }

    /**
     * A stopped recording shows only the start button. Any other state shows the control area,
     * with pause and stop buttons depending on the SDK's cloud record ability.
     */
    public final void initCloudRecordForHost() {
        CloudRecordState cloudRecordState = RecordModeMapper.getCloudRecordState();
        HCLog.i(TAG, " initCloudRecordForHost cloudRecordState : " + cloudRecordState);

        if (cloudRecordState == CloudRecordState.CLOUD_RECORD_STOPPED) {
            recordStateButton.setVisibility(View.VISIBLE);
            cloudControlArea.setVisibility(View.GONE);

            recordStateButton.setOnClickListener(new RecordStartClickListener(this));
            recordStateButton.setTextColor(
                AppContextHolder.getAppContext().getResources().getColor(R.color.hwmconf_white));
            recordStateButton.setBackgroundResource(R.drawable.hwmconf_background_record_btn);
            recordStateButton.setText(R.string.hwmconf_record_confirm_start);
        } else {
            recordStateButton.setVisibility(View.GONE);
            cloudControlArea.setVisibility(View.VISIBLE);
            // Both buttons are hidden first so that one shown by an earlier refresh disappears
            // when its ability is now off.
            pauseButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);

            RecordAbility cloudRecordAbility = NativeSDK.getConfStateApi().getRecordAbility(
                RecordType.RECORD_TYPE_CLOUD);
            // Without ability data both pause and stop are treated as enabled, so the host keeps
            // both controls.
            if (cloudRecordAbility == null) {
                HCLog.e(TAG, " initCloudRecordForHost recordAbility is null ");
                cloudRecordAbility = new RecordAbility();
                cloudRecordAbility.setIsPauseEnable(true);
                cloudRecordAbility.setIsStopEnable(true);
            }

            boolean isPauseSupport = cloudRecordAbility.getIsPauseEnable();
            if (isPauseSupport) {
                pauseButton.setVisibility(View.VISIBLE);
                // The helper keeps the state from this refresh: running pauses on tap, suspended
                // resumes, and any other state does nothing; the icon shows pause only while
                // running.
                pauseButton.setOnClickListener(new RecordStatusViewHelper(this, cloudRecordState));
                pauseButton.setImageResource(cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                    ? R.drawable.hwmconf_cloud_record_btn_pause : R.drawable.hwmconf_cloud_record_btn_continue);
            }

            boolean isStopSupport = cloudRecordAbility.getIsStopEnable();
            if (isStopSupport) {
                stopButton.setVisibility(View.VISIBLE);
                stopButton.setOnClickListener(new RecordStopClickListener(this));
            }

            // Running shows the recording tip; every other non-stopped state shows the paused tip.
            cloudRecordStatus.setText(cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                ? R.string.hwmconf_record_tip : R.string.hwmconf_record_pause_tip);
            HCLog.i(TAG, " initCloudRecordForHost getIsPauseEnable : " + isPauseSupport
                + " , getIsStopEnable : " + isStopSupport);
        }
    }

    /**
     * Reads the visibility that the local and cloud init methods just set, so it must run after
     * both of them.
     */
    public final void updateDividerVisibility() {
        if (cloudRecordContainer.getVisibility() == View.VISIBLE
                && localRecordContainer.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public final void initLocalRecord() {
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // Host and co-host get the local record entry; every other role, null included, has it
        // hidden.
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            initLocalRecordForHost();
        } else {
            initLocalRecordForAttendee();
        }
    }

    public final void initLocalRecordForAttendee() {
        HCLog.i(TAG, " initLocalRecordForAttendee ");
        localRecordContainer.setVisibility(View.GONE);
        localRecordContainer.setOnClickListener(null);
    }

    public final void initLocalRecordForHost() {
        boolean isLocalRecordSupported = NativeSDK.getConfStateApi()
                .getConfLocalRecord().getIsSupportClientRecord();
        HCLog.i(TAG, " initLocalRecordForHost isLocalRecordSupported : " + isLocalRecordSupported);

        // The entry becomes clickable only when the SDK reports client-side recording support;
        // otherwise its listener is also cleared so a hidden entry cannot fire.
        if (isLocalRecordSupported) {
            localRecordContainer.setVisibility(View.VISIBLE);
            localRecordContainer.setOnClickListener(new LocalRecordClickListener(this));
            recordPermDesc.setFontAdaptionText(RecordModeMapper.getRecordPermissionDesc());
        } else {
            localRecordContainer.setVisibility(View.GONE);
            localRecordContainer.setOnClickListener(null);
        }
    }

    public final void initView(Context context) {
        // initView is called only from the constructor, so a view built outside a conference stays
        // empty for its whole life.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            // Inflated with no parent and attached by addView below, after refreshAll has filled
            // in every section.
            rootView = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.hwmconf_layout_popup_record, null);

            popupLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
            // Because this runs inside the constructor, isLandscape is still false, giving
            // top-start gravity.
            popupLayout.setGravity(isLandscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);

            layoutTop = rootView.findViewById(R.id.layout_top);
            layoutTop.setVisibility(isLandscape ? GONE : VISIBLE);

            cloudRecordContainer = rootView.findViewById(R.id.ll_cloud_record_container);

            recordStateButton = rootView.findViewById(R.id.tv_record_state_btn);
            recordStateName = rootView.findViewById(R.id.tv_record_state_name);
            recordStateIcon = rootView.findViewById(R.id.iv_record_state);

            cloudControlArea = rootView.findViewById(R.id.ll_cloud_record_controll_area);
            cloudRecordStatus = rootView.findViewById(R.id.tv_cloud_record_status);
            pauseButton = rootView.findViewById(R.id.iv_cloud_record_pause);
            stopButton = rootView.findViewById(R.id.iv_cloud_record_stop);

            divider = rootView.findViewById(R.id.iv_record_divider);

            localRecordContainer = rootView.findViewById(R.id.ll_local_record_container);
            recordPermDesc = rootView.findViewById(R.id.tv_record_perm_desc);

            refreshAll();
            addView(rootView);
        } else {
            HCLog.e(TAG, " initView not in conf ");
        }
    }

    public final void refreshAll() {
        // A null rootView means no layout was inflated, so callbacks and refreshView become no-ops
        // instead of touching null views.
        if (rootView == null) {
            return;
        }
        // Order matters: the divider check reads both containers' visibility.
        initLocalRecord();
        initCloudRecord();
        updateDividerVisibility();
    }

    @Override
    public void onAttachedToWindow() {
        HCLog.i(TAG, " onAttachedToWindow ");
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached panel stops refreshing and a
        // reattached one starts again.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        HCLog.i(TAG, " onDetachedFromWindow ");
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    /**
     * Static entry points give other classes a refresh and read access to the listener without
     * touching the fields directly.
     */
    public static void refreshView(RecordStatusView view) {
        view.refreshAll();
    }

    public static RecordStatusListener getListener(RecordStatusView view) {
        return view.listener;
    }

    public void setListener(RecordStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLandscape(boolean landscape) {
        // The flag is stored even without a layout; the views are updated only when they exist.
        isLandscape = landscape;
        if (popupLayout != null) {
            popupLayout.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);
        }
        if (layoutTop != null) {
            layoutTop.setVisibility(landscape ? GONE : VISIBLE);
        }
    }

    @Override
    public int getContentHeight() {
        // The height is fixed by a dimension resource and does not depend on which sections are
        // shown.
        return AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300);
    }
}
