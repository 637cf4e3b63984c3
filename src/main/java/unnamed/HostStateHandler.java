package unnamed;

/**
 * The integrating app's handler for conference state notices. ClientOptions forwards its hooks
 * here; each notice only tells the host to refresh, the payload stays with the SDK.
 */
public interface HostStateHandler {
    void refreshSelfInfo();

    void refreshMeetingInfo();

    void refreshConfInfo();

    void refreshAiRecordState();

    void onConfStateChanged();

    void onConfListChanged();

    void onCallStateChanged();

    void onUiModeChanged();
}
