/*
 * Top-of-screen conference tip strip that inflates one layout and shows or hides its tips from
 * conference state read through NativeSDK.getConfStateApi() on every call. The tips are audience
 * watch/pause or audience count, recording status, interpreting, cloud live and video player. The
 * toolbarShown field is the shared state: applyToolbarShown sets it, moves the strip's top margin,
 * announces that margin over EventBus, and then refreshes visibility, the audience panel and the
 * tips' selected state. While in the waiting room, the audience, recording and cloud-live tips are
 * hidden. Every constructor calls initViews first, so the view fields are filled before any other
 * method runs.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerTipView;
import com.huawei.hwmconf.presentation.view.component.record.RecordStatusComponent;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudienceSizeShowMode;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;

import unnamed.AppContextHolder;
import unnamed.ConfUI;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntBox;
import unnamed.ToastBuilder;

public class ConfTips extends LinearLayout {
    public static final String TAG = ConfTips.class.getName();

    public View audienceWatchTipsWrapper;
    public RecordStatusComponent recordingStatus;
    public ImageView audienceImage;
    public TextView audienceTipsText;
    public VideoPlayerTipView videoPlayerTipView;

    public View interpretingTipsWrapper;
    public ImageView interpretingTipImage;
    public TextView interpretingText;
    public TextView interpretingTipText;

    public CloudLiveComponent cloudLiveComponent;

    public ConfTips(Context context) {
        super(context);
        initViews(context);
    }

    public ConfTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Outside the waiting room it decides recording and cloud-live visibility only; the audience
     * wrapper keeps whatever visibility it had.
     */
    public final void refreshVisibility() {
        if (isInWaitingRoom()) {
            // 等候室状态下隐藏提示
            if (audienceWatchTipsWrapper != null) {
                audienceWatchTipsWrapper.setVisibility(GONE);
            }
            if (recordingStatus != null) {
                recordingStatus.setVisibility(GONE);
            }
            if (cloudLiveComponent != null) {
                cloudLiveComponent.setVisibility(GONE);
            }
            return;
        }

        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // Recording counts as stopped when the SDK returns no record info, so missing info hides
        // the recording tip.
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        if (NativeSDK.getConfStateApi().getConfCloudRecord() != null) {
            cloudRecordState = NativeSDK.getConfStateApi().getConfCloudRecord().getCloudRecordState();
        }
        LocalRecordState localRecordState = LocalRecordState.LOCAL_RECORD_STOPPED;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            localRecordState = NativeSDK.getConfStateApi().getConfLocalRecord().getLocalRecordState();
        }

        if (recordingStatus != null) {
            // 主持人/联席主持人在录制中或暂停时显示，其他角色仅在录制中显示
            boolean isShow = confRole == ConfRole.ROLE_HOST
                || confRole == ConfRole.ROLE_COHOST ? cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                || localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING
                || cloudRecordState == CloudRecordState.CLOUD_RECORD_SUSPEND
                || localRecordState == LocalRecordState.LOCAL_RECORD_SUSPEND :
                cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING ||
                    localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING;
            // Example: a cohost with cloud recording suspended and local recording stopped matches
            // the first branch and gets VISIBLE; an audience member in the same state gets GONE.
            recordingStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (cloudLiveComponent != null) {
            // 云直播进行中时显示云直播组件
            CloudLiveStatus cloudLiveStatus = NativeSDK.getConfStateApi().getConfCloudLive();
            cloudLiveComponent.setVisibility(cloudLiveStatus == CloudLiveStatus.CLOUD_LIVE_RUNNING ? VISIBLE : GONE);
        }
    }

    public final void initViews(Context context) {
        // Attaching to this layout makes the inflated children searchable by findViewById. The
        // interpreting and video-player setters below call their views without null checks, so
        // they rely on these ids being in the layout.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_top_tips_layout, this, true);
        audienceWatchTipsWrapper = findViewById(R.id.audience_watch_or_pause_tips_wrapper);
        audienceImage = (ImageView) findViewById(R.id.audience_watch_or_pause_image);
        audienceTipsText = (TextView) findViewById(R.id.audience_watch_or_pause_tips);
        recordingStatus = findViewById(R.id.recording_tips_wrapper);
        videoPlayerTipView = findViewById(R.id.video_player_tips_view);

        interpretingTipsWrapper = findViewById(R.id.interpreting_tips_wrapper);
        interpretingTipText = findViewById(R.id.interpreting_tip_text);
        interpretingText = findViewById(R.id.interpreting_text);
        // Uses the smaller screen side, so the width is the same in both orientations. Example: if
        // that side is 1080 px and 54 dp converts to 162 px, the max width is 540 − 162 = 378 px.
        int width = LayoutUtil.getMinRealScreenSize(context) / 2 - DensityUtil.dpToPx(54.0F);
        interpretingTipText.setMaxWidth(width);
        interpretingTipImage = (ImageView) findViewById(R.id.interpreting_tip_image);
        cloudLiveComponent = (CloudLiveComponent) findViewById(R.id.hwmconf_cloud_live_component);
        // A tap shows a toast only while the virtual-human drive state is true; otherwise the tap
        // does nothing.
        interpretingTipsWrapper.setOnClickListener(v -> {
            if (NativeSDK.getConfStateApi().getVirtualHumanDriveState()) {
                ToastBuilder.getInstance().setContext(AppContextHolder.getContext())
                        .setText(AppContextHolder.getContext().getString(R.string.hwmconf_ai_interpret_ing_tips))
                        .show();
            }
        });
    }

    /**
     * 是否处于等候室会议状态
     *
     * @return true:等候室状态 false:非等候室状态
     */
    public final boolean isInWaitingRoom() {
        // A null join status counts as not in the waiting room. Each call logs the status, and
        // several visibility methods call it.
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType != null) {
            HCLog.info("ConfTips", "joinStatusType is " + joinStatusType.getDescription());
            return joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM;
        }
        return false;
    }

    /**
     * Unlike refreshVisibility, this ignores the waiting room and shows the component whenever
     * cloud live is running.
     */
    public void updateCloudLiveVisibility() {
        // 当前是否处于云直播状态
        boolean isCloudLiving = NativeSDK.getConfStateApi().getConfCloudLive() == CloudLiveStatus.CLOUD_LIVE_RUNNING;
        if (cloudLiveComponent != null) {
            cloudLiveComponent.setVisibility(isCloudLiving ? VISIBLE : GONE);
        }
    }

    /**
     * Only stores the value; nothing is laid out again until applyToolbarShown or
     * updateBackgroundByToolBar runs. A null argument throws NullPointerException on unboxing.
     */
    public void setToolbarShown(Boolean toolbarShown) {
        this.toolbarShown = toolbarShown;
    }

    /**
     * Forces the recording tip visible whatever the record state, unless ConfUI disables the
     * button. A later refreshVisibility can hide it again.
     */
    public void showRecordingView() {
        if (!ConfUI.isRecordStatusButtonEnabled()) {
            HCLog.info(TAG, "setRecordingView custom disable StatusRecordButton");
            return;
        }

        if (recordingStatus != null) {
            recordingStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 观看或者暂停观看自己是否可见
     *
     * @param enable 是否显示观看/暂停观看提示
     * @param isPaused true：禁止观看 false：允许观看
     */
    public void updateWebinarPauseView(boolean enable, boolean isPaused) {
        // The wrapper is shown only when enabled and outside the waiting room; toolbarShown is not
        // checked here, unlike setAudienceSizeVisible.
        if (audienceWatchTipsWrapper != null) {
            boolean isInWaitingRoom = isInWaitingRoom();
            boolean visible = enable && !isInWaitingRoom;
            audienceWatchTipsWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // When disabled, the icon and text keep their previous content.
        if (!enable) {
            return;
        }
        if (audienceImage != null && audienceTipsText != null) {
            audienceImage.setImageResource(isPaused ? R.drawable.hwmconf_webinar_pause
                    : R.drawable.hwmconf_webinar_view);
            audienceTipsText.setText(isPaused ? R.string.hwmconf_weninar_attendee_view_disable
                    : R.string.hwmconf_weninar_attendee_view_enabled);
        }
    }

    /**
     * 更新观众数量
     *
     * @param audienceCount 观众个数
     */
    public void updateAttendeeCount(int audienceCount) {
        // 同时满足为观众、观众也展示模式才显示观众人数
        setAudienceSizeVisible(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE
            && NativeSDK.getConfStateApi().getAudienceSizeInfo().getAudienceSizeShowMode()
            == AudienceSizeShowMode.AUDIENCE_SHOW_MODE);
        // Icon and text are rewritten to the count form, replacing any watch/pause content because
        // both share this wrapper. Example: a count of 12 fills the format placeholder of
        // hwmconf_weninar_attendees.
        if (audienceImage != null && audienceTipsText != null) {
            audienceImage.setImageResource(R.drawable.hwmconf_webinar_view);
            audienceTipsText.setText(String.format(AppContextHolder.getContext()
                    .getString(R.string.hwmconf_weninar_attendees), audienceCount));
        }
    }

    public void setInterpretingViewVisibility(int visibility) {
        interpretingTipsWrapper.setVisibility(visibility);
    }

    public void setCloudLiveVisibility(int visibility) {
        if (cloudLiveComponent != null) {
            cloudLiveComponent.setVisibility(visibility);
        }
    }

    public void setInterpretingTipsImage(int imageRes) {
        interpretingTipImage.setImageResource(imageRes);
    }

    public void setInterpretingTipsText(String text) {
        interpretingTipText.setText(text);
    }

    public void setInterpretingTv(int resId) {
        if (interpretingText != null) {
            interpretingText.setText(resId);
        }
    }

    public void setVideoPlayerTipViewVisibility(int visibility) {
        videoPlayerTipView.setVisibility(visibility);
    }

    /**
     * Starts true. It is written by setToolbarShown and applyToolbarShown, and read by
     * setAudienceSizeVisible, updateBackgroundByToolBar and onConfigurationChanged.
     */
    public boolean toolbarShown = true;

    public void updateBackgroundByToolBar() {
        // All three views must exist; if any is missing, nothing changes, not even the views that
        // exist.
        if (audienceWatchTipsWrapper == null || recordingStatus == null || interpretingTipsWrapper == null) {
            HCLog.info("ConfTips", " updateConfTipsBackgroundByToolBar view is null ");
            return;
        }

        // Cloud live and the video-player tip are not touched by the toolbar state.
        audienceWatchTipsWrapper.setSelected(toolbarShown);
        recordingStatus.setTipVisible(toolbarShown);
        interpretingTipsWrapper.setSelected(toolbarShown);
    }

    /**
     * 根据工具栏是否可见显示提示区域
     *
     * @param toolbarShown 工具栏是否可见
     */
    public void applyToolbarShown(boolean toolbarShown) {
        // Assigned first because setAudienceSizeVisible and updateBackgroundByToolBar below read
        // the field.
        this.toolbarShown = toolbarShown;
        // Top margin is the status bar height plus 96 dp with the toolbar, or plus 46 dp without
        // it. Example: an 80 px status bar with 96 dp resolving to 288 px gives 368 px.
        int marginTopByToolBar = LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext())
            + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_96);
        // 工具栏不可见时使用较小的顶部间距
        if (!toolbarShown) {
            marginTopByToolBar = LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext())
                + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_46);
        }
        // Posted before this view's own margin changes; subscribers get the same pixel value in an
        // IntBox.
        EventBus.getDefault().post(new IntBox(marginTopByToolBar));
        // Requires layout params from a parent that uses margins. The end and bottom margins are
        // reset to 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), marginTopByToolBar, 0, 0);
        setLayoutParams(layoutParams);
        //更新提示区域展示内容
        refreshVisibility();

        // 观众且为观众人数展示模式时，观众人数面板随工具栏显示/隐藏
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE
            && NativeSDK.getConfStateApi().getAudienceSizeInfo().getAudienceSizeShowMode()
            == AudienceSizeShowMode.AUDIENCE_SHOW_MODE) {
            // Only in audience-size mode as an audience member does the panel follow the toolbar;
            // otherwise refreshVisibility above has left the wrapper alone.
            setAudienceSizeVisible(this.toolbarShown);
        }

        updateBackgroundByToolBar();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.info(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        // Reapplies the current toolbar state so the margin and tip visibility are recomputed
        // after a configuration change such as rotation.
        applyToolbarShown(toolbarShown);
    }

    public void setAudienceSizeVisible(boolean needShow) {
        // 观众人数和观看、暂停观看共用同一布局，只显示其中一个
        if (audienceWatchTipsWrapper != null) {
            // Example: needShow true while the toolbar is hidden gives GONE; all three conditions
            // must hold for VISIBLE.
            boolean visible = needShow && toolbarShown && !isInWaitingRoom();
            audienceWatchTipsWrapper.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    /**
     * Hides every tip: audience, recording, interpreting, cloud live and video player.
     */
    public void hideTips() {
        // Only visibility changes; toolbarShown stays as is, and a later refreshVisibility or
        // applyToolbarShown can show the recording and cloud-live tips again. Null entries are
        // skipped.
        for (View tip : new View[] {audienceWatchTipsWrapper, recordingStatus, interpretingTipsWrapper,
            cloudLiveComponent, videoPlayerTipView}) {
            if (tip != null) {
                tip.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides the tips' texts and keeps their icons.
     */
    public void hideTipsText() {
        // Nothing in this class sets these texts visible again once hidden.
        if (audienceTipsText != null) {
            audienceTipsText.setVisibility(GONE);
        }
        if (interpretingTipText != null) {
            interpretingTipText.setVisibility(GONE);
        }
    }

    /**
     * state is the visibility of the status tips (recording, cloud live): VISIBLE shows them as the
     * conference state allows, anything else hides them.
     */
    public void showStatusTips(int state) {
        // VISIBLE does not force the tips on; it defers to refreshVisibility, so the waiting room
        // or a stopped recording still hides them. Every other value, INVISIBLE included, hides
        // them with GONE.
        if (state == VISIBLE) {
            refreshVisibility();
            return;
        }
        if (recordingStatus != null) {
            recordingStatus.setVisibility(GONE);
        }
        if (cloudLiveComponent != null) {
            cloudLiveComponent.setVisibility(GONE);
        }
    }
}
