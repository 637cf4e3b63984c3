package unnamed;

/**
 * The waiting-room part of the in-meeting screen: follows the waiting list once the conference's
 * data is in and keeps the waiting count shown up to date.
 */
public interface WaitingRoomCallback {
    void onConfInitDataReturned();

    void unregisterCallback();

    void registerCallback();

    void updateWaitingCountView();
}
