package unnamed;

/**
 * The chat-target picker as its presenter sees it: which chat tabs to offer, a tip to show, and
 * closing.
 */
public interface CallbackListener {

    /**
     * Shows a tip.
     *
     * @param transNo the tip's text
     * @param totalSize horizontal offset
     * @param offset gravity
     */
    public void onProgress(String transNo, int totalSize, int offset);

    /**
     * Only the waiting-room chat is offered.
     */
    public void showWaitingRoomChatOnly();

    /**
     * Only the meeting chat is offered.
     */
    public void showMeetingChatOnly();

    /**
     * Both the meeting chat and the waiting-room chat are offered.
     */
    public void showAllChatTabs();
    
    /**
     * Execute callback on close
     */
    public void onClose();
}
