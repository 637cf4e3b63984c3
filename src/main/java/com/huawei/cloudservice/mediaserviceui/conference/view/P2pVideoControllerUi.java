/*
 * Builds the toolbar overlay for a one-to-one video call. The constructor inflates the bound
 * layout, wires the view fields and sets the topic text from the call or conference state. It then
 * either enters the connected state at once, or plays the ring and greys out the controls while an
 * outgoing call is still being created. Later call events reach updateP2pState,
 * refreshP2pController and the camera and mic overrides, which switch icons, text and enabled
 * state. Layout code makes the top bar tall enough to include the status bar and picks small or
 * large side padding by orientation, and it redoes this on every configuration change.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;

import unnamed.DataBindingUtil;
import unnamed.CallManager;
import unnamed.ConferenceDataManager;
import unnamed.SessionManager;
import unnamed.ConfUiType;
import unnamed.DimenRes;
import unnamed.DrawableResIds;
import unnamed.LayoutRes;
import unnamed.P2pVideoControllerBinding;
import unnamed.RingtonePlayer;
import unnamed.MediaUiScreenUtils;
import unnamed.StringResourceIds;

/**
 * P2P会议视频场景界面
 *
 */
public class P2pVideoControllerUi extends BaseP2pControllerUi {
    /**
     * Status bar height in pixels, read once at construction. It both extends the top bar's height
     * and becomes its top padding, so the bar's content sits below the status bar.
     */
    public final int statusBarHeight;

    /**
     * Pixel size of the 12dp dimension, used as side padding and as the float icon's right margin
     * in portrait.
     */
    public final int smallMargin;

    /**
     * Pixel size of the 40dp dimension, used in place of smallMargin in landscape.
     */
    public final int largeMargin;

    public RelativeLayout topBar;

    public ImageView micIcon2;

    public LinearLayout micLayout;

    public P2pVideoControllerBinding binding;

    public LinearLayout cameraLayout;

    public LinearLayout speakerLayout;

    public LinearLayout switchCameraLayout;

    /**
     * constructor
     *
     * @param context Context
     */
    public P2pVideoControllerUi(Context context) {
        this(context, null);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public P2pVideoControllerUi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public P2pVideoControllerUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These three final values must be set before applyOrientationPadding runs at the end of
        // the constructor.
        statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        smallMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
        largeMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_40);

        // Views must be bound first, because showCallingStatus and the enable and disable calls
        // read micIcon, the three layouts and the topic text.
        initViews(LayoutInflater.from(context));
        showCallingStatus(ConferenceDataManager.getInstance().getConferenceInfo());

        // The ringing branch is taken only when the call manager reports both in-call and
        // creating. Every other combination, including not being in a call at all, shows the
        // connected layout straight away.
        if (!CallManager.getInstance().isInCall() || !CallManager.getInstance().isCreating()) {
            showChattingStatus();
        } else {
            RingtonePlayer.getInstance().playRingWithDefaultStream(false, true, ConfUiType.ring);
            // Controls stay disabled until showChattingStatus enables them again, for example
            // through updateP2pState.
            disableControls();
        }
        // Runs after initViews because it edits topBar's layout params. The cast there assumes the
        // top bar's parent is a RelativeLayout.
        setStatusBarHeight(statusBarHeight);

