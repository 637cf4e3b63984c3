package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareResultCallback;

import java.util.List;

/**
 * Handle that the native SDK reports IHwmPrivateConfShareResultCallback events through. No event of this
 * interface is handled on the Java side yet, so it only keeps the listener list.
 */
public class IPrivateConfShareResultCallback extends BaseCallback {

    public List<IHwmPrivateConfShareResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IPrivateConfShareResultCallback(List<IHwmPrivateConfShareResultCallback> callbacks) {
        super("IHwmPrivateConfShareResultCallback");
        this.callbacks = callbacks;
    }
}
