/*
 * Listener for three kinds of input: a typed event, a text message, and app notification data.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.AppNotifyInfo;

/**
 * 通知回调接口
 */
public interface NotifyListener {

    <T> void onEvent(T t);

    void onMessage(String msg);

    /**
     * APP通知回调
     */
    void onAppNotify(AppNotifyInfo notifyInfo);
}
