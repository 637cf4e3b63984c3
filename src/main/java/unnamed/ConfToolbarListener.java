/*
 * Only callbacks are declared here, each returning void, so the toolbars report what the user did
 * and the implementer alone decides the effect. Most take no arguments; the rest pass a meeting
 * ID, an anchor view or show and visibility flags.
 */
package unnamed;

import android.view.View;

/**
 * Receives the clicks and visibility changes of the in-meeting toolbars (ConfToolbar, WebinarToolbar,
 * AudioCall); the in-meeting presenter implements it.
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

    void onGuestPwdShowClick(boolean isShow);

    void onHandsClick();

    void onHangUpClick();

    void onHostPasswordToggle(boolean isShow);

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

    /**
     * Both flags arrive in one call, so an implementer sees the toolbar's shown state and the
     * menu's visibility together rather than through two separate events.
     */
    void onToolbarShowChanged(boolean isShown, boolean isMenuVisible);

    void onToolbarVisibilityChanged(boolean isVisible);

    void onTransVideoClick();

    void onVideoClick();

    void onVideoToAudioClick();

    void onVoteClick();
}
