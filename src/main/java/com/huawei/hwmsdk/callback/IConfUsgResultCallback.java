package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgResultCallback;

import java.util.List;

/**
 * Handle that the native SDK reports IHwmConfUsgResultCallback events through. No event of this
 * interface is handled on the Java side yet, so it only keeps the listener list.
 */
public class IConfUsgResultCallback extends BaseCallback {

    public List<IHwmConfUsgResultCallback> callbacks = null;

    /**
     * 构造函数
     *
     * @param callbacks 业务接口回调集合
     */
    public IConfUsgResultCallback(List<IHwmConfUsgResultCallback> callbacks) {
        super("IHwmConfUsgResultCallback");
        this.callbacks = callbacks;
    }
}
