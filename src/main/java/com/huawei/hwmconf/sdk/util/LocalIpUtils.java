/*
 * Keeps the device's local IP address in a single enum instance and forwards it to the SDK's
 * network API. setLocalIpAndRegisterNetworkObserver records the current address, then attaches the
 * SDK NetworkObserver to NetworkChangeReceiver once and starts OS network notifications.
 * resetLocalIp re-reads the address only after an earlier set, and only when the stored value is
 * empty.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.NetworkObserver;

import unnamed.AppContextHolder;
import unnamed.NetworkUtils;
import unnamed.RouterUtil;
import unnamed.PrivateSdkApi;

public enum LocalIpUtils {
    /**
     * 获取本地ip单例.
     */
    INSTANCE;

    public static final String TAG = "LocalIpUtils";

    public String localIp;

    public boolean isNeedResetLocalIp = false;

    /**
     * 注册网络变化通知
     *
     * @param application application
     */
    public final void registerNetworkChangeReceiver(Application application) {
        // Above Android 10 (API 29), network callbacks are registered; older releases use the
        // connectivity broadcast receiver.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            NetworkChangeReceiver.registerNetworkCallbacks(application); //高版本专用
        } else {
            NetworkChangeReceiver.registerConnectivityReceiver(application);
        }

        HCLog.info(TAG, "end registerNetworkChangeReceiver");
    }

    /**
     * resetLocalIp
     */
    public void resetLocalIp() {
        // Only setLocalIp raises this flag, so nothing is re-read before the first set; an empty
        // or null stored address then triggers a fresh lookup.
        if ((isNeedResetLocalIp && TextUtils.isEmpty(this.localIp))) {
            HCLog.info(TAG, "local ip is empty, reset local ip.");
            setLocalIp(NetworkUtils.getIpAddress(AppContextHolder.getAppContext()));
        }
    }

    /**
     * setLocalIp
     * @param localIp localIp
     */
    public void setLocalIp(String localIp) {
        HCLog.info(TAG, "setLocalIp:" + RouterUtil.resolveKeyB(localIp));

        this.localIp = localIp;
        PrivateSdkApi.getNetworkApi().setLocalIp(localIp);
        isNeedResetLocalIp = true;
    }

    /**
     * 设置本地ip,开始注册网络变化.
     *
     * @param application application
     */
    public void setLocalIpAndRegisterNetworkObserver(Application application) {
        setLocalIp(NetworkUtils.getIpAddress(application));
        NetworkObserver networkObserver = NetworkObserver.getInstance(application);
        // The listener check stops repeat calls from adding the observer and registering receivers
        // twice, while the IP is still refreshed on every call.
        if (!NetworkChangeReceiver.isListenerRegistered(networkObserver)) {
            HCLog.info(TAG, "start registerNetworkChangeReceiver");
            NetworkChangeReceiver.addListener(networkObserver);
            registerNetworkChangeReceiver(application);
        }
    }
}
