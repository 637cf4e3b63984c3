package unnamed;

import android.content.Context;

public class ChatNotifier {

    /**
     * 创建普通通知
     *
     * @param context     上下文
     * @param channelId   通知渠道ID
     * @param channelName 通知渠道名字
     * @param title       通知标题
     * @param content     通知内容
     */
    public static void sendNotification(Context context, String channelId,
        String channelName, String title, String content) {
        NotificationHelper.getInstance().init(context, channelId, channelName, title, content);
    }

}
