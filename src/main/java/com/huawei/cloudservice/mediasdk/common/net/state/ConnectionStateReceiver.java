/*
 * Turns ConnectivityManager network callbacks into calls on an IConnectionStateListener.
 * register() first drops any earlier registration. On API 24+ it then follows the default network;
 * on older releases it listens for any network with a cellular or Wi‑Fi transport. onAvailable
 * classifies the network, remembers it, and calls onNetAvailable(isWifi) followed by changeToWifi
 * or changeToMobile. onLost reports loss; only before API 24 is it filtered against the remembered
 * network. register and unRegister share mConnectivityManager and isRegistered with the callbacks,
 * so they must be called in pairs.
 */
package com.huawei.cloudservice.mediasdk.common.net.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.Objects;

/**
 * connection state receiver
 *
 */
@Deprecated
public class ConnectionStateReceiver extends ConnectivityManager.NetworkCallback {
    private static final String TAG = "ConnectionStateReceiver";
    /**
     * Set by register, cleared by unRegister or by a failed registration; while null, onAvailable
     * ignores every event.
     */
    private ConnectivityManager mConnectivityManager;
    private final IConnectionStateListener mConnectionStateListener;
    private final Context mContext;
    /**
     * Last Wi‑Fi or cellular network seen by onAvailable, reset to null for any other transport;
     * read only by the pre-API-24 branch of onLost.
     */
    private Network network;
    /**
     * Set by register even when the system call failed, so unRegister still runs its cleanup
     * afterwards.
     */
    private boolean isRegistered;
    
    /**
     * constructor
     * @param context context
     * @param connectionStateListener listener
     */
    public ConnectionStateReceiver(Context context, IConnectionStateListener connectionStateListener) {
        mContext = context;
        mConnectionStateListener = connectionStateListener;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        if (mConnectivityManager == null) {
            Logger.e(TAG, "mConnectivityManager is null");
            return;
        }
        NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities != null) {
            // Wi‑Fi is tested first, so a network reporting both Wi‑Fi and cellular transports is
            // handled as Wi‑Fi.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                this.network = network;
                Logger.i(TAG, "onAvailable transport_wifi, hashCode:" + hashCode() + " listener hashCode:" +
                    (mConnectionStateListener != null ? mConnectionStateListener.hashCode() : 0));
                if (mConnectionStateListener != null) {
                    // true means Wi‑Fi; the cellular branch passes false.
                    mConnectionStateListener.onNetAvailable(true);
                }
                if (mConnectionStateListener != null) {
                    mConnectionStateListener.changeToWifi();
                }
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                this.network = network;
                Logger.i(TAG, "onAvailable transport_cellular, hashCode:" + hashCode() + " listener hashCode:" +
                    (mConnectionStateListener != null ? mConnectionStateListener.hashCode() : 0));
                if (mConnectionStateListener != null) {
                    mConnectionStateListener.onNetAvailable(false);
                }
                if (mConnectionStateListener != null) {
                    mConnectionStateListener.changeToMobile();
                }
            } else {
                Logger.i(TAG, "onAvailable transport_other");
                // Clearing the field means a later pre-API-24 onLost for the earlier network no
                // longer matches and is ignored.
                this.network = null;
            }
        } else {
            Logger.i(TAG, "onAvailable networkCapabilities is null");
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Logger.d(TAG, "onLost, hashCode:" + hashCode() +
            " listener hashCode:" + (mConnectionStateListener == null ? 0 : mConnectionStateListener.hashCode()));
        if (mConnectionStateListener == null) {
            return;
        }
        // With a default-network callback, any loss means the default network is gone, so it is
        // always reported. The request-based callback used before API 24 can fire for several
        // matching networks, so only the remembered one counts; Objects.equals handles a null
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mConnectionStateListener.onNetworkLost();
        } else {
            if (Objects.equals(network, this.network)) {
                mConnectionStateListener.onNetworkLost();
            } else {
                Logger.d(TAG, "onLost ignore:" + network + " current:" + this.network);
            }
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        Logger.d(TAG, "onUnavailable, hashCode:" + hashCode() +
            " listener hashCode:" + (mConnectionStateListener == null ? 0 : mConnectionStateListener.hashCode()));
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }
    
    /**
     * register
     */
    public void register() {
        // Unregistering first means a second register call does not leave this callback registered
        // twice.
        unRegister();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
            try {
                // Registration can throw, for example when the app holds too many callbacks; the
                // manager is then nulled, so onAvailable ignores events and unRegister skips the
                // system call.
                mConnectivityManager.registerDefaultNetworkCallback(this);
            } catch (Exception e) {
                mConnectivityManager = null;
                Logger.e(TAG, "too many requests exception");
            }
        } else {
            // A request with two transport types matches a network that has either of them.
            NetworkRequest request = new NetworkRequest
                    .Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
            try {
                mConnectivityManager.registerNetworkCallback(request, this);
            } catch (Exception e) {
                mConnectivityManager = null;
                Logger.e(TAG, "too many requests exception");
            }
        }
        // Set even when registration failed above, which keeps a later unRegister from returning
        // early.
        isRegistered = true;
        Logger.i(TAG, "Register ConnectionStateRecevier, hashCode:" + hashCode() +
            " listener hashCode:" + (mConnectionStateListener != null ? mConnectionStateListener.hashCode() : 0));
    }
    
    /**
     * unRegister
     */
    public void unRegister() {
        // Returns without effect when register has not run since the last unRegister.
        if (!isRegistered) {
            return;
        }
        try {
            if (null != mConnectivityManager) {
                // If this throws IllegalArgumentException, for example because the callback is not
                // registered with the system, the manager reference is kept, but the flag below is
                // still cleared.
                mConnectivityManager.unregisterNetworkCallback(this);
                mConnectivityManager = null;
            }
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "unregisterNetworkCallback failed");
        }
        isRegistered = false;
        Logger.i(TAG, "Unregister ConnectionStateRecevier, hashCode:" + hashCode() +
            " listener hashCode:" + (mConnectionStateListener != null ? mConnectionStateListener.hashCode() : 0));
    }
}
