package unnamed;

/**
 * Marks the meeting screen of the conference UI as the one that hosts the token checks:
 * TokenTaskScheduler posts its delayed tasks for it while it is shown.
 */
public interface TokenExpiryListener {
}
