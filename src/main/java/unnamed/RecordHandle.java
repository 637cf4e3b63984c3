package unnamed;

/**
 * Host hook for call records, set through MeetingConfig.
 */
public interface RecordHandle {
    /**
     * Receives the record of a finished point-to-point call.
     */
    void onP2PConfRecord(P2PCallRecord recordInfo);
}
