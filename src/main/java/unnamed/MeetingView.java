package unnamed;

/**
 * Implementers must provide these three calls in addition to everything MeetingInviteShareView declares.
 */
public interface MeetingView extends MeetingInviteShareView {

    void dismissLoading2();

    void showLoading();

    void refreshUi();
}
