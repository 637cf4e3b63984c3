package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;

import java.util.List;

/**
 * Handle that the native SDK reports IHwmConfDeviceResultCallback events through. No event of this
 * interface is handled on the Java side yet, so it only keeps the listener list.
 */
public class IConfDeviceResultCallback extends BaseCallback {

    public List<IHwmConfDeviceResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfDeviceResultCallback(List<IHwmConfDeviceResultCallback> callbacks) {
        super("IHwmConfDeviceResultCallback");
        this.callbacks = callbacks;
    }
}
