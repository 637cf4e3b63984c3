package unnamed;

/**
 * Conference features switched by the server's usage configuration.
 */
public class ConfFeatureHelper {
    private ConfFeatureHelper() {
    }

    /**
     * Chat in the waiting room is on unless the switch config disables it (any value but 0).
     */
    public static boolean isWaitingRoomChatEnabled() {
        return UsgConfigCache.getInstance(AppContextHolder.getAppContext()).getSwitchConfig().getDisableWaitingRoomChat() == 0;
    }

    public static boolean isFeatureEnabled() {
        return isWaitingRoomChatEnabled();
    }
}
