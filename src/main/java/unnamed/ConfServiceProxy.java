package unnamed;

import android.content.Context;

public class ConfServiceProxy {

    /**
     * Each method does nothing when ThreadManager has no instance. The caller gets no signal that
     * the call was dropped.
     */
    public static void registerListener(ChatEvent chatEvent) {
        if (null == ThreadManager.getInstance()) {
            return;
        }
        ThreadManager.getInstance().registerListener(chatEvent);
    }

    public static void startSession(Context context, String userId, String accountId, String tenantId, String chatUrl) {
        if (null == ThreadManager.getInstance()) {
            return;
        }
        ThreadManager.getInstance().startSession(context, userId, accountId, tenantId, chatUrl);
    }

    public static void notifyEvent(NotificationInfo info, int rightCode) {
        if (null == ThreadManager.getInstance()) {
            return;
        }
        ThreadManager.getInstance().notifyEvent(info, rightCode);
    }

    public static void release() {
        if (null == ThreadManager.getInstance()) {
            return;
        }
        ThreadManager.getInstance().release();
    }
}
