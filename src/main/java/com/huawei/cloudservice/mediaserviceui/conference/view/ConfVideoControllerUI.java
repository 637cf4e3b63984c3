/*
 * Builds and runs the in-meeting control overlay for a video or webinar meeting. It inflates a
 * data-bound layout and copies its child views into fields shared with the base controller. It
 * then switches the controls between an audience arrangement and a regular participant
 * arrangement, reading the shared conference data manager and session manager. Chat text goes from
 * the edit box through sendMessage, which hides the input and keyboard before dispatching the text
 * after a short delay. Toolbar and configuration changes pass through setToolbarVisible, which
 * reapplies paddings, the more-menu background and the chat margins.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.receiver.HeadsetReceiver;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseChatEditText;

import java.util.List;

import unnamed.ColorRes;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceDialogManager;
import unnamed.ConferenceJoiner;
import unnamed.ConfVideoControllerBindingBase;
import unnamed.DimenIds;
import unnamed.MediaUiDrawableRes;
import unnamed.KeyValueStore;
import unnamed.LayoutIds;
import unnamed.ResourceHelper;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.SessionManager;
import unnamed.SimpleTextWatcher;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds;
import unnamed.TokenTaskScheduler;
import unnamed.ToastUtil;
import unnamed.VoiceLevelIcons;
import unnamed.ViewIds;
import unnamed.DataBindingUtil;
import androidx.core.content.ContextCompat;

/**
 * inmeeting control pannel for conference video.
 */
public class ConfVideoControllerUI extends BaseControllerUI {
    /**
     * Holds the simple name of BaseControllerUI, not of this subclass.
     */
    public static final String TAG8 = BaseControllerUI.class.getSimpleName();

    public TextView hostTipText;

    public View topBarView;

    public LinearLayout chatButtonLayout;

    public ImageView orientationImage;

    public ImageView floatingButton;

    /**
     * Binding for the inflated controller layout. It is assigned in initViews and given this
     * object through setVideoController, so it must exist before any other setup step runs.
     */
    public ConfVideoControllerBindingBase controllerBinding;

    public LinearLayout micLayout;

    public TextView handUpText;

    public TextView micToggle;

    public RelativeLayout rootLayout;

    public ImageView chatButton;

    public LinearLayout chatInputLayout;

    public WiseChatEditText chatEditText;

    public TextView sendButton;

    public TextView bulletToggle;

    public TextView moreButton;

    public TextView audienceStateText;

    public LinearLayout audienceTipLayout;

    public TextView audienceTipText;

    /**
     * Singleton conference state read by almost every refresh method; it stays null until
     * initViews assigns it.
     */
    public ConferenceDataManager confManager;

    public ImageView pauseIcon;

    public LinearLayout tipLayout;

    public TextView tipTitleText;

