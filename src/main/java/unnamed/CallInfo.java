package unnamed;

/**
 * The other party of a one-to-one call as the toolbar shows it: the name, and whether the call
 * came in or went out.
 */
public class CallInfo {
    private final String displayName;

    private final boolean incoming;

    public CallInfo(String displayName, boolean incoming) {
        this.displayName = displayName;
        this.incoming = incoming;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isIncoming() {
        return incoming;
    }
}
