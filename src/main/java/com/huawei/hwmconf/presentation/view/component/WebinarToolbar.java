/*
 * Extends the conference toolbar with webinar areas: left, middle and right panels, an audience
 * password row, and a tip bubble. The bubble either prompts an audience member to use the mic or
 * tells a host how many audience members are watching. Two flags drive the tip text and placement
 * in updateTipsView, and whether showWithDelay reschedules the toolbar: showMicTips, set in
 * onSpeakerChanged, and isHostViewingAudience, set in updateAudienceJoinBtn. showToolbarContents
 * and hideAllToolbarViews switch the areas on and off. They read live conference state from
 * NativeSDK, such as join status, role, pause state and speak state.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import unnamed.AppContextHolder;
import unnamed.ClickThrottle;
import unnamed.ConfUIState;
import unnamed.ConfUiConfig;
import unnamed.StringUtil;

public class WebinarToolbar extends ConfToolbar {
    public static final String TAG = "WebinarToolbar";

    public LinearLayout audiencePwdLayout;

    public TextView audiencePwdText;

    public View pwdShowView;

    public TextView tipsText;

    public RelativeLayout tipsArea;

    /**
     * Raw audience password from the latest MeetingInfo. It is shown grouped by three and is never
     * masked, unlike the guest password.
     */
    public String audiencePwd;

    /**
     * True for a webinar audience member who is allowed to speak, is muted and has the mic-enabled
     * flag set. It is computed in onSpeakerChanged.
     */
    public boolean showMicTips = false;

    /**
     * True when the local user is host and audience join is off. It stops the delayed show and
     * selects the centered audience-count tip.
     */
    public boolean isHostViewingAudience = false;

    /**
     * Number put into the host tip text. updateAudienceJoinBtn refreshes it from NativeSDK, and
     * setAudienceCount pushes it from outside.
     */
    public int audienceCount = 0;

    public View leftView;

    public View middleView;

    public View rightView;

    public View leftIcon;

    public View rightIcon;

    public WebinarToolbar(Context context) {
        super(context);
    }

    public WebinarToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebinarToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void hideAllToolbarViews(boolean isAnimate) {
        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (middleView != null) {
            middleView.setVisibility(GONE);
        }
        if (rightView != null) {
            rightView.setVisibility(GONE);
        }
        if (tipsArea != null) {
            tipsArea.setVisibility(GONE);
        }
        if (speakerArea != null) {
            speakerArea.setVisibility(GONE);
        }
        if (leftView != null) {
            leftView.setVisibility(GONE);
        }
        // The parent hide always runs without animation, whatever isAnimate is.
        super.hideAllToolbarViews(false);
    }

    @Override
    public void inflateLayout(Context context) {
        // Inflated with attachToRoot false and then added by hand, so rootView holds the inflated
        // layout itself rather than this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_webinar_toolbar_layout, this, false);
        addView(rootView);
    }

    public void showWithDelay(int offset) {
        // Any pending show is cancelled first. While either tip flag is set, nothing is
        // rescheduled, so the toolbar stays as it is until the flags clear.
        removeCallbacks(showToolbarRunnable);
        if (!showMicTips && !isHostViewingAudience) {
            postDelayed(showToolbarRunnable, offset);
        }
    }

    @Override
    public void initTitleViews() {
        super.initTitleViews();
        leftView = findViewById(R.id.hwmconf_webinar_left_area);
        middleView = findViewById(R.id.hwmconf_webinar_middle_area);
        rightView = findViewById(R.id.hwmconf_webinar_right_area);
        leftIcon = findViewById(R.id.hwmconf_webinar_left_icon);
        rightIcon = findViewById(R.id.hwmconf_webinar_right_icon);
        pwdShowView = findViewById(R.id.conf_pwd_show);
        pwdShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that ClickThrottle flags are ignored.
                if (ClickThrottle.isRepeatWithin(1000)) {
                    return;
                }
                // Selected means the password is shown, matching setGuestPwdShow, so the listener
                // is asked for the opposite state.
                boolean isShow = v.isSelected();
                if (listener != null) {
                    listener.onGuestPwdShowClick(!isShow);
                }
            }
        });
        audiencePwdText = findViewById(R.id.conf_audience_pwd);
        audiencePwdLayout = findViewById(R.id.conf_audience_pwd_layout);
    }

    @Override
    public void initTipsLayout() {
        boolean isSupport = ConfUiConfig.getInstance().isNeedShowTips();
        // When tips are not supported, tipsText and tipsArea stay null, and updateTipsView then
        // logs and returns on every call.
        if (!isSupport) {
            return;
        }
        tipsText = findViewById(R.id.webinar_tips_tv);

        tipsArea = findViewById(R.id.webinar_tips_layout);
        if (tipsArea != null) {
            if (!ConfUiConfig.getInstance().isWebinarAudience()) { // 听众端不响应点击事件
                tipsArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag set here makes updateTipsView and showToolbarContents skip
                        // the tip from now on.
                        ConfUIState.getInstance().setBreakoutDisplayed(true);
                        tipsArea.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public void updateAudienceJoinBtn(boolean isAllowAudienceJoin) {
        HCLog.info(TAG, " updateAudienceJoinBtn isAllowAudienceJoin: " + isAllowAudienceJoin);
        ConfToolbarButton joinAudienceBtn = findViewById(R.id.hwmconf_menu_audience_join);
        // Both states use the same label. Only the drawable and the content description reflect
        // the setting.
        int btResId = isAllowAudienceJoin ? R.drawable.hwmconf_toolbar_btn_allow_audience_join :
            R.drawable.hwmconf_toolbar_btn_not_allow_audience_join;
        String cdssStr = isAllowAudienceJoin ? "allowAudienceJoin" : "notAllowAudienceJoin";
        if (joinAudienceBtn != null) {
            joinAudienceBtn.setImageResource(btResId);
            joinAudienceBtn.setImageContentDescription(cdssStr);
            joinAudienceBtn.setText(R.string.hwmconf_webinar_allow_audience_join_btn);
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        // Only a host with audience join turned off counts as viewing the audience. Any other
        // role, or an allowed join, clears the flag.
        isHostViewingAudience = !isAllowAudienceJoin && role == ConfRole.ROLE_HOST;

        // The toolbar is shown again before the count is read and the tip text is rebuilt.
        toggleToolbar(true);

        if (isHostViewingAudience) {
            // The count is read only in the host case. Otherwise the previous audienceCount is
            // kept.
            audienceCount = NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize();
        }

        updateTipsView();
    }

    public void updateChatBtn(boolean isAllMute) {
        ConfToolbarButton chatInMeeting = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (chatInMeeting == null) {
            return;
        }
        // Only the audience role gets the muted chat icon. For other roles the button is left
        // unchanged.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            chatInMeeting.setImageResource(isAllMute ? R.drawable.hwmconf_toolbar_btn_chat_mute :
                R.drawable.hwmconf_toolbar_btn_chat);
        }
    }

    /**
     * 举手按钮视图刷新
     *
     * @param isHandUp
     */
    @Override
    public void updateHandsButton(boolean isHandUp) {
        ConfToolbarButton mRaiseHand = findViewById(R.id.hwmconf_menu_hands);
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isAudience = role == ConfRole.ROLE_AUDIENCE;

        if (mRaiseHand != null) {
            // A paused conference forbids raising hands only for the audience. The label stays the
            // raise-hand text, and the content description keeps whatever was last set.
            if (isAudience && isConfPaused) {
                mRaiseHand.setImageResource(R.drawable.hwmconf_toolbar_btn_hands_up_forbid);
                mRaiseHand.setText(
                    R.string.hwmconf_handup);
            } else {
                int hands = isHandUp ? R.drawable.hwmconf_toolbar_btn_hands_down :
                    R.drawable.hwmconf_toolbar_btn_hands_up;

                String cdss = isHandUp ? "HandsUp" : "HandsDown";

                mRaiseHand.setImageResource(hands);
                mRaiseHand.setImageContentDescription(cdss);
                mRaiseHand.setText(
                    isHandUp ? R.string.hwmconf_put_hands_down :
                        R.string.hwmconf_handup);
            }
        }
    }

    public void setBottomMargin(boolean isShowTips, boolean isGridMode) {
        if (bottomBar == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        // Grid mode always gets 16 dp. Otherwise the bar is lifted to 104 dp while tips are shown;
        // showToolbarContents passes the subtitle state here.
        if (isGridMode) {
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        } else {
            lp.bottomMargin = isShowTips
                ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_104) :
                getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        // The params must be set back on the view for the new margin to take effect.
        bottomBar.setLayoutParams(lp);
    }

    public void setAudienceCount(int count) {
        audienceCount = count;
        updateTipsView();
    }

    public final boolean isSpeakerAreaHidden(JoinStatusType joinStatus) {
        // The area is hidden when speaking is off, or while the join status is one of the four
        // waiting or paused states below.
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            return true;
        }
        return joinStatus == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING ||
            joinStatus == JoinStatusType.JOIN_STATUS_AUDIENCE_PAUSE_INCONF ||
            joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF ||
            joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM;
    }

    /**
     * Rebuilds the tip text and position from the two tip flags. It only ever makes the area
     * visible; hiding happens through the flag check or hideAllToolbarViews.
     */
    public final void updateTipsView() {
        if (tipsText == null || tipsArea == null) {
            HCLog.error(TAG, " setToolbarBtnTips mBtnTips or mBtnTipsArea is null ");
            return;
        }
        if (ConfUIState.getInstance().isBreakoutDisplayed()) {
            // Once a click has dismissed the tip, this method no longer touches the area, not even
            // to hide it.
            return;
        }
        if (!showMicTips && !isHostViewingAudience) {
            tipsArea.setVisibility(GONE);
            return;
        }
        String tipsString;
        if (isHostViewingAudience) {
            boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            // Host text is a fixed message while the conference is paused. Otherwise it is a
            // format string with audienceCount filled in.
            tipsString = confIsPaused ? AppContextHolder.getAppContext().getString(R.string.hwmconf_webinar_attendee_watch)
                : String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_weninar_click_and_view), audienceCount);
        } else {
            tipsString = AppContextHolder.getAppContext().getString(R.string.hwmconf_webinar_operate_mic);
        }
        tipsText.setText(tipsString);

        // 设置 tips 位置
        RelativeLayout.LayoutParams tipsLayParams = (RelativeLayout.LayoutParams) tipsArea.getLayoutParams();
        if (isHostViewingAudience) {
            tipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_middle);
            // The same params object is reused, so centering must first undo the start alignment
            // and left margin set by the mic-tip branch.
            tipsLayParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            tipsLayParams.leftMargin = 0;
            tipsLayParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            tipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_left);
            tipsLayParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

            int leftMargin;
            if (orientation == 2) {
                // The margin is a truncated share of the real screen width. For 1080 px that is 75
                // px (0.07) in landscape (orientation 2), or 43 px (0.04) otherwise.
                leftMargin = (int) (LayoutUtil.getRealScreenWidth(context) * 0.07);
            } else {
                leftMargin = (int) (LayoutUtil.getRealScreenWidth(context) * 0.04);
            }
            tipsLayParams.leftMargin = leftMargin;
        }
        tipsArea.setLayoutParams(tipsLayParams);

        // If the toolbar is hidden, the area keeps its current visibility, and showToolbarContents
        // makes it visible later.
        if (isToolbarShown()) {
            tipsArea.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onMeetingInfo(MeetingInfo meetingInfo) {
        super.onMeetingInfo(meetingInfo);

        boolean isWebinarAudience = ConfUiConfig.getInstance().isWebinarAudience();
        boolean isSwitchToAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();

        hostPwd = meetingInfo.getHostPwd();
        // Host and guest password rows appear only when three things hold: the user is not webinar
        // audience, cannot switch to audience, and the password is non-empty.
        hostPwdLayout.setVisibility(!isWebinarAudience && !TextUtils.isEmpty(hostPwd) && !isSwitchToAudience ? View.VISIBLE : View.GONE);

        guestPwd = meetingInfo.getGuestPwd();
        confPwdLayout.setVisibility(!isWebinarAudience && !TextUtils.isEmpty(guestPwd) && !isSwitchToAudience ? View.VISIBLE : View.GONE);

        audiencePwd = meetingInfo.getAudiencePwd();
        // The audience password row skips the role checks and shows whenever the password is
        // non-empty.
        if (!TextUtils.isEmpty(audiencePwd)) {
            audiencePwdLayout.setVisibility(View.VISIBLE);
            audiencePwdText.setText(StringUtil.groupByThree(audiencePwd));
        } else {
            audiencePwdLayout.setVisibility(View.GONE);
        }

        // 下面区域，在全体静默时，webinar听众端需要隐藏
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudienceWaiting = NativeSDK.getConfStateApi().getJoinStatus()
            == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING;
        // Non-audience users always see the icons. An audience member sees them only when join is
        // allowed, the conference is not paused and they are not waiting. For example, an audience
        // member with join allowed in a paused conference gets GONE.
        int visible = ((isAllowAudienceJoin && !isConfPaused && !isAudienceWaiting) || !isWebinarAudience)
            ? View.VISIBLE : View.GONE;
        if (leftIcon != null) {
            leftIcon.setVisibility(visible);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(visible);
        }

        // 音频状态
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        // The speaker area is changed only when audio is connected. Otherwise it keeps the
        // visibility set elsewhere.
        if (audioState == AudioState.AUDIO_STATE_CONNECTED) {
            // 听众端，在全体静默时需要隐藏音频的设备
            int gone = (!isWebinarAudience || !isConfPaused) ? View.VISIBLE : View.GONE;
            if (speakerArea != null) {
                speakerArea.setVisibility(gone);
            }
        }
    }

    @Override
    public void setOrientation(int screenMode) {
        super.setOrientation(screenMode);
        // The tip margin depends on orientation, so the tip is placed again after the parent
        // applies the new mode.
        updateTipsView();
    }

    @Override
    public void onSpeakerChanged(boolean isMute) {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.info(TAG, " updateMicBtn isMute: " + isMute + " audioState: " + audioState);
        ConfToolbarButton mic = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_mic_btn);
        boolean isWebinarAudience = ConfUiConfig.getInstance().isWebinarAudience();
        boolean isAllowAudienceSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // A webinar audience member who may not speak counts as muted, so the content description
        // reads mute even when isMute is false.
        micMuted = isMute || (isWebinarAudience && !isAllowAudienceSpeak);
        int bt;
        if (mic != null) {
            // The forbid icon wins for an audience member without permission, or during a pause.
            // Otherwise the icon is chosen by isMute: mute icon or the level-zero voice icon.
            if (isWebinarAudience && (!isAllowAudienceSpeak || isConfPaused)) {
                bt = R.drawable.hwmconf_toolbar_btn_mic_forbid;
            } else {
                bt = isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute : R.drawable.hwmconf_toolbar_btn_mic_voice_0;
            }
            String cds = micMuted ? "mute" : "unMute";
            mic.setImageResource(bt);
            mic.setImageContentDescription(cds);
            mic.setText(R.string.hwmconf_toolbar_btn_mic_str);

            if (isMute && !NativeSDK.getDeviceMgrApi().getSpeakState()) {
                // 表示音频通道非打开状态且静音，才会有变更按钮状态
                mic.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
                mic.setText(R.string.hwmconf_enable_audio);
            }

            // The media-locked text wins over both earlier texts. handleDisconnectedAudio then runs
            // last on the button.
            if (ConfUiConfig.getInstance().isMediaLocked()) {
                mic.setText(R.string.hwmconf_sep_97);
            }

            handleDisconnectedAudio(audioState, mic);
        }
        // The mic-enabled flag is cleared when speaking is allowed and the mic is unmuted. It is
        // set when speaking is not allowed. Allowed but muted leaves it unchanged. So the tip
        // shows for an audience member who was once denied speech, is now allowed and is still
        // muted, until they unmute.
        if (isAllowAudienceSpeak && !isMute) {
            ConfUiConfig.getInstance().setMicEnabled(false);
        }
        if (!isAllowAudienceSpeak) {
            ConfUiConfig.getInstance().setMicEnabled(true);
        }
        // 显示麦克风的tips
        boolean isLastShowingMicTips = showMicTips;
        boolean hasMicManualMuteTips = isAllowAudienceSpeak && isMute &&
            ConfUiConfig.getInstance().isMicEnabled();
        showMicTips = isWebinarAudience && hasMicManualMuteTips;
        // The toolbar is shown again only when the tip state flips, not on every speaker change.
        if (isLastShowingMicTips != showMicTips) {
            toggleToolbar(true);
        }
        updateTipsView();
    }

    @Override
    public void setAudienceJoinBtnEnable(boolean enable) {
        ConfToolbarButton joinAudienceBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_menu_audience_join);
        if (joinAudienceBtn != null) {
            joinAudienceBtn.setEnabled(enable);
        }
    }

    @Override
    public void setGuestPwdShow(boolean isShow) {
        View pwdShow = pwdShowView;
        if (pwdShow != null) {
            pwdShow.setSelected(isShow);
        }
        // Nothing is written when guestPwd is empty or confPwdText is absent.
        if (confPwdText != null && !TextUtils.isEmpty(guestPwd)) {
            // The hidden form replaces each digit with *, leaving other characters as they are.
            // For example, 123456 becomes ****** before groupByThree.
            String textStr = isShow ? guestPwd : guestPwd.replaceAll("\\d", "*");
            confPwdText.setText(StringUtil.groupByThree(textStr));
        }
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        if (speakerArea == null) {
            return;
        }

        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            // 没有开启音频的情况下不显示音量调节控件
            speakerArea.setVisibility(GONE);
            return;
        }

        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isAudience = role == ConfRole.ROLE_AUDIENCE;

        // The requested visibility is applied for non-audience roles, or for the audience when
        // join is allowed. Otherwise the area is forced to GONE.
        if (isAllowAudienceJoin || !isAudience) {
            speakerArea.setVisibility(visibility);
        } else {
            speakerArea.setVisibility(GONE);
        }
    }

    @Override
    public void showBubbleTip(String destViewType, BubbleUsageType bubbleUsageType) {
        // Only these three bubble types are passed to the parent. All others are dropped on the
        // webinar toolbar.
        if (bubbleUsageType == BubbleUsageType.VOTE_ATTENDEE
            || bubbleUsageType == BubbleUsageType.LANGUAGE_INTERPRETATION
            || bubbleUsageType == BubbleUsageType.DISCONNECT_AUDIO) {
            super.showBubbleTip(destViewType, bubbleUsageType);
        }
    }

    @Override
    public void showToolbarContents() {
        boolean isSubtitlesOpen = SubtitlesManager.getInstance().isSubtitleOpen();
        // Landscape (orientation 2) is passed as grid mode, so the margin is 16 dp there even when
        // subtitles are open.
        setBottomMargin(isSubtitlesOpen, orientation == 2);
        if (bottomBar != null) {
            bottomBar.setVisibility(VISIBLE);
        }
        if (middleView != null) {
            middleView.setVisibility(VISIBLE);
        }
        if (leftView != null) {
            leftView.setVisibility(VISIBLE);
        }

        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        // Left, middle and bottom areas are already visible by this point. On a null status the
        // right, tip and speaker areas keep their earlier visibility.
        if (joinStatusType == null) {
            HCLog.error(TAG, "joinStatusType is null!");
            return;
        }

        if (rightView != null) {
            // webinar的右侧icon，在观众旁听待审批等待框、代表旁听待审批等待、等候室等待三个状态不显示
            if (joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING
                || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF
                || joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                // INVISIBLE rather than GONE keeps the right area's space in the layout.
                rightView.setVisibility(INVISIBLE);
            } else {
                rightView.setVisibility(VISIBLE);
            }
        }

        // Uses the same conditions as updateTipsView, but leaves the existing text and position as
        // they are.
        if ((showMicTips || isHostViewingAudience) && tipsArea != null
            && !ConfUIState.getInstance().isBreakoutDisplayed()) {
            tipsArea.setVisibility(VISIBLE);
        }

        if (speakerArea != null) {
            boolean isHidden = isSpeakerAreaHidden(joinStatusType);
            speakerArea.setVisibility(isHidden ? GONE : VISIBLE);
        }
    }
}