    /**
     * Measured once at construction and not updated later. It is used as the root's top padding,
     * as part of the top bar height, and as the landscape side margin of the chat input.
     */
    public final int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());

    /**
     * Side padding and margin for portrait; dp40Padding is the landscape counterpart used by
     * applyLandscapeLayout.
     */
    public final int dp12Padding = getResources().getDimensionPixelSize(DimenIds.conference_dp_12);

    public final int dp40Padding = getResources().getDimensionPixelSize(DimenIds.conference_dp_40);

    /**
     * Shared by the chat button and the send button and routed by view id; clicks from any other
     * view do nothing.
     */
    public View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.conf_chat) {
                onChatClicked(view);
            } else if (id == ViewIds.tv_sendMessage) {
                sendMessage(view);
            }
        }
    };

    public ConfVideoControllerUI(Context context) {
        // Delegates with no attributes, so all setup happens in the three-argument constructor.
        this(context, null);
    }

    public ConfVideoControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Setup order matters. Views are bound first, then icons, then meeting state, then the
     * audience or participant controls, and finally orientation layout and listeners; each step
     * reads fields that an earlier step set.
     */
    public ConfVideoControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Must run first: it assigns confManager, controllerBinding and every view field that the
        // following calls dereference.
        initViews(layoutInflater);

        setupIconDrawables();

        // getConferenceInfo may return null; initControllerState then skips the topic but still
        // sets up the timer and speaker state.
        initControllerState(confManager.getConferenceInfo());

        refreshControls();

        // refreshControls only updates the hand icon in its audience branch, so this call also
        // covers participants.
        updateHandUpState();

        // Send starts disabled; the text watcher added in setupListeners enables it once the box
        // holds text.
        sendButton.setEnabled(false);
        chatButton.setOnClickListener(chatClickListener);
        sendButton.setOnClickListener(chatClickListener);

        // The top bar's height includes the status bar because the root layout is padded by
        // statusBarHeight at the top. For example, with an 80 px status bar and the dimension
        // resolving to 156 px, the height becomes 236 px.
        ViewGroup.LayoutParams layoutParams = topBarView.getLayoutParams();
        layoutParams.height =
            statusBarHeight + getResources().getDimensionPixelSize(DimenIds.conference_dp_52);
        topBarView.setLayoutParams(layoutParams);

        // The orientation comes from the configuration, while applyOrientationLayout asks
        // MediaUiScreenUtils instead.
        int orientationType = getResources().getConfiguration().orientation;
        boolean isPortrait = orientationType == Configuration.ORIENTATION_PORTRAIT;
        applyOrientationLayout();

        updateMorePopBackground(isPortrait);
        updateChatMargins(isPortrait);

        // Listeners are added last, after the edit box and send button are bound and configured.
        setupListeners();
    }

    public final void setupListeners() {
        chatEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
                // Send is enabled only for a non-empty text. For example, deleting the last
                // character leaves length 0 and disables it again, and so does the setText("") in
                // sendChatMessage.
                sendButton.setEnabled(arg0.toString().length() > 0);
            }
        });

        chatEditText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        // Sets the chat button's enabled state and tint once at construction; the override below
        // shows the rule.
        refreshCameraState();
    }

    /**
     * setCompoundDrawables draws nothing without explicit bounds, so each drawable gets a square
     * setBounds first. The topic icon uses a 12dp dimension; the toolbar icons use 24dp and sit
     * above their text.
     */
    public final void setupIconDrawables() {
        Drawable moreIcon = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_title_more);
        // Despite its name, cornerRadius is only the side length of the topic icon's square
        // bounds.
        int cornerRadius = getResources().getDimensionPixelSize(DimenIds.conference_dp_12);
        moreIcon.setBounds(0, 0, cornerRadius, cornerRadius);
        topicText.setCompoundDrawables(null, null, moreIcon, null);

        int iconSize = getResources().getDimensionPixelSize(DimenIds.conference_dp_24);

        Drawable micDrawable = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_selector_conf_mic);
        micDrawable.setBounds(0, 0, iconSize, iconSize);
        controllerBinding.micToggle.setCompoundDrawables(null, micDrawable, null, null);

        Drawable handDrawable = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_hand);
        handDrawable.setBounds(0, 0, iconSize, iconSize);
        controllerBinding.handUpText.setCompoundDrawables(null, handDrawable, null, null);

        Drawable chatDrawable = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_chat_no_bg);
        chatDrawable.setBounds(0, 0, iconSize, iconSize);
        controllerBinding.chatText.setCompoundDrawables(null, chatDrawable, null, null);

        Drawable moreBtnDrawable = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_more_horiz);
        moreBtnDrawable.setBounds(0, 0, iconSize, iconSize);
        controllerBinding.moreButton.setCompoundDrawables(null, moreBtnDrawable, null, null);
    }

    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // actionId 0 is EditorInfo.IME_ACTION_UNSPECIFIED, which arrives for a hardware Enter key.
        // Only the ACTION_UP event sends, so one key press sends one message rather than two.
        if (actionId == 0) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                sendMessage(chatEditText);
                return true;
            }
        } else if (actionId == 4) {
            sendMessage(chatEditText);
            return true;
        }
        // Returning false leaves any other action to the default editor handling.
        return false;
    }

    @Override
    public void resetMoreMenu() {
    }

    @Override
    public void setShareStatus(boolean isSharing) {
        super.setShareStatus(isSharing);
    }

    public final void initViews(LayoutInflater inflater) {
        confManager = ConferenceDataManager.getInstance();
        // With attachToParent set to true, the layout's root is added as a child of this view. The
        // root must be a RelativeLayout because of the cast below.
        controllerBinding = (ConfVideoControllerBindingBase) DataBindingUtil.inflate(inflater, LayoutIds.uconf_controller_video_layout, this, true);
        controllerBinding.setVideoController(this);

        rootLayout = (RelativeLayout) controllerBinding.getRoot();
        chatButtonLayout = controllerBinding.chatButtonLayout;
        speakerModeIcon = controllerBinding.speakerModeIcon;
        videoIcon = controllerBinding.videoIcon;
        micLayout = controllerBinding.micLayout;
        topicText = controllerBinding.topicText;
        signalView = controllerBinding.signalView;
        durationText = controllerBinding.durationText;
        mainContainer = controllerBinding.mainContainer;
        shareText = controllerBinding.shareText;
        toolbarContainer = controllerBinding.toolbarContainer;
        controlContainer = controllerBinding.controlContainer;
        bottomBarView = controllerBinding.bottomBarView;
        topBarView = controllerBinding.topBarView;
        tipsAnchorView = controllerBinding.tipsAnchorView;
        cameraButton = controllerBinding.cameraButton;
        muteIcon = controllerBinding.muteIcon;
        shareIcon = controllerBinding.shareIcon;
        floatViewIcon = controllerBinding.floatViewIcon;
        micToggle = controllerBinding.micToggle;
        handUpText = controllerBinding.handUpText;
        conferenceInfoView = controllerBinding.conferenceInfoView;
        chatButton = controllerBinding.chatButton;
        chatInputLayout = controllerBinding.chatInputLayout;
        chatEditText = controllerBinding.chatEditText;
        sendButton = controllerBinding.sendButton;
        bulletToggle = controllerBinding.bulletToggle;
        moreButton = controllerBinding.moreButton;
        actionBar = controllerBinding.actionBar;
        audienceStateText = controllerBinding.audienceStateText;
        pauseIcon = controllerBinding.pauseIcon;
        // Sets the first label only; refreshControls later rewrites it through refreshAudienceTip
        // and updatePauseIcon for non-audience webinar hosts.
        boolean isStartState =
            confManager.isWebinarStarted() && !confManager.isWebinarPaused();
        audienceStateText.setText(isStartState ? StringResourceIds.audience_has_paused : StringResourceIds.audience_has_allowed);
        audienceTipLayout = controllerBinding.audienceTipLayout;
        audienceTipText = controllerBinding.audienceTipText;
        orientationImage = controllerBinding.orientationImage;
        floatingButton = controllerBinding.floatingButton;
        // The floating button shows only when the service registry is initialized and no join is
        // in progress; otherwise it is GONE and takes no space.
        boolean isShowFloatBtn =
            ServiceRegistry.getInstance().isInitialized() && !ConferenceDataManager.getInstance().isJoining();
        floatingButton.setVisibility(isShowFloatBtn ? View.VISIBLE : View.GONE);
        bindStatusViews();
    }

    /**
     * Binds the views that changePrivateTips shows and hides.
     */
    public final void bindStatusViews() {
        tipLayout = controllerBinding.tipLayout;
        tipTitleText = controllerBinding.tipTitleText;
        hostTipText = controllerBinding.hostTipText;
    }

    @Override
    public void refreshCameraState() {
        boolean isSending = SessionManager.getInstance().isSoundOn();
        boolean isChatEnabled = isSending || confManager.isPresentingOrCoHost();
        if (isChatEnabled) {
            // A color filter of 0 is fully transparent, so the icon shows its own colors again.
            chatButton.setColorFilter(0);
            chatButton.setEnabled(true);
        } else {
            chatButton.setColorFilter(
                ContextCompat.getColor(getContext(), ColorRes.uconferenceui_btn_unable_gray));
            chatButton.setEnabled(false);
            // When chat is disabled, any open input box and keyboard are closed too, so typing
            // cannot continue after losing the right.
            chatInputLayout.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    @Override
    public void refreshMenuBackground() {
        boolean isPortrait =
            getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        updateMorePopBackground(isPortrait);
    }

    /**
     * In portrait both side margins are 0. In landscape the chat box is offset by statusBarHeight
     * on one side, chosen from the display rotation.
     */
    public final void updateChatMargins(boolean isPortrait) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatInputLayout.getLayoutParams();
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        int rotation = display.getRotation();
        if (isPortrait) {
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
        } else {
            // For example, with an 80 px status bar and ROTATION_90 the margins become left 80 and
            // right 0. ROTATION_270 gives left 0 and right 80, and any other landscape rotation
            // gives 0 on both sides.
            if (Surface.ROTATION_90 == rotation) {
                layoutParams.leftMargin = statusBarHeight;
                layoutParams.rightMargin = 0;
            } else if (Surface.ROTATION_270 == rotation) {
                layoutParams.rightMargin = statusBarHeight;
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
            }
        }
        chatInputLayout.setLayoutParams(layoutParams);
    }

    public final void onChatClicked(View view) {
        // Dispatches action 43, then shows the input box 400 ms later. The delay is posted on
        // chatEditText, so it runs on the UI thread.
        ConfActionDispatcher.dispatch(43);

        chatEditText.postDelayed(this::showInputBox, 400);
    }

    /**
     * setLayoutMode() does nothing in multi-window mode, so here the box is shown directly
     * with a zero bottom margin.
     */
    private void showInputBox() {
        // The null check lets a delayed call that runs after teardown do nothing.
        if (chatEditText != null) {
            // The edit box takes focus before the keyboard is requested, so the keyboard targets
            // it.
            chatEditText.requestFocus();
            showSoftKeyboard();

            // Outside multi-window only focus and the keyboard are handled here; the box becomes
            // visible when setLayoutMode is called with its margin.
            if (StatusBarUtils.isInMultiWindow(getContext())) {
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) chatInputLayout.getLayoutParams();
                params1.bottomMargin = 0;
                chatInputLayout.setLayoutParams(params1);
                chatInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onBulletToggleClicked(View view) {
        // The toggle's selected state ends up equal to the value toggleBulletShow returns, because
        // the two negations cancel. If it returns true, isBulletOn is false and the button is
        // selected.
        if (conferenceController != null) {
            boolean isBulletOn = !conferenceController.toggleBulletShow();
            bulletToggle.setSelected(!isBulletOn);
        }
    }

    public void onRaiseHandClicked(View view) {
        // Only audience members can raise a hand. The checks run in order: lower a raised hand;
        // refuse role 2 during a webinar session with a toast; refuse users who already hold a
        // media role with the mic allowed or enabled; otherwise raise.
        ConfUserInfo user = confManager.getSelfConfUserInfo();
        boolean isAudience = confManager.isSelfAudience();
        if (!isAudience) {
            return;
        }
        if (conferenceController != null) {
            if (user.isRaiseHanded()) {
                conferenceController.executeOption(AttendeeOptions.CANCEL_RAISE_HAND);
                // Each early return skips the updateHandUpState call at the end, so the icon there
                // is refreshed only after a raise or when there is no controller.
                return;
            }

            if (user.getRole() == 2
                && confManager.isInWebinarSession()) {
                ToastUtil.showToastResBottom(getContext(), StringResourceIds.raise_hand_audience_unusable);
                return;
            }

            if (confManager.isSelfMediaRole()
                && (SessionManager.getInstance().isMicAllowedByConf() || user.isEnableMic())) {
                int id = StringResourceIds.audience_has_Media_tips;
                ServiceRegistry.getInstance().getToastFactory()
                    .makeShortToast(getContext(), ResourceHelper.getString3(id)).show();
                return;
            }

            conferenceController.executeOption(AttendeeOptions.RAISE_HAND);
        }
        updateHandUpState();
    }

    public void onHangUpClicked(View view) {
        // Leaving goes through the UI view's confirmation dialog, not straight out of the meeting.
        conferenceController.getConfUiView().showLeaveDialog();
    }

    public void onPrimaryActionClicked(View view) {
        conferenceController.getConfUiView().switchControllerVisibility();
    }

    public void onMicInviteClicked(View view) {
        // Mutes through the conference controller; nothing happens when no controller is attached.
        if (conferenceController != null) {
            conferenceController.setMuted(true);
        }
    }

    public void onStartClicked(View view) {
        // Works only in webinars. While recording is paused, a cancelable toast is shown instead
        // and preparation mode stays open.
        if (!confManager.isWebinarConference()) {
            return;
        }

        if (confManager.isRecordingPaused()) {
            ToastUtil.showToastResCancelable(getContext(), StringResourceIds.repeated_click_tips, true);
            return;
        }

        conferenceController.closePreparationMode();
    }

    public final void sendMessage(View view) {
        // The text is read now and captured by the delayed lambda, so the message sent is this
        // string even if the box changes before the 200 ms delay ends.
        String message = chatEditText.getText().toString();

        // TextUtils.isEmpty also covers null, so an empty box sends nothing and leaves the input
        // open.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The input and keyboard are hidden before sending, and the dispatch waits 200 ms
        // afterwards.
        chatInputLayout.setVisibility(View.GONE);
        hideSoftKeyboard();

        postDelayed(() -> sendChatMessage(message), 200);
    }

    private void sendChatMessage(String message) {
        // Dispatches action 79 with the text, then clears the box. Clearing fires the text
        // watcher, which disables send.
        ConfActionDispatcher.dispatch(79, message);

        chatEditText.setText("");
    }

    public void showChatPanel(View view) {
        // Swaps the collapsed and expanded panels; hideChatPanel does the reverse, so exactly one
        // of the two is visible.
        controllerBinding.collapsedPanel.setVisibility(View.GONE);
        controllerBinding.expandedPanel.setVisibility(View.VISIBLE);
    }

    public void hideChatPanel(View view) {
        controllerBinding.expandedPanel.setVisibility(View.GONE);
        controllerBinding.collapsedPanel.setVisibility(View.VISIBLE);
    }

    public void showSoftKeyboard() {
        InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra conditions. chatEditText should already have
        // focus, as showInputBox ensures.
        imm.showSoftInput(chatEditText, 0);
    }

    @Override
    public void changePrivateTips() {
        // Three cases. With no chairman, the chat-forbidden tip shows without the host line. When
        // the user can share screens in a share-only webinar, the host-only tip shows with the
        // host line. Otherwise the tip is hidden. Each shown tip is hidden again 3500 ms later by
        // a task tagged with the current conference id.
        if (!confManager.hasChairman()) {
            tipLayout.setVisibility(View.VISIBLE);
            hostTipText.setVisibility(View.GONE);
            tipTitleText.setText(StringResourceIds.wise_chat_state_fob_tips);
            TokenTaskScheduler.getInstance()
                .postTask(
                    this::hideWiseChatTip,
                    ConferenceJoiner.getInstance().getCurrentConferenceId(),
                    3500L);
        } else if (confManager.hasScreenSharingRight() && confManager.isWebinarShareOnly()) {
            tipLayout.setVisibility(View.VISIBLE);
            tipTitleText.setText(StringResourceIds.only_msg_host_tips);
            hostTipText.setVisibility(View.VISIBLE);
            TokenTaskScheduler.getInstance()
                .postTask(
                    this::hideHostOnlyTip,
                    ConferenceJoiner.getInstance().getCurrentConferenceId(),
                    3500L);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initControllerState(ConferenceInfo conference) {
        // The timer starts first, whether or not conference info is available.
        startTimer();

        if (conference != null) {
            setTopicText(conference.getTopic());
        }

        // The speaker flag passed in is true only when speakerphone is enabled on the controller
        // and the session reports loudspeaker. The resulting output type is shown, stored, and
        // saved into the session manager.
        int meetingState = HeadsetReceiver.getAudioOutputType(
            conferenceController.getDisplayContext(),
            conferenceController.isSpeakerphoneEnabled() && SessionManager.getInstance().isLoudSpeaker());
        setSpeakerMode(meetingState);

        // Only a result of 1 marks the speaker icon as selected; every other value clears it.
        if (meetingState == 1) {
            speakerModeIcon.setSelected(true);
        } else {
            speakerModeIcon.setSelected(false);
        }

        SessionManager.getInstance().setMeetingState(meetingState);
    }

    @Override
    public void refreshControllerMenu() {
        // The base menu refresh runs first, and this class's audience or participant layout is
        // applied on top of it.
        super.refreshControllerMenu();

        refreshControls();
    }

    @Override
    public void refreshUserState() {
        // For media type 1, the toolbar and control containers are hidden after the base refresh.
        // For other types they keep whatever the base refresh set.
        super.refreshUserState();

        ConferenceInfo conferenceInfo = confManager.getConferenceInfo();
        if (conferenceInfo != null && conferenceInfo.getMediaType() == 1) {
            toolbarContainer.setVisibility(View.GONE);
            controlContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCameraOpen(boolean isOpen) {
        // The float view icon is set before the audience check, so audience members get it too.
        if (floatViewIcon != null) {
            floatViewIcon.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            // Its word shares its box in the layout and goes with it.
            ((View) floatViewIcon.getParent()).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
        // Audience members have no camera button, so the camera icon is updated only for other
        // users.
        if (confManager.isSelfAudience()) {
            return;
        }
        if (isOpen) {
            controllerBinding.cameraIcon.setImageResource(MediaUiDrawableRes.wise_ic_cam_on);
        } else {
            controllerBinding.cameraIcon.setImageResource(MediaUiDrawableRes.wise_ic_cam_off);
        }
    }

    @Override
    public void updatePauseIcon(boolean status) {
        // true selects the allowed text with the pause icon; false selects the paused text with
        // the unpause icon.
        audienceStateText.setText(status
            ? StringResourceIds.audience_has_allowed
            : StringResourceIds.audience_has_paused);
        pauseIcon.setImageResource(
            status ? MediaUiDrawableRes.wise_ic_pause : MediaUiDrawableRes.wise_ic_unpause);
    }

    @Override
    public void updateOrientationIcon(boolean isPortrait) {
    }

    @Override
    public void onUserListUpdate(List<ConfUserInfo> userInfoList) {
        // The list argument is not read; only the local user's current volume drives the level
        // icon. It is skipped when there is no self entry or audio is off, so a muted icon is not
        // replaced by a level icon.
        ConfUserInfo selfUserInfo = confManager.getSelfConfUserInfo();
        if (selfUserInfo == null || !SessionManager.getInstance().isAudioOn()) {
            return;
        }
        int iconResId = VoiceLevelIcons.getWiseIcon(selfUserInfo.getCurVolume());
        videoIcon.setImageResource(iconResId);
    }

    @Override
    public void showCameraOpenState(boolean isOpen) {
        // Despite the name, this sets the mic icons and the mic toggle's selected state from
        // isOpen.
        if (isOpen) {
            muteIcon.setImageResource(MediaUiDrawableRes.wise_ic_mic_on);
            videoIcon.setImageResource(MediaUiDrawableRes.wise_ic_mic_on);
        } else {
            muteIcon.setImageResource(MediaUiDrawableRes.wise_ic_mic_off);
            videoIcon.setImageResource(MediaUiDrawableRes.wise_ic_mic_off);
        }

        micToggle.setSelected(isOpen);

        // For webinar audience members the mic layout is shown only while they hold a media role.
        if (confManager.isWebinarConference() && confManager.isSelfAudience()) {
            boolean isMediaRole = confManager.isSelfMediaRole();
            int visibility = isMediaRole ? View.VISIBLE : View.GONE;
            micLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setLayoutMode(boolean isVisible, int margin) {
        // Nothing changes while the password dialog is showing or in multi-window mode;
        // showInputBox handles multi-window itself.
        if (!ConferenceDialogManager.getInstance().isPasswordShowing()
            && !StatusBarUtils.isInMultiWindow(getContext())) {
            if (isVisible) {
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) chatInputLayout.getLayoutParams();
                // If the margin already matches, only visibility is set, which avoids another
                // layout-params update.
                if (params1.bottomMargin == margin) {
                    chatInputLayout.setVisibility(View.VISIBLE);
                    return;
                }
                params1.bottomMargin = margin;
                chatInputLayout.setLayoutParams(params1);
                chatInputLayout.setVisibility(View.VISIBLE);
            } else if (chatInputLayout.getVisibility() != View.GONE) {
                chatInputLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setChatBtnVisibility(boolean canChat) {
        if (chatButtonLayout != null) {
            // The chat button shows only in a video conference and only when canChat is true; any
            // other case removes it from layout.
            boolean isVideoConference = confManager.isVideoConference();
            boolean isShowChatBtn = isVideoConference && canChat;
            chatButtonLayout.setVisibility(isShowChatBtn ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showShareButton(boolean canShare) {
        // shareBanned is recorded before the audience return, so it holds even when no share
        // control is shown.
        shareBanned = !canShare;
        if (confManager.isSelfAudience()) {
            return;
        }
        if (mainContainer != null) {
            // Outside webinars the share area is always shown. In webinars it is hidden for the
            // local user and shown for everyone else.
            if (!confManager.isWebinarConference()) {
                mainContainer.setVisibility(View.VISIBLE);
                refreshShareIcon();
                return;
            }

            if (confManager.isLocalUser()) {
                mainContainer.setVisibility(View.GONE);
            } else {
                mainContainer.setVisibility(View.VISIBLE);
                refreshShareIcon();
            }
        }
    }

    @Override
    public void showStartTips() {
        // Applies only to the local user in a webinar. Before start, the tip formats the number of
        // pending-leave users into the text; for example, 3 pending users gives the start tip
        // built with 3. A paused webinar with no pending record shows the pause tip. Anything else
        // hides the tip.
        if (confManager.isWebinarConference() && confManager.isLocalUser()) {
            if (!confManager.isWebinarStarted()) {
                audienceTipLayout.setVisibility(View.VISIBLE);
                audienceTipText.setText(
                    getContext().getString(
                        StringResourceIds.audience_start_tips, confManager.getPendingLeaveUsers().size()));
            } else if (confManager.isWebinarPaused() && !confManager.isPendingRecord()) {
                audienceTipLayout.setVisibility(View.VISIBLE);
                audienceTipText.setText(StringResourceIds.audience_pause_tips);
            } else {
                audienceTipLayout.setVisibility(View.GONE);
            }
        } else {
            audienceTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideChatInput() {
        // Acts only when the box is visible, so the keyboard is not dismissed for a box that was
        // never open.
        if (chatInputLayout != null && chatInputLayout.getVisibility() == View.VISIBLE) {
            chatInputLayout.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    /**
     * Hides the tip again. hideHostOnlyTip does the same, one per tip case in changePrivateTips.
     */
    private void hideWiseChatTip() {
        tipLayout.setVisibility(View.GONE);
    }

    private void hideHostOnlyTip() {
        tipLayout.setVisibility(View.GONE);
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The window token comes from chatEditText,
        // so the edit box must be attached to a window.
        imm.hideSoftInputFromWindow(chatEditText.getWindowToken(), 2);
    }

    /**
     * Portrait uses the 12dp side padding and a 152dp bottom offset for the floating button.
     * getDimension cast to int truncates, while getDimensionPixelSize rounds: 100dp at density
     * 2.625 is 262.5, which becomes 262 here and 263 there.
     */
    public final void applyPortraitLayout() {
        rootLayout.setPadding(dp12Padding, statusBarHeight, dp12Padding, 0);

        ViewGroup.MarginLayoutParams chatParams = (ViewGroup.MarginLayoutParams) chatButtonLayout.getLayoutParams();
        chatParams.leftMargin = dp12Padding;
        chatButtonLayout.setLayoutParams(chatParams);

        orientationImage.setImageResource(MediaUiDrawableRes.webinar_orientation_port);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) orientationImage.getLayoutParams();
        params.rightMargin = dp12Padding;
        orientationImage.setLayoutParams(params);

        RelativeLayout.LayoutParams floatParams = (RelativeLayout.LayoutParams) floatingButton.getLayoutParams();
        floatParams.bottomMargin = (int) getResources().getDimension(DimenIds.conference_dp_152);
        floatParams.rightMargin = dp12Padding;
        floatingButton.setLayoutParams(floatParams);
    }

    /**
     * Landscape uses 40dp side padding, moves the floating button to 100dp from the bottom and
     * 92dp from the right, and swaps in the landscape orientation image.
     */
    public final void applyLandscapeLayout() {
        rootLayout.setPadding(dp40Padding, statusBarHeight, dp40Padding, 0);

        ViewGroup.MarginLayoutParams chatParams = (ViewGroup.MarginLayoutParams) chatButtonLayout.getLayoutParams();
        chatParams.leftMargin = dp40Padding;
        chatButtonLayout.setLayoutParams(chatParams);

        orientationImage.setImageResource(MediaUiDrawableRes.webinar_orientation_land);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) orientationImage.getLayoutParams();
        params.rightMargin = dp40Padding;
        orientationImage.setLayoutParams(params);

        RelativeLayout.LayoutParams floatParams = (RelativeLayout.LayoutParams) floatingButton.getLayoutParams();
        floatParams.bottomMargin = (int) getResources().getDimension(DimenIds.conference_dp_100);
        floatParams.rightMargin = (int) getResources().getDimension(DimenIds.conference_dp_92);
        floatingButton.setLayoutParams(floatParams);
    }

    public final void applyOrientationLayout() {
        // The choice rests on MediaUiScreenUtils.isPortrait rather than the configuration value
        // the callers pass on to the other layout helpers.
        if (MediaUiScreenUtils.isPortrait(getContext())) {
            applyPortraitLayout();
        } else {
            applyLandscapeLayout();
        }
    }

    public final void updateMorePopBackground(boolean isPortrait) {
        // Does nothing until the service registry is initialized. In landscape outside a webinar
        // session, the background set earlier stays as it was.
        if (!ServiceRegistry.getInstance().isInitialized()) {
            return;
        }
        if (isPortrait) {
            controllerBinding.moreContainer.setBackgroundResource(MediaUiDrawableRes.wise_shape_more_pop);
        } else if (ConferenceDataManager.getInstance().isInWebinarSession()) {
            controllerBinding.moreContainer.setBackgroundResource(MediaUiDrawableRes.wise_wait_shape_more_pop);
        }
    }

    public final void refreshControls() {
        // Audience members get the more container instead of the bottom bar. Their mic shows only
        // with a media role outside a webinar session, and the bullet toggle reflects the stored
        // per-user flag.
        if (confManager.isSelfAudience()) {
            controllerBinding.bottomBarView.setVisibility(View.GONE);
            controllerBinding.moreContainer.setVisibility(View.VISIBLE);

            // The non-short-circuit & evaluates both sides, which changes nothing here because
            // both are plain boolean queries.
            boolean isShowMic = confManager.isSelfMediaRole() & !confManager.isInWebinarSession();
            micLayout.setVisibility(isShowMic ? View.VISIBLE : View.GONE);
            micToggle.setVisibility(isShowMic ? View.VISIBLE : View.GONE);
            tintChatIcon(ColorRes.conference_white);

            // When the mic shows, its icons and the session's audio flag are synced to the user's
            // mic setting.
            if (isShowMic) {
                ConfUserInfo selfUserInfo = confManager.getSelfConfUserInfo();
                showCameraOpenState(selfUserInfo.isEnableMic());
                SessionManager.getInstance().setAudioOn(selfUserInfo.isEnableMic());
            }

            updateHandUpState();

            // The key is "bullet_show_" plus the current user id. It defaults to true, so a user
            // with no stored value gets an unselected toggle.
            boolean canChat =
                KeyValueStore.getBoolean(
                    "bullet_show_"
                        + ConferenceJoiner.getInstance().getMyUserId(),
                    true);
            bulletToggle.setSelected(!canChat);
        } else {
            controllerBinding.bottomBarView.setVisibility(View.VISIBLE);
            controllerBinding.moreContainer.setVisibility(View.GONE);

            // For participants without a self entry, the camera, mic and share sync is skipped,
            // but the mic layout is still shown.
            ConfUserInfo selfConfUserInfo = confManager.getSelfConfUserInfo();

            if (selfConfUserInfo != null) {
                updateCameraOpen(selfConfUserInfo.isEnableCamera());
                showCameraOpenState(selfConfUserInfo.isEnableMic());

                SessionManager.getInstance().setMicAllowed(selfConfUserInfo.isEnableCamera());
                SessionManager.getInstance().setAudioOn(selfConfUserInfo.isEnableMic());
                showShareButton(confManager.canStartShare());
            }

            micLayout.setVisibility(View.VISIBLE);
        }

        // These run for both roles; refreshAudienceTip returns early for audience members itself.
        refreshAudienceTip();
        showStartTips();

        // Reads the same stored flag as the audience branch to decide whether the chat button
        // shows.
        setChatBtnVisibility(
            KeyValueStore.getBoolean(
                "bullet_show_"
                    + ConferenceJoiner.getInstance().getMyUserId(),
                true));
    }

    public final void refreshAudienceTip() {
        // Audience members never see the action bar. For local users in a webinar it shows, and
        // status is true while the webinar is paused or not yet started.
        if (confManager.isSelfAudience()) {
            return;
        }

        if (actionBar != null) {
            if (confManager.isWebinarConference() && confManager.isLocalUser()) {
                actionBar.setVisibility(View.VISIBLE);

                boolean status =
                    confManager.isWebinarPaused() || !confManager.isWebinarStarted();
                updatePauseIcon(status);
            } else {
                actionBar.setVisibility(View.GONE);
            }
        }
    }

    public final void updateHandUpState() {
        // Three states. A raised hand shows the lower-hand text with a blue hand. Role 2 in a
        // webinar session shows the forbidden hand, untinted. Otherwise the normal hand is shown
        // in white.
        ConfUserInfo selfConfUserInfo = confManager.getSelfConfUserInfo();

        int iconSize = getResources().getDimensionPixelSize(DimenIds.conference_dp_24);
        Drawable handDrawable = ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_hand);
        handDrawable.setBounds(0, 0, iconSize, iconSize);
        if (selfConfUserInfo != null && selfConfUserInfo.isRaiseHanded()) {
            handUpText.setCompoundDrawables(null, handDrawable, null, null);
            handUpText.setText(StringResourceIds.conf_put_hands_down);
            tintHandIcon(ColorRes.uconferenceui_color_blue);
        } else {
            handUpText.setText(StringResourceIds.conf_handup);
            boolean isFob = selfConfUserInfo != null
                && selfConfUserInfo.getRole() == 2
                && ConferenceDataManager.getInstance().isInWebinarSession();
            if (isFob) {
                Drawable forbidDrawable =
                    ContextCompat.getDrawable(getContext(), MediaUiDrawableRes.wise_ic_hand_forbid);
                forbidDrawable.setBounds(0, 0, iconSize, iconSize);
                handUpText.setCompoundDrawables(null, forbidDrawable, null, null);
            } else {
                handUpText.setCompoundDrawables(null, handDrawable, null, null);
                tintHandIcon(ColorRes.conference_white);
            }
        }
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 1 is the top icon set by
     * setCompoundDrawables; the length check guards that index.
     */
    public final void tintHandIcon(int colorRes) {
        Drawable[] drawables = handUpText.getCompoundDrawables();
        boolean hasIconDrawable = drawables != null && drawables.length > 1;
        if (hasIconDrawable) {
            drawables[1].setTintList(getResources().getColorStateList(colorRes));
        }
    }

    /**
     * Tints the top icon of moreButton, using the same index rule as tintHandIcon.
     */
    public final void tintChatIcon(int colorRes) {
        Drawable[] drawables = moreButton.getCompoundDrawables();
        boolean hasIconDrawable = drawables != null && drawables.length > 1;
        if (hasIconDrawable) {
            drawables[1].setTintList(getResources().getColorStateList(colorRes));
        }
    }

    public void onMuteAllClicked(View view) {
        // Same as onMicInviteClicked: mutes through the controller when one is attached.
        if (conferenceController != null) {
            conferenceController.setMuted(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The dimension is read after the configuration change, so any orientation-specific value
        // for the mic margin takes effect.
        final int recyclerViewBottomMargin =
            (int) getResources().getDimension(DimenIds.conf_inmeeting_mic_margin_bottom);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) micLayout.getLayoutParams();
        params.bottomMargin = recyclerViewBottomMargin;
        micLayout.setLayoutParams(params);
        // Reapplies toolbar state, which also redoes the orientation layout, menu background and
        // chat margins for the new configuration.
        setToolbarVisible(isShowing());
    }

    @Override
    public void setToolbarVisible(boolean isShow) {
        super.setToolbarVisible(isShow);

        int orientationType = getResources().getConfiguration().orientation;
        boolean isPortrait = orientationType == Configuration.ORIENTATION_PORTRAIT;
        if (videoIcon != null) {
            // While the toolbar is hidden, videoIcon stays visible as a mic indicator taken from
            // the session's audio flag; while the toolbar shows, the icon is removed.
            if (!isShow) {
                videoIcon.setVisibility(View.VISIBLE);
                boolean isOn = SessionManager.getInstance().isAudioOn();
                videoIcon.setImageResource(isOn ? MediaUiDrawableRes.wise_ic_mic_on : MediaUiDrawableRes.wise_ic_mic_off);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        }

        // Runs on every toolbar change, so paddings and margins always follow the current
        // orientation.
        applyOrientationLayout();
        updateMorePopBackground(isPortrait);
        updateChatMargins(isPortrait);
    }
}
