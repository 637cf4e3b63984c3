package unnamed;

/**
 * Implementers must provide these three calls in addition to everything ShareView2 declares.
 */
public interface MeetingView extends ShareView2 {

    void dismissLoading2();

    void showLoading();

    void refreshUi();
}
