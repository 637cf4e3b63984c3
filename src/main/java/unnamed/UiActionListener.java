package unnamed;

import android.content.Context;

/**
 * Callbacks for showing a confirm dialog, updating a badge count, delivering chat events and
 * closing the session.
 */
public interface UiActionListener {
    /**
     * 显示信息
     * @param context 上下文
     * @param title 标题
     * @param msg 内容
     * @param yes  确认
     * @param no   取消
     */
	public void showMessage(Context context, String title, String msg, String yes, String no);

    /**
     * 角标
     * @param receiver 接收对象
     * @param badgeCount 角标
     */
    void onSelected(NotificationInfo receiver, int badgeCount);

    /**
     * 接口返回
     * @param event 事件
     */
    public void onResult(ChatEvent event);
	
    /**
     * 关闭会话
     */
    public void onDismiss();
}
