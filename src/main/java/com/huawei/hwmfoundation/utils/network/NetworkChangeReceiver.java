/*
 * Tracks network changes from two sources, a connectivity broadcast receiver and
 * ConnectivityManager callbacks, and passes them to registered NetworkListener objects and to
 * ThreadManager event hooks. One shared instance, reached through InstanceHolder, holds the
 * listener list, the context and the last reported proxy and VPN states. registerNetworkCallbacks
 * is what sets the context; until it runs, safety reports and posted type notifications do
 * nothing. Callbacks post notifyCurrentNetworkType through MainThreadExecutor, which reads the
 * current NetworkType and calls each listener's connected or disconnected method.
 */
package com.huawei.hwmfoundation.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.UiHook;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import unnamed.MainThreadExecutor;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.ThreadManager;
import org.aspectj.runtime.reflect.Factory;

/**
 * 网络状态广播监听类，网络连接状态变化时会发送广播.
 *
 *
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * CopyOnWriteArrayList lets dispatchNetworkType iterate over a snapshot while other threads
     * add or remove listeners, without ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set only by registerNetworkCallbacks; while it is null, reportNetworkSafety and
     * notifyCurrentNetworkType return without doing anything.
     */
    public Context context;

    /**
     * Starts at -1, which differs from both computed values 0 and 1, so the first
     * reportNetworkSafety call that has a context always reports.
     */
    public int lastSafetyState = -1;

    /**
     * Also starts at -1, for the same first-report reason, but tracks the VPN state.
     */
    public int lastSecondarySafetyState = -1;

    /**
     * 网络状态变化回调
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("available", null);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // The listener notification is posted through MainThreadExecutor, so listeners are
            // called from that executor rather than from inside this callback.
            postNotify();
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("statusChanged", networkCapabilities);
        }

        @Override
        public void onLost(Network network) {
            postNotify();
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("lost", null);
        }
    };

    /**
     * 默认网络状态回调
     */
    public final ConnectivityManager.NetworkCallback defaultNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            HCLog.info("NetworkChangeReceiver", " defaultNetworkCallback onAvailable ");
            postNotify();
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("available", null);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("statusChanged", networkCapabilities);
        }

        @Override
        public void onLost(Network network) {
            HCLog.info("NetworkChangeReceiver", " defaultNetworkCallback onLost ");
            // Unlike the other callbacks, loss waits 200 ms before reading the network type, so
            // listeners get the type as it reads after that delay.
            postNotifyDelayed();
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("lost", null);
        }
    };

    /**
     * The instance is created when InstanceHolder is first used, following JVM
     * class-initialization rules, and every static method here works on that one object.
     */
    public static class InstanceHolder {
        public static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

        public static NetworkChangeReceiver getInstance() {
            return instance;
        }
    }

    /**
     * 监听者是否已经注册过
     */
    public static boolean isListenerRegistered(NetworkListener listener) {
        if (listener != null && InstanceHolder.getInstance().listeners != null) {
            return InstanceHolder.getInstance().listeners.contains(listener);
        }
        return false;
    }

    /**
     * 注册网络监听
     * @param context
     */
    public static void registerNetworkCallbacks(Context context) {
        if (context == null) {
            return;
        }
        // The context is stored before registering, so callbacks that arrive afterwards can run
        // reportNetworkSafety.
        InstanceHolder.getInstance().context = context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // A request with several transport types matches a network that has any one of them:
        // Wi-Fi, cellular or Ethernet.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        // On API 24 and later, with the ThreadManager flag on, only the system default network is
        // followed, through defaultNetworkCallback. Otherwise the built request is used with
        // networkCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ThreadManager.isDefaultNetworkCallbackEnabled()) {
            connectivityManager.registerDefaultNetworkCallback(InstanceHolder.getInstance().defaultNetworkCallback);
        } else {
            connectivityManager.registerNetworkCallback(builder.build(), InstanceHolder.getInstance().networkCallback);
        }
    }

    /**
     * 添加监听器
     * @param listener
     */
    public static void addListener(NetworkListener listener) {
        if (listener == null || InstanceHolder.getInstance().listeners == null) {
            return;
        }
        // The contains check keeps a single entry for each listener, judged by equals, so each
        // dispatch reaches it once.
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }
    }

    /**
     * 注册网络广播监听
     * @param context
     */
    public static void registerConnectivityReceiver(Context context) {
        if (context == null) {
            return;
        }

        // 监听网络状态
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver receiver = InstanceHolder.getInstance();
        // 注册广播前的切面通知
        JoinPoint joinPoint = Factory.makeJP(registerReceiverCall, null, context, receiver, networkFilter);
        UiHook.getInstance().logTargetAndArg(joinPoint);
        context.registerReceiver(receiver, networkFilter);
    }

    /**
     * 移除网络变化监听
     * @param listener
     */
    public static void removeListener(NetworkListener listener) {
        if (listener == null || InstanceHolder.getInstance().listeners == null) {
            return;
        }

        // Removing a listener that is not in the list leaves the list unchanged.
        InstanceHolder.getInstance().listeners.remove(listener);
    }

    /**
     * 网络安全状态变化时上报
     */
    public final synchronized void reportNetworkSafety() {
        if (context == null) {
            return;
        }

        // 1 means no HTTP proxy and 0 means a proxy is present. In the next line, 1 likewise means
        // no VPN is connected.
        int safetyState =  !NetworkUtils.hasHttpProxy() ? 1 : 0;
        int secondarySafetyState = !NetworkUtils.isVpnConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) ? 1 : 0;
        // A report is sent only when either state changes. Example: the stored states are (1,1)
        // and a VPN connects, giving (1,0); the states differ, so (1,0) is stored and reported as
        // "1","0". A repeat call that again computes (1,0) sends nothing. The method is
        // synchronized so the compare and update cannot interleave between callbacks.
        if (safetyState != lastSafetyState || secondarySafetyState != lastSecondarySafetyState) {
            lastSafetyState = safetyState;
            lastSecondarySafetyState = secondarySafetyState;
            ThreadManager.getInstance().reportEvent("ut_event_net_work_safe", "", String.valueOf(lastSafetyState), String.valueOf(lastSecondarySafetyState));
        }
    }

    /**
     * 收集当前网络状态
     */
    public final void notifyCurrentNetworkType() {
        if (context != null) {
            NetworkType currentInfo = NetworkUtils.getNetworkType(context);
            dispatchNetworkType(currentInfo);
        }
    }

    public final void dispatchNetworkType(NetworkType type) {
        // NETWORK_NO goes to onNetworkDisconnected. Every other type goes to onNetworkConnected
        // with that type.
        if (type == NetworkType.NETWORK_NO) {
            for (NetworkListener listener : listeners) {
                listener.onNetworkDisconnected();
            }
        } else {
            for (NetworkListener listener : listeners) {
                listener.onNetworkConnected(type);
            }
        }
    }

    /**
     * 接收广播并分发至订阅者。
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        // Only CONNECTIVITY_ACTION is handled. The type lookup uses the broadcast's context
        // parameter, while reportNetworkSafety uses the stored field.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType currentInfo = NetworkUtils.getNetworkType(context);
            dispatchNetworkType(currentInfo);
            reportNetworkSafety();
            ThreadManager.getInstance().onNetworkEvent("networkChanged", null);
        }
    }

    /**
     * 延迟200ms通知当前网络类型
     */
    public final void postNotifyDelayed() {
        MainThreadExecutor.getInstance().postDelayed(this::notifyCurrentNetworkType, 200L);
    }

    /**
     * 投递任务通知当前网络类型
     */
    public final void postNotify() {
        MainThreadExecutor.getInstance().post(this::notifyCurrentNetworkType);
    }

    /**
     * Static join-point descriptors for Context.unregisterReceiver and registerReceiver, filled in
     * by initJoinPoints.
     */
    public static JoinPoint.StaticPart unregisterReceiverCall;
    public static JoinPoint.StaticPart registerReceiverCall;

    /**
     * init.
     */
    public static void initJoinPoints() {
        final Factory factory = new Factory("NetworkChangeReceiver.java", NetworkChangeReceiver.class);
        registerReceiverCall = factory.makeSJP("method-call", factory.makeMethodSig("401", "registerReceiver", "android.content.Context", "android.content.BroadcastReceiver:android.content.IntentFilter", "arg0:arg1", "", "android.content.Intent"), 126);
        unregisterReceiverCall = factory.makeSJP("method-call", factory.makeMethodSig("401", "unregisterReceiver", "android.content.Context", "android.content.BroadcastReceiver", "arg0", "", "void"), 136);
    }

    static {
        // Runs when the class is initialized, so registerReceiverCall is set before
        // registerConnectivityReceiver can read it.
        initJoinPoints();
    }
}
