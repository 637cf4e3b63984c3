/*
 * Exposes conference usage messaging. The constructor builds two listener lists, wraps each in a
 * callback bridge and registers the bridge's pointer with the IHwmConfUsg singleton. Notify
 * listeners change only through the synchronized add/remove pair, and sendMsgToController maps the
 * integer result to SDKERR.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfUsgNotifyCallback;
import com.huawei.hwmsdk.callback.IConfUsgResultCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfUsg;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgResultCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallStateManager;

public class IConfUsg extends SdkApi {

    public CopyOnWriteArrayList<IHwmConfUsgResultCallback> mConfUsgResultCallbacks;

    public CopyOnWriteArrayList<IHwmConfUsgNotifyCallback> mConfUsgNotifyCallbacks;

    public IConfUsg(long cPointer) {
        super(cPointer);

        this.mConfUsgResultCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfUsg.getInstance().setConfUsgResultCallback(new IConfUsgResultCallback(this.mConfUsgResultCallbacks).getcPointer());

        this.mConfUsgNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfUsg.getInstance().setConfUsgNotifyCallback(new IConfUsgNotifyCallback(this.mConfUsgNotifyCallbacks).getcPointer());

        // The return values are discarded, so these calls run only for what the getters do when
        // invoked; removing or reordering them changes when that happens.
        NativeSDK.getConfCtrlApi();
        CallStateManager.getConfMgrApi();
        NativeSDK.getConfStateApi();
        CallStateManager.getConfStateApi();
        NativeSDK.getDeviceMgrApi();
        CallStateManager.getDeviceMgrApi();
    }

    /**
     * Synchronized with removeConfUsgNotifyCallback so the contains check and the add happen
     * together, keeping the list free of duplicates; null is ignored.
     */
    public synchronized void addConfUsgNotifyCallback(IHwmConfUsgNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        if (!this.mConfUsgNotifyCallbacks.contains(callback)) {
            this.mConfUsgNotifyCallbacks.add(callback);
        }
    }

    public synchronized void removeConfUsgNotifyCallback(IHwmConfUsgNotifyCallback callback) {
        this.mConfUsgNotifyCallbacks.remove(callback);
    }

    public SDKERR sendMsgToController(String msg) {
        long startTime = System.currentTimeMillis();
        int ret = IHwmConfUsg.getInstance().sendMsgToController(msg);
        long costTime = System.currentTimeMillis() - startTime;
        // A call lasting 1500 ms logs "sendMsgToController spent 1500", and its result is returned
        // either way.
        if (costTime > 1000) {
            HCLog.e("SDK", "sendMsgToController spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }
}
