/*
 * Static facade that forwards chat and notification calls to the ForegroundServiceManager
 * singleton, fetching the instance again on each call instead of caching it.
 */
package unnamed;

import android.content.Context;

public class ConfServiceProxy {

    /**
     * Each method does nothing when ForegroundServiceManager has no instance. The caller gets no signal that
     * the call was dropped.
     */
    public static void registerListener(ChatEvent chatEvent) {
        if (null == ForegroundServiceManager.getInstance()) {
            return;
        }
        ForegroundServiceManager.getInstance().onResult(chatEvent);
    }

    /**
     * The context, identity fields and chat URL are passed unchanged to showMessage.
     */
    public static void startSession(Context context, String userId, String accountId, String tenantId, String chatUrl) {
        if (null == ForegroundServiceManager.getInstance()) {
            return;
        }
        ForegroundServiceManager.getInstance().showMessage(context, userId, accountId, tenantId, chatUrl);
    }

    /**
     * rightCode is passed through unchanged with the info to onSelected.
     */
    public static void notifyEvent(NotificationInfo info, int rightCode) {
        if (null == ForegroundServiceManager.getInstance()) {
            return;
        }
        ForegroundServiceManager.getInstance().onSelected(info, rightCode);
    }

    public static void release() {
        if (null == ForegroundServiceManager.getInstance()) {
            return;
        }
        ForegroundServiceManager.getInstance().onDismiss();
    }
}
