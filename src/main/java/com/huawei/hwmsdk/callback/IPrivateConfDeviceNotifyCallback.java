package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;

import java.util.List;

/**
 * Handle that the native SDK reports IHwmPrivateConfDeviceNotifyCallback events through. No event of this
 * interface is handled on the Java side yet, so it only keeps the listener list.
 */
public class IPrivateConfDeviceNotifyCallback extends BaseCallback {

    public List<IHwmPrivateConfDeviceNotifyCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IPrivateConfDeviceNotifyCallback(List<IHwmPrivateConfDeviceNotifyCallback> callbacks) {
        super("IHwmPrivateConfDeviceNotifyCallback");
        this.callbacks = callbacks;
    }
}