        applyOrientationPadding(isPortraitScreen());
    }

    private boolean isPortraitScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Assigns the inherited fields (speakerModeIcon, videoIcon, topicText, micIcon and others)
     * along with this class's own. Base-class logic reads them, so this must run before any status
     * or toolbar method.
     */
    public final void initViews(LayoutInflater inflater) {
        binding = (P2pVideoControllerBinding) DataBindingUtil.inflate(inflater,
                LayoutRes.p2p_controller_video_layout, this, true);
        binding.setController(this);
        topBar = binding.contentLayout;
        speakerModeIcon = binding.speakerIcon;
        videoIcon = binding.switchIcon;
        micLayout = binding.topLayout;
        topicText = binding.timeText;
        signalView = binding.signalView;
        durationText = binding.durationText;
        bottomBarView = binding.middleLayout;
        micIcon = binding.micIcon;
        micIcon2 = binding.signalIcon;
        floatViewIcon = binding.moreIcon;

        cameraLayout = binding.chatLayout;
        speakerLayout = binding.audioLayout;
        switchCameraLayout = binding.shareLayout;
    }

    /**
     * 视频会议接通状态
     */
    public final void showChattingStatus() {
        // The topic is rewritten only when there is an active call with a known callee; otherwise
        // the text set earlier stays.
        CalleeInfo info = CallManager.getInstance().getCallee();
        if (CallManager.getInstance().isInCall() && info != null) {
            setTopicText(getContext().getString(StringResourceIds.p2p_video_chatting, info.getName()));
        }
        enableControls();
        // Passes the session audio flag, so both mic icons show whether audio is on.
        showCameraOpenState(SessionManager.getInstance().isAudioOn());
        RingtonePlayer.getInstance().stopRinging();
        durationText.setVisibility(View.VISIBLE);
        startTimer();
    }

    /**
     * Picks the topic text. An outgoing call still being created shows the calling string with the
     * callee name. When not in a call and conference info is given, it shows the chatting string
     * with the chairman's display name. In any other case the text is left unchanged, for example
     * in a call that is no longer being created.
     */
    public final void showCallingStatus(ConferenceInfo conferenceInfo) {
        CalleeInfo calleeInfo = CallManager.getInstance().getCallee();
        boolean isInCall = CallManager.getInstance().isInCall();
        if (isInCall && CallManager.getInstance().isCreating() && calleeInfo != null) {
            setTopicText(getContext().getString(StringResourceIds.p2p_video_calling, calleeInfo.getName()));
        } else if (conferenceInfo != null && !isInCall) {
            String confUid = conferenceInfo.getChairmanCombinedId();

            String callerName = ConferenceDataManager.getInstance().getDisplayNameByCombinedId(confUid);
            // Falls back to the caller id when the display-name lookup returns null or an empty
            // string.
            if (TextUtils.isEmpty(callerName)) {
                callerName = CallManager.getInstance().getCallerId();
            }
            setTopicText(getContext().getString(StringResourceIds.p2p_video_chatting, callerName));
        }
    }

    /**
     * Disables the four controls and draws them at half opacity while the call is ringing.
     */
    public final void disableControls() {
        micIcon.setEnabled(false);
        cameraLayout.setEnabled(false);
        speakerLayout.setEnabled(false);
        switchCameraLayout.setEnabled(false);

        micIcon.setAlpha(0.5f);
        cameraLayout.setAlpha(0.5f);
        speakerLayout.setAlpha(0.5f);
        switchCameraLayout.setAlpha(0.5f);
    }

    /**
     * Restores mic, camera and speaker to full opacity. The switch-camera control is enabled only
     * when the data manager reports a local user; otherwise it stays disabled at half opacity.
     */
    public final void enableControls() {
        micIcon.setEnabled(true);
        cameraLayout.setEnabled(true);
        speakerLayout.setEnabled(true);

        micIcon.setAlpha(1.0f);
        cameraLayout.setAlpha(1.0f);
        speakerLayout.setAlpha(1.0f);

        if (ConferenceDataManager.getInstance().isLocalUser()) {
            switchCameraLayout.setAlpha(1.0f);
            switchCameraLayout.setEnabled(true);
        } else {
            switchCameraLayout.setAlpha(0.5f);
            switchCameraLayout.setEnabled(false);
        }
    }

    private void setStatusBarHeight(int statusBarHeight) {
        // Bar height is the status bar height plus 52dp. For example, a 72px status bar at 3x
        // density gives 72 + 156 = 228px.
        int topBarHeight = statusBarHeight
                + getResources().getDimensionPixelSize(DimenRes.conference_dp_52);
        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        params.height = topBarHeight;
        // Setting the params again makes the view lay out with the new height.
        topBar.setLayoutParams(params);
    }

    /**
     * The status bar height is the top padding in both orientations; only the side padding and the
     * float icon's right margin change.
     */
    public final void applyOrientationPadding(boolean isPortraitScreen) {
        ViewGroup.MarginLayoutParams floatParams
                = (ViewGroup.MarginLayoutParams) floatViewIcon.getLayoutParams();
        if (isPortraitScreen) {
            topBar.setPadding(smallMargin, statusBarHeight, smallMargin, 0);
            // The margin is changed on the existing params object without a setLayoutParams call,
            // so it shows up on the next layout pass.
            floatParams.rightMargin = smallMargin;
        } else {
            topBar.setPadding(largeMargin, statusBarHeight, largeMargin, 0);
            floatParams.rightMargin = largeMargin;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The mic row's bottom margin is read again from resources because that dimension can
        // differ per configuration.
        int marginBottom
                = (int) getResources().getDimension(DimenRes.conf_inmeeting_mic_margin_bottom);
        RelativeLayout.LayoutParams micLayoutParams
                = (RelativeLayout.LayoutParams) micLayout.getLayoutParams();
        micLayoutParams.bottomMargin = marginBottom;
        micLayout.setLayoutParams(micLayoutParams);

        // Orientation here comes from the screen utility, not from the private isPortraitScreen
        // used in the constructor.
        applyOrientationPadding(MediaUiScreenUtils.isPortrait(getContext()));
        // Reapplies toolbar visibility with the current showing state, so the videoIcon rule in
        // setToolbarVisible is checked again after rotation.
        setToolbarVisible(isShowing());
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onLeaveClick(View v) {
        Logger.i("P2pVideoControllerUI", "onLeaveClick");
        super.onLeaveClick(v);
    }

    @Override
    public void initControllerState(ConferenceInfo conferenceInfo) {
        showCallingStatus(conferenceInfo);
    }

    @Override
    public void updateP2pState() {
        // Enters the connected state and then recomputes the topic, which can overwrite the
        // chatting text just set when conference info applies.
        showChattingStatus();
        showCallingStatus(ConferenceDataManager.getInstance().getConferenceInfo());
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        super.setToolbarVisible(isVisible);
        if (videoIcon != null) {
            // videoIcon appears only while the toolbar is hidden and the call is connecting. In
            // that case it shows the mic-on or mic-off button image to match the audio flag.
            if (isVisible || !CallManager.getInstance().isConnecting()) {
                videoIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
                boolean isOn = SessionManager.getInstance().isAudioOn();
                videoIcon.setImageResource(isOn ? DrawableResIds.wise_ic_btn_mic_on : DrawableResIds.wise_ic_btn_mic_off);
            }
        }
    }

    @Override
    public void updateCameraOpen(boolean isOn) {
        // Updates the camera icon and passes the new state to the conference controller. The float
        // view icon is shown only while the camera is on.
        if (isOn) {
            binding.cameraIcon.setImageResource(DrawableResIds.wise_ic_cam_on);
            conferenceController.setCameraState(true, true);
        } else {
            binding.cameraIcon.setImageResource(DrawableResIds.wise_ic_cam_off);
            conferenceController.setCameraState(false, true);
        }
        if (floatViewIcon != null) {
            floatViewIcon.setVisibility(isOn ? VISIBLE : GONE);
        }
    }

    @Override
    public void showCameraOpenState(boolean isOpen) {
        // Sets the small mic icon and videoIcon to matching on or off images.
        if (isOpen) {
            micIcon2.setImageResource(DrawableResIds.wise_ic_mic_on);
            videoIcon.setImageResource(DrawableResIds.wise_ic_btn_mic_on);
        } else {
            micIcon2.setImageResource(DrawableResIds.wise_ic_mic_off);
            videoIcon.setImageResource(DrawableResIds.wise_ic_btn_mic_off);
        }
    }

    @Override
    public void refreshP2pController(String status) {
        // A null status is ignored. Only an "accept" status while not connecting stops the ring
        // and shows the accepting text; any other status does nothing.
        if (status == null) {
            return;
        }
        if (!CallManager.getInstance().isConnecting()) {
            if ("accept".equals(status)) {
                // 取消响铃
                RingtonePlayer.getInstance().stopRinging();
                setTopicText(getContext().getString(StringResourceIds.p2p_accepting));
            }
        }
    }
}
