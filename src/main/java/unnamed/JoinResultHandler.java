package unnamed;

/**
 * What a started conference does once its result listener reports success: the conference UI is
 * told to show its floating window (status 6; a failure sends 7, which removes it).
 */
public final class JoinResultHandler {
    private JoinResultHandler() {
    }

    public static void handleSuccess() {
        SessionManager.getInstance().notifyConfStatus(6);
    }
}
