/*
 * Drives the meeting toolbar's chat preview and unread badge from ImChatManager events. The
 * constructor seeds the unread count, start registers the listener and stop removes it. Only the
 * item-added and index-changed callbacks act, and each returns early when chat is disabled or
 * there is no view.
 */
package unnamed;

import java.util.List;

/**
 * 入会会议界面presenter
 *
 */
public class ToolbarPresenter implements ChatTipsHelper {

    public ConfMeetingView view;

    public int count = 0;

    public ItemListCallback listener = new ItemListCallback() {
        @Override
        public void onListUpdated(List<ChatItemModel> list, boolean unreadReset) {

        }

        @Override
        public void onItemAdded(ChatItemModel chatListItem) {
            if (!ImChatManager.getInstance().isChatEnabled()) {
                return;
            }
            if(!ConfMediaChecker.isToolbarVisible()) {
                return;
            }
            if (view != null && chatListItem != null) {
                view.showBottomChatText(chatListItem);
            }
        }

        @Override
        public void onItemRemoved(ChatItemModel chatListItem) {

        }

        @Override
        public void onIndexChanged(int unReadCount) {
            // Stored before the early return, so count stays current even while chat is off or the
            // view is missing.
            count = unReadCount;
            if (!ImChatManager.getInstance().isChatEnabled() || view == null) {
                return;
            }
            boolean unRead = count > 0;
            view.updateBottomChatTipsShow(unRead);
            view.setMessageNum(count);
        }

        @Override
        public void onStatusChanged(boolean enable, String reason) {

        }
    };

    public ToolbarPresenter(ConfMeetingView view) {
        this.view = view;
        if (ImChatManager.getInstance().isChatEnabled()) {
            count = ImChatManager.getInstance().getUnreadCount();
            // Only turns the badge on; a zero count leaves the view as it is.
            if (view != null && count > 0) {
                view.updateBottomChatTipsShow(true);
            }
        }
    }

    @Override
    public void start() {
        ImChatManager.getInstance().addListener(listener);
    }

    @Override
    public void stop() {
        ImChatManager.getInstance().removeListener(listener);
    }

    @Override
    public void destroy() {
        // Call stop first, because stop unregisters the object held in this field, and the field
        // is null after this line.
        listener = null;
    }
}
