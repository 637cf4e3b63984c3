/*
 * Listens for network connect and disconnect events and keeps the device's current local IP,
 * pushing it to LocalIpUtils and, during a conference, to the data conference. A connect or a
 * changed network type starts a Timer that polls NetworkUtils.getIpAddress once a second until it
 * returns a non-empty address; that result is applied through MainThreadExecutor and the timer is
 * stopped. Disconnects clear the stored address and type. task, timer, networkType and localIp are
 * shared between the listener callbacks and the posted updates, and one instance is shared through
 * getInstance.
 */
package com.huawei.hwmsdk.common;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.MainThreadExecutor;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.StringUtil;
import unnamed.ThreadManager;

/**
 * 作用：实现监听网络切换的类、网络IP的维护
 */

public class NetworkObserver implements NetworkListener {

    public static final String TAG = NetworkObserver.class.getSimpleName();

    public final Application application;

    /**
     * The poll task currently in effect; the posted update compares against it to tell whether its
     * own poll has since been replaced or stopped.
     */
    public TimerTask task;

    public Timer timer = null;

    public NetworkType networkType = NetworkType.NETWORK_NO;

    public String localIp;

    public static volatile NetworkObserver instance;

    public NetworkObserver(Application context) {
        this.application = context;
    }

    /**
     * Double-checked creation on the volatile field; only the first call's context is used, and
     * later calls return the existing instance whatever they pass.
     */
    public static NetworkObserver getInstance(Application context) {
        NetworkObserver localRef = instance;
        if (localRef == null) {
            synchronized (NetworkObserver.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new NetworkObserver(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Application) has run once.
     */
    public static NetworkObserver getInstance() {
        return instance;
    }

    @Override
    public void onNetworkConnected(NetworkType networkType) {
        HCLog.info(TAG, "network connect, network type: " + networkType);

        // The SSID is logged only in masked form.
        if (networkType == NetworkType.NETWORK_WIFI) {
            String ssid = NetworkUtils.getWifiSsid(AppContextHolder.getAppContext());
            HCLog.info(TAG, "network ssid : " + StringUtil.maskByLength(ssid));
        }

        if (null != ThreadManager.getReporter()) {
            ThreadManager.getReporter().refresh();
        }

        this.networkType = networkType;
        startGetIpTimerTask();
    }

    @Override
    public void onNetworkDisconnected() {
        HCLog.info(TAG, "network disconnect.");

        if (null != ThreadManager.getReporter()) {
            ThreadManager.getReporter().refresh();
        }

        // The IP is cleared in both LocalIpUtils and localIp, so the next non-empty read counts as
        // a change.
        LocalIpUtils.INSTANCE.setLocalIp("");
        this.localIp = "";
        this.networkType = NetworkType.NETWORK_NO;
    }

    public final void startGetIpTimerTask() {
        HCLog.info(TAG, " enter startTimer ");
        stopTimerTask();

        this.task = new TimerTask() {
            @Override
            public void run() {
                // An empty address leaves the task scheduled, so the read repeats every second
                // until an address appears or the timer is stopped.
                final String ipAddress = NetworkUtils.getIpAddress(application);
                HCLog.info(TAG, "getIpAddress: " + StringUtil.maskWithSuffix(ipAddress));
                if (!TextUtils.isEmpty(ipAddress)) {
                    // Captures this task so the posted update can see that a newer poll started or
                    // stopTimerTask ran, which sets task to null, before it got its turn.
                    final TimerTask current = this;
                    // 在主线程中更新数据
                    MainThreadExecutor.getInstance().post(() -> {
                        if (NetworkObserver.this.task != current) {
                            return;
                        }
                        // Only a changed address is applied; an address equal to localIp logs
                        // nothing and just stops polling below.
                        if (!ipAddress.equals(localIp)) {
                            HCLog.info(TAG, "get ip success, old ipAddress is : " + StringUtil.maskWithSuffix(localIp)
                                + ", new ipAddress is : " + StringUtil.maskWithSuffix(ipAddress) + ", set to sdk.");
                            LocalIpUtils.INSTANCE.setLocalIp(ipAddress);
                            localIp = ipAddress;
                            if (NativeSDK.getConfMgrApi().isInConf()) {
                                DataConfHelper.setLocalIp(ipAddress);
                            }
                        }

                        // Polling ends after the first non-empty read, whether or not the address
                        // changed.
                        stopTimerTask();
                    });
                }
            }
        };

        // A new named Timer per poll; the first read is immediate, then one every 1000 ms.
        this.timer = new Timer("app_get_ipaddress");
        this.timer.schedule(this.task, 0, 1000);
    }

    /**
     * Cancels both the Timer and the task and sets both fields to null; with no poll running it
     * only logs.
     */
    public final void stopTimerTask() {
        HCLog.info(TAG, " enter stopTimer ");

        if (this.timer != null) {
            this.timer.purge();
            this.timer.cancel();
            this.timer = null;
        }

        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    /**
     * 更新当前的网络，如果在会中的话，会设置新的ip给到sdk
     *
     * @param type 新的网络类型
     */
    public void updateNetworkType(NetworkType type) {
        if (null == type) {
            HCLog.info(TAG, "updateNetworkType error param  null");
            return;
        }

        // Repeated reports of the same type are ignored, so the IP is not polled again.
        if (this.networkType == type) {
            HCLog.info(TAG, "updateNetworkType network not changed " + type);
            return;
        }

        // Losing the network clears the stored IP and type without starting a poll.
        if (NetworkType.NETWORK_NO == type) {
            HCLog.info(TAG, "updateNetworkType network disconnect.");
            LocalIpUtils.INSTANCE.setLocalIp("");
            this.localIp = "";
            this.networkType = type;

            return;
        }

        // Any other change restarts polling, which also cancels a poll still in progress.
        if (this.networkType != type) {
            HCLog.info(TAG, "updateNetworkType network changed, network type: " + type);
            this.networkType = type;
            startGetIpTimerTask();
        }
    }
}
