package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;

import java.util.List;

/**
 * Handle that the native SDK reports IHwmPrivateConfDeviceResultCallback events through. No event of this
 * interface is handled on the Java side yet, so it only keeps the listener list.
 */
public class IPrivateConfDeviceResultCallback extends BaseCallback {

    public List<IHwmPrivateConfDeviceResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IPrivateConfDeviceResultCallback(List<IHwmPrivateConfDeviceResultCallback> callbacks) {
        super("IHwmPrivateConfDeviceResultCallback");
        this.callbacks = callbacks;
    }
}
