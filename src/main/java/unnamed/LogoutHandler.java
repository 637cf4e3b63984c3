package unnamed;

/**
 * Gives the broadcast action that announces a logout.
 */
public interface LogoutHandler {
    String getAction();
}
