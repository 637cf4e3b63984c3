package unnamed;

/**
 * Sticky event posted when the user's request to join an enterprise waits for the
 * administrator's approval.
 */
public class JoinCorpAuditingEvent {
    public final boolean auditing;

    public JoinCorpAuditingEvent(boolean auditing) {
        this.auditing = auditing;
    }
}
