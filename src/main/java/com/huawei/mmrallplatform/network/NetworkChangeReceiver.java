/*
 * Broadcast receiver that turns connectivity-change broadcasts into calls on registered
 * NetworkStateListener objects. register and unregister attach the one shared instance held by
 * InstanceHolder to a Context, while addListener and removeListener edit that instance's listener
 * list. On each CONNECTIVITY_ACTION broadcast, onReceive reads the current network type and
 * dispatchNetworkChange passes it to every listener. Listeners get onNetworkDisconnected for
 * NETWORK_NO and onNetworkTypeChanged for any other type.
 */
package com.huawei.mmrallplatform.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import com.huawei.hwmfoundation.utils.network.NetworkType;
import unnamed.NetworkStateListener;
import unnamed.PlatformNetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * A copy-on-write list lets listeners be added or removed during a dispatch, because each loop
     * iterates over a snapshot taken when the loop began.
     */
    public CopyOnWriteArrayList<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The nested holder class creates the instance on first access to InstanceHolder, using the
     * JVM's thread-safe class initialization.
     */
    public static class InstanceHolder {
        public static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

        public static NetworkChangeReceiver getInstance() {
            return instance;
        }
    }

    public static void addListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }

        // A listener that is already present is not added again, so it is notified once per
        // change.
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }
    }

    public static void register(Context context) {
        if (context == null) {
            return;
        }

        // The filter matches only CONNECTIVITY_ACTION, and onReceive checks the action again
        // before acting.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.getInstance(), intentFilter);
    }

    public static void removeListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }

        if (InstanceHolder.getInstance().listeners == null) {
            return;
        }

        InstanceHolder.getInstance().listeners.remove(listener);
    }

    public static void unregister(Context context) {
        if (context == null) {
            return;
        }
        // Android throws IllegalArgumentException when a receiver that is not registered is
        // unregistered; it is logged and swallowed, so repeated calls do no harm.
        try {
            context.unregisterReceiver(InstanceHolder.getInstance());
        } catch (Exception e) {
            Log.e("NetworkChangeReceiver", "unregisterReceiver exception.", e);
        }
    }

    public final void dispatchNetworkChange(NetworkType type) {
        if (type == NetworkType.NETWORK_NO) {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkDisconnected();
            }
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkTypeChanged(type);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The broadcast's extras are not read; the network type is queried again from the
            // context when the broadcast arrives.
            NetworkType status = PlatformNetworkUtils.getNetworkType(context);
            dispatchNetworkChange(status);
        }
    }
}
