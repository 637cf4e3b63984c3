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

    /**
     * A share menu is about to be built from the share items.
     */
    void onPrepareShare();

    /**
     * A meeting screen took a configuration change (orientation, size).
     */
    void onConfigurationChanged();

    /**
     * The attendees not yet joined are about to be called, so the speaker list starts over.
     */
    void onSpeakerListCleared();
}
