package unnamed;

/**
 * State of a data-conference share session: its id and mode by session type, the share state and
 * the share permission.
 */
public interface ConfShareApi {
    long getSessionId(int type);

    long getSessionMode(int type);

    int getShareState();

    int getSharePermission();
}
