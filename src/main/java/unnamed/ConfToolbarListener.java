package unnamed;

import android.view.View;

/**
 * What the in-meeting toolbar (ConfToolbar) and the audio-call bar (AudioCall) report to the
 * in-meeting presenter: the clicks on their buttons and the changes of their visibility.
 */
public interface ConfToolbarListener {
    void onAudienceJoinClick();

    void onBubbleClick();

    void onChatClick();

    void onCheckNetworkClick();

    void onClickSwitchCamera();

    void onConfInfoClick();

    void onCopyMeetingId(String meetingId);

    void onExitClick();

    void onHandsClick();

    void onHangUpClick();

    void onHostPasswordToggle(boolean show);

    void onInviteBubbleClick();

    void onInviteClick();

    void onLeaveClick();

    void onMicClick();

    void onMinimizeClick();

    void onMoreClick(View anchor);

    void onParticipantsClick();

    void onQrClick();

    void onSecurityClick();

    void onSettingClick();

    void onShareClick();

    void onShareLinkClick();

    void onSignalClick();

    void onSpeakerClick();

    void onToolbarShowChanged(boolean show, boolean menuVisible);

    void onToolbarVisibilityChanged(boolean visible);

    void onTransVideoClick();

    void onVideoClick();

    void onVideoToAudioClick();

    void onVoteClick();
}
